// Stand-in for Structurize's structure pack metadata: the folder the pack sits in.
package com.ldtteam.structurize.storage;

import java.nio.file.Path;

public class StructurePackMeta {
    private final Path path;

    public StructurePackMeta(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
