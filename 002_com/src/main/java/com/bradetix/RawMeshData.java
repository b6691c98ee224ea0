/*
 * Plain holder for a bone count with parallel bone-index and weight arrays.
 */
package com.bradetix;

class RawMeshData {
    int boneCount;
    int[] boneIndices;
    float[] weights;
}
