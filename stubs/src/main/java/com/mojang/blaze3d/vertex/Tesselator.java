// Stand-in for the game's tesselator (1.20): its one buffer builder; ending a draw draws nothing.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator getInstance() {
        return INSTANCE;
    }

    public BufferBuilder getBuilder() {
        return builder;
    }

    public void end() {
    }

    // SRG names (Forge): getInstance, getBuilder, end
    public static Tesselator m_85913_() {
        return getInstance();
    }

    public BufferBuilder m_85915_() {
        return getBuilder();
    }

    public void m_85914_() {
        end();
    }
}
