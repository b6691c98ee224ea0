/*
 * Base class holding a name, display name, description and path, each set once in the constructor
 * and exposed only through getters.
 */
package com.obretra.bradetix;

public abstract class ModelInfo3 {
   private final String name;
   private final String displayName;
   private final String description;
   private final String path;

   public ModelInfo3(String name, String displayName, String description, String path) {
      this.name = name;
      this.displayName = displayName;
      this.description = description;
      this.path = path;
   }

   public String getName() {
      return this.name;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public String getDescription() {
      return this.description;
   }

   public String getPath() {
      return this.path;
   }
}
