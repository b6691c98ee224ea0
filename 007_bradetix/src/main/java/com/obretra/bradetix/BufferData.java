/*
 * Package-private holder that groups a count, an int index array and a float value array.
 */
package com.obretra.bradetix;

class BufferData {
    int count;
    int[] indices;
    float[] values;
}
