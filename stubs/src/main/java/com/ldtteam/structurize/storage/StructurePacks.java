// Stand-in for Structurize's structure packs: a category of blueprints is a pack and a sub-path in it.
package com.ldtteam.structurize.storage;

public class StructurePacks {
    public static class Category {
        public final StructurePackMeta packMeta;
        public final String subPath;

        public Category(StructurePackMeta packMeta, String subPath) {
            this.packMeta = packMeta;
            this.subPath = subPath;
        }
    }
}
