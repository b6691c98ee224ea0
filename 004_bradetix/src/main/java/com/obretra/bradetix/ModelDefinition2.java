/*
 * Holds one named model definition with its scale, play mode, up to three optional AnimationInfo
 * slots, an optional enabled flag, and four lists of elements, tags, effects and options built
 * from the constructor's arrays.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ModelDefinition2 {
   public final String name;
   public final float scale;
   public final PlayMode type;
   @Nullable
   public final AnimationInfo primaryModel;
   @Nullable
   public final AnimationInfo secondaryModel;
   @Nullable
   public final AnimationInfo tertiaryModel;
   /**
    * A boxed Boolean, so it has three states: true, false or null when unset.
    */
   @Nullable
   public final Boolean enabled;
   public final List<ModelElement> elements;
   public final List<ModelOption<String>> tags;
   public final List<ModelEffect> effects;
   public final List<ModelOption<AnimationInfo[]>> options;

   public ModelDefinition2(String name, double scale, PlayMode type, @Nullable AnimationInfo primaryModel, @Nullable AnimationInfo secondaryModel, @Nullable AnimationInfo tertiaryModel, @Nullable Boolean enabled, ModelElement[] elements, ModelOption<String>[] tags, ModelEffect[] effects, ModelOption<AnimationInfo[]>[] options) {
      this.name = name;
      // The double argument is narrowed to float, so precision beyond float is lost.
      this.scale = (float)scale;
      this.type = type;
      this.primaryModel = primaryModel;
      this.secondaryModel = secondaryModel;
      this.tertiaryModel = tertiaryModel;
      this.enabled = enabled;
      // ReferenceArrayList.wrap uses the given array as its backing store without copying, so each
      // list starts with exactly the array's length and later writes to the array show through.
      this.elements = ReferenceArrayList.wrap(elements);
      this.tags = ReferenceArrayList.wrap(tags);
      this.effects = ReferenceArrayList.wrap(effects);
      this.options = ReferenceArrayList.wrap(options);
   }
}
