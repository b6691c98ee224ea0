// Stand-in for Minecraft's RandomSource: a java.util.Random behind the calls the code makes.
package net.minecraft.util;

import java.util.Random;

/**
 * Four draws from one java.util.Random, where the game's source has many more methods.
 */
public interface RandomSource {
    static RandomSource create() {
        return create(System.nanoTime());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }

            @Override
            public double nextGaussian() {
                return random.nextGaussian();
            }
        };
    }

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    double nextGaussian();
}
