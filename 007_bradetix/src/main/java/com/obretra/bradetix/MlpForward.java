/*
 * Runs a two-layer feed-forward network from the inputs to at most 100 hidden units and then to
 * the outputs. Each unit applies fastTanh to its bias plus a weighted sum. fastTanh works from
 * SigmoidTable entries spaced 0.04 apart.
 */
package com.obretra.bradetix;

class MlpForward {
    private static final int HIDDEN_SIZE = 100;

    static float fastTanh(float x) {
        // Inputs of 8 or more, and NaN, return 1; inputs of -8 or less return -1.
        if (!(x < 8.0f)) {
            return 1.0f;
        }
        if (!(x > -8.0f)) {
            return -1.0f;
        }

        float sign = 1.0f;
        if (x < 0.0f) {
            x = -x;
            sign = -1.0f;
        }

        // Rounds x to the nearest multiple of 0.04, so x = 1.01 gives idx 25 and u = 0.01. Because
        // x < 8, idx is at most 200, and the table needs at least 201 entries.
        int idx = (int) Math.floor(2.5f / 0.1f * x + 0.5f);
        float u = x - idx * 0.04f;

        float u2 = SigmoidTable.table[idx];
        return sign * (u2 + u * (1.0f - u2 * u2) * (1.0f - u2 * u));
    }

    static void forward(BufferData mlpNetworkData, float[] input, float[] output) {
        float[] hidden = new float[HIDDEN_SIZE];
        float[] weights = mlpNetworkData.weights;
        int weightIndex = 0;

        // Weights are read in one pass: for each hidden unit its bias and then layerSizes[0]
        // weights, then for each output its bias and then layerSizes[1] weights. For example, 3
        // inputs, 100 hidden units and 2 outputs use 100*4 + 2*101 = 602 weights. layerSizes[1]
        // must not exceed 100.
        for (int i = 0; i < mlpNetworkData.layerSizes[1]; i++) {
            float sum = weights[weightIndex++];
            for (int j = 0; j < mlpNetworkData.layerSizes[0]; j++) {
                sum += input[j] * weights[weightIndex++];
            }
            hidden[i] = fastTanh(sum);
        }

        for (int i = 0; i < mlpNetworkData.layerSizes[2]; i++) {
            float sum = weights[weightIndex++];
            for (int j = 0; j < mlpNetworkData.layerSizes[1]; j++) {
                sum += hidden[j] * weights[weightIndex++];
            }
            output[i] = fastTanh(sum);
        }
    }
}
