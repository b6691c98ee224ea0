/*
 * Evaluates three-dimensional Perlin noise for the expression function. A static block builds a
 * doubled permutation table once. evaluate reads up to three arguments and passes them to noise.
 * noise hashes the eight corners of the unit cell through the table, takes each corner's
 * gradient-dot-offset from grad, and blends the results with fade-weighted lerp along x, then y,
 * then z.
 */
package com.obretra.bradetix;

import java.util.Random;

/**
 * q.perlin_noise(x[, y[, z]]): gradient (Perlin) noise at a point, between -1 and 1, smooth in each coordinate and 0 at
 * whole numbers; left-out coordinates are 0. The gradients come from one fixed shuffle, so a point always gives the
 * same value.
 */
public class PerlinNoiseFunction implements Expression {
    /**
     * The table has 512 entries, holding the 256 shuffled values twice. Indices such as
     * PERMUTATION[b + 1] + cellZ reach at most 510, and bb + 1 reaches 511, so they never need
     * masking.
     */
    private static final int[] PERMUTATION = new int[512];

    static {
        int[] shuffled = new int[256];
        for (int i = 0; i < 256; i++) {
            shuffled[i] = i;
        }
        // The fixed seed makes the shuffle, and so every noise value, the same on every run.
        Random random = new Random(0L);
        // This is a Fisher-Yates shuffle: each position from 255 down swaps with a random index at
        // or below it.
        for (int i = 255; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int swap = shuffled[i];
            shuffled[i] = shuffled[j];
            shuffled[j] = swap;
        }
        for (int i = 0; i < 512; i++) {
            PERMUTATION[i] = shuffled[i & 255];
        }
    }

    @Override
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        double x = arguments.getDouble(context, 0);
        double y = arguments.size() > 1 ? arguments.getDouble(context, 1) : 0.0;
        double z = arguments.size() > 2 ? arguments.getDouble(context, 2) : 0.0;
        return noise(x, y, z);
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count >= 1 && count <= 3;
    }

    private static double noise(double x, double y, double z) {
        // Masking with 255 wraps the cell index into the table, so the pattern repeats every 256
        // units per axis. Negative inputs wrap too: floor(-0.5) = -1 gives cell 255.
        int cellX = (int) Math.floor(x) & 255;
        int cellY = (int) Math.floor(y) & 255;
        int cellZ = (int) Math.floor(z) & 255;
        // What remains is the offset inside the cell, in [0, 1). For example, x = 2.25 gives cell
        // 2 and offset 0.25.
        x -= Math.floor(x);
        y -= Math.floor(y);
        z -= Math.floor(z);
        double u = fade(x);
        double v = fade(y);
        double w = fade(z);
        int a = PERMUTATION[cellX] + cellY;
        int aa = PERMUTATION[a] + cellZ;
        int ab = PERMUTATION[a + 1] + cellZ;
        int b = PERMUTATION[cellX + 1] + cellY;
        int ba = PERMUTATION[b] + cellZ;
        int bb = PERMUTATION[b + 1] + cellZ;
        return lerp(w,
                lerp(v, lerp(u, grad(PERMUTATION[aa], x, y, z), grad(PERMUTATION[ba], x - 1, y, z)),
                        lerp(u, grad(PERMUTATION[ab], x, y - 1, z), grad(PERMUTATION[bb], x - 1, y - 1, z))),
                lerp(v, lerp(u, grad(PERMUTATION[aa + 1], x, y, z - 1), grad(PERMUTATION[ba + 1], x - 1, y, z - 1)),
                        lerp(u, grad(PERMUTATION[ab + 1], x, y - 1, z - 1), grad(PERMUTATION[bb + 1], x - 1, y - 1, z - 1))));
    }

    private static double fade(double t) {
        // This is 6t^5 - 15t^4 + 10t^3, so fade(0) = 0, fade(0.5) = 0.5 and fade(1) = 1. Its slope
        // and curvature are zero at both ends, so neighbouring cells join smoothly.
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    private static double lerp(double t, double from, double to) {
        return from + t * (to - from);
    }

    /** The dot product of the offset with one of twelve edge directions, chosen by the hash. */
    private static double grad(int hash, double x, double y, double z) {
        // Only the low four bits choose the direction. For example, h = 5 picks u = x and v = z,
        // negates u, and returns -x + z.
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : (h == 12 || h == 14) ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }
}
