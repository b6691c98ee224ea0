/*
 * Float-array view of a single model part: pose, scale, opacity, translation and three flags live
 * in twelve consecutive slots of a caller-supplied values array starting at valuesOffset. Three
 * more floats at defaultsOffset in a defaults array supply the reported width, height and depth.
 * Both arrays are held by reference, so every setter writes straight into the caller's array.
 * Name, id and the part's width, height and depth are copied once from the config and returned as
 * name, index and the three pivots.
 */
package com.bradetix;

import org.joml.Vector3f;

public class ModelPartView implements PartTransform {
   private static final int ROTATION_X = 0;
   private static final int ROTATION_Y = 1;
   private static final int ROTATION_Z = 2;
   private static final int SCALE_X = 3;
   private static final int SCALE_Y = 4;
   private static final int SCALE_Z = 5;
   private static final int OFFSET_X = 6;
   private static final int OFFSET_Y = 7;
   private static final int OFFSET_Z = 8;
   private static final int VISIBLE_FLAG = 9;
   private static final int MIRRORED_FLAG = 10;
   private static final int DISABLED_FLAG = 11;
   private static final int STATE_IDLE = 0;
   private static final int STATE_ACTIVE = 1;
   private static final int STATE_LOCKED = 2;
   private final String name;
   private final int id;
   private final float width;
   private final float height;
   private final float depth;
   /**
    * Slots relative to valuesOffset: 0 to 2 pitch, yaw and roll, 3 to 5 scale X to Z, 6 opacity, 7
    * and 8 translate X and Y, 9 visible, 10 cascade visible, 11 mirrored.
    */
   private final float[] values;
   private final int valuesOffset;
   private final float[] defaults;
   private final int defaultsOffset;
   private final Vector3f offset;
   private Object cache = null;

   public ModelPartView(ModelPartConfig part, float[] values, int valuesOffset, float[] defaults, int defaultsOffset) {
      this.name = part.getName();
      this.id = part.getId();
      this.width = part.getWidth();
      this.height = part.getHeight();
      this.depth = part.getDepth();
      this.values = values;
      this.valuesOffset = valuesOffset;
      this.defaults = defaults;
      this.defaultsOffset = defaultsOffset;
      // The config's visible value goes to slot 9 and its mirrored value to slot 10; the
      // constructor does not write slots 3 to 5 or 11, so scale and the mirrored flag keep
      // whatever the array already held.
      this.setCascadeVisible(part.getVisible(), part.getMirrored());
      this.setPitch(part.getPitch());
      this.setYaw(part.getYaw());
      this.setRoll(part.getRoll());
      this.setOpacity(1.0F);
      // Translate X and Y both start at 1.0F, not zero.
      this.setTranslateX(1.0F);
      this.setTranslateY(1.0F);
      // Built from the config's initial pitch, yaw and roll and never updated, so later setPitch
      // calls change the values array but not this vector.
      this.offset = new Vector3f(part.getPitch(), part.getYaw(), part.getRoll());
   }

   @Override
   public Vector3f getPosition() {
      return this.offset;
   }

   @Override
   public float getWidth() {
      // Reads the defaults array, not the width field, which is returned by getPivotX.
      return this.defaults[this.defaultsOffset + 0];
   }

   @Override
   public float getHeight() {
      return this.defaults[this.defaultsOffset + 1];
   }

   @Override
   public float getDepth() {
      return this.defaults[this.defaultsOffset + 2];
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public int getIndex() {
      return this.id;
   }

   @Override
   public float getPitch() {
      return this.values[this.valuesOffset + 0];
   }

   @Override
   public void setPitch(float pitch) {
      this.values[this.valuesOffset + 0] = pitch;
   }

   @Override
   public float getYaw() {
      return this.values[this.valuesOffset + 1];
   }

   @Override
   public void setYaw(float yaw) {
      this.values[this.valuesOffset + 1] = yaw;
   }

   @Override
   public float getRoll() {
      return this.values[this.valuesOffset + 2];
   }

   @Override
   public void setRoll(float roll) {
      this.values[this.valuesOffset + 2] = roll;
   }

   @Override
   public float getScaleX() {
      return this.values[this.valuesOffset + 3];
   }

   @Override
   public void setScaleX(float scaleX) {
      this.values[this.valuesOffset + 3] = scaleX;
   }

   @Override
   public float getScaleY() {
      return this.values[this.valuesOffset + 4];
   }

   @Override
   public void setScaleY(float scaleY) {
      this.values[this.valuesOffset + 4] = scaleY;
   }

   @Override
   public float getScaleZ() {
      return this.values[this.valuesOffset + 5];
   }

   @Override
   public void setScaleZ(float scaleZ) {
      this.values[this.valuesOffset + 5] = scaleZ;
   }

   @Override
   public float getOpacity() {
      return this.values[this.valuesOffset + 6];
   }

   @Override
   public void setOpacity(float opacity) {
      this.values[this.valuesOffset + 6] = opacity;
   }

   @Override
   public float getTranslateX() {
      return this.values[this.valuesOffset + 7];
   }

   @Override
   public void setTranslateX(float translateX) {
      this.values[this.valuesOffset + 7] = translateX;
   }

   @Override
   public float getTranslateY() {
      return this.values[this.valuesOffset + 8];
   }

   @Override
   public void setTranslateY(float translateY) {
      this.values[this.valuesOffset + 8] = translateY;
   }

   @Override
   public float getPivotX() {
      // The pivots return the config's width, height and depth as copied in the constructor.
      return this.width;
   }

   @Override
   public float getPivotY() {
      return this.height;
   }

   @Override
   public float getPivotZ() {
      return this.depth;
   }

   // Boolean flags are stored in the shared float array as 1.0F / 0.0F.
   @Override
   public boolean isVisible() {
      // Only an exact 1.0F reads as true; any other value in the slot, including 0.5F, reads as
      // false.
      return this.values[this.valuesOffset + 9] == 1.0F;
   }

   @Override
   public void setVisible(boolean visible) {
      // Sets slots 9 and 10 to the same value, so isVisible and isCascadeVisible agree afterwards.
      this.setCascadeVisible(visible, visible);
   }

   @Override
   public boolean isCascadeVisible() {
      return this.values[this.valuesOffset + 10] == 1.0F;
   }

   @Override
   public void setCascadeVisible(boolean cascadeVisible, boolean scalable) {
      this.values[this.valuesOffset + 9] = cascadeVisible ? 1.0F : 0.0F;
      // The second argument goes to slot 10, which isCascadeVisible reads, while slot 9 backs
      // isVisible.
      this.values[this.valuesOffset + 10] = scalable ? 1.0F : 0.0F;
   }

   @Override
   public boolean isMirrored() {
      return this.values[this.valuesOffset + 11] == 1.0F;
   }

   @Override
   public void setMirrored(boolean mirrored) {
      this.values[this.valuesOffset + 11] = mirrored ? 1.0F : 0.0F;
   }
}
