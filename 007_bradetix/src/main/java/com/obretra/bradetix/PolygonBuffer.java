/*
 * Fixed-size scratch buffer of edge, face, vertex and link index arrays, plus a point count and a
 * length. clear hands each array to ArrayUtils3.fillIntsPrefix and zeroes both counters, so one
 * instance can be reused.
 */
package com.obretra.bradetix;

class PolygonBuffer {
    final int[] edgeStarts = new int[2];
    final int[] edgeEnds = new int[2];
    final int[] faceIndices = new int[2];
    final int[] vertexIds = new int[4];
    final int[] vertexFlags = new int[4];
    short pointCount = 0;
    final int[] leftLinks = new int[4];
    final int[] rightLinks = new int[4];
    final int[] parents = new int[4];
    int length = 0;

    /**
     * The counts passed (2 or 4) match each array's allocated size.
     */
    void clear() {
        ArrayUtils3.fillIntsPrefix(edgeStarts, 0, 2);
        ArrayUtils3.fillIntsPrefix(edgeEnds, 0, 2);
        ArrayUtils3.fillIntsPrefix(faceIndices, 0, 2);
        ArrayUtils3.fillIntsPrefix(vertexIds, 0, 4);
        ArrayUtils3.fillIntsPrefix(vertexFlags, 0, 4);
        this.pointCount = 0;
        ArrayUtils3.fillIntsPrefix(leftLinks, 0, 4);
        ArrayUtils3.fillIntsPrefix(rightLinks, 0, 4);
        ArrayUtils3.fillIntsPrefix(parents, 0, 4);
        this.length = 0;
    }
}
