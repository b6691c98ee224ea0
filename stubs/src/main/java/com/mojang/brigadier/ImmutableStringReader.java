// Stand-in for Mojang's Brigadier command library: read-only view of a command reader, written for this project.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();

    int getCursor();

    String getRead();

    String getRemaining();

    boolean canRead(int length);

    boolean canRead();

    char peek();
}
