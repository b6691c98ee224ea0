// Stand-in for the game's random source: wraps a java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public static RandomSource create() {
        return new RandomSource();
    }
}
