/*
 * Approximates tanh with a lookup table plus a correction term and applies it in a two-layer
 * network whose sizes and weights come from the mesh data.
 */
package com.bradetix;

/**
 * Fast lookup-table based approximation of the tanh function and feed forward
 * network.
 */
class TanhNetwork {
    private static final int MAX_HIDDEN = 100;
    
    static float tanhApprox(float x) {
        float sign = 1;
        // NaN fails both comparisons and returns 1.
        if (!(x < 8)) return 1;
        if (!(x > -8)) return -1;
        if (x < 0) {
            x = -x;
            sign = -1;
        }
        // Entries are 0.04 apart and rounding picks the nearest, so f stays within ±0.02. For
        // example, x=1.01 gives index 25 and f=0.01.
        int tabIndex = (int) Math.floor(0.5f + 25 * x);
        float f = x - 0.04f * tabIndex;
        float ttf = TanhLookupTable.table[tabIndex];
        // This is the second-order expansion of tanh(a+f) around the table value t.
        return sign*(ttf + f * (1 - ttf*ttf) * (1 - ttf * f));
    }

    static void forward(RawMeshData data, float[] input, float[] output) {
        float[] hiddenOutput = new float[MAX_HIDDEN];
        float[] weights = data.weights;
        int index = 0;
        // boneIndices gives the input, hidden and output counts, and hidden must not exceed 100.
        // Each neuron reads a bias and then one weight per input, so 2-3-1 uses 13 weights.
        for (int i = 0; i < data.boneIndices[1]; i++) {
            float dot = weights[index++];
            for (int j = 0; j < data.boneIndices[0]; j++) {
                dot += input[j] * weights[index++];
            }
            hiddenOutput[i] = tanhApprox(dot);
        }
        for (int i = 0; i < data.boneIndices[2]; i++) {
            float dot = weights[index++];
            for (int j = 0; j < data.boneIndices[1]; j++) {
                dot += hiddenOutput[j] * weights[index++];
            }
            output[i] = tanhApprox(dot);
        }
    }
}
