/*
 * Plain holder with vertex and face counts, room for four CodeBuffer references, and indices that
 * start null.
 */
package com.obretra.bradetix;

class FaceGroup {
    int vertexCount = 0;
    int faceCount = 0;
    CodeBuffer[] vertexRefs = new CodeBuffer[4];
    short[] indices = null;
}
