/*
 * Scans a table of five-component vertices for the one nearest a residual vector, using a
 * fixed-point weighted squared error. Each vertex component is shifted right by 7 before it is
 * subtracted from the residual. A per-vertex bias built from errors, errorAdjust, sqrMagnitudes
 * and errorShift is added to the error. Weights come from clampedDiff, laid out as a 5x5 row-major
 * matrix of which only the upper triangle is read. The winning index, its error and its
 * sqrMagnitudes entry are passed back through the three holders, and callers read them after the
 * call.
 */
package com.bradetix;

class NearestVertexFinder {
   static void findNearestVertex(ByteHolder bestIdx, IntHolder bestSq, IntHolder bestSqrt, short[] residual, int residualOffset, int[] clampedDiff, int clampedDiffOffset, byte[][] vertices, short[] sqrMagnitudes, short[] errors, int errorAdjust, int errorShift, int numVertices) {
      int vertexOffset = 0;
      // Scratch difference vector, overwritten for every vertex.
      short[] err = new short[5];
      // Starting at Integer.MAX_VALUE lets the first vertex with a smaller error win. If
      // numVertices is 0, bestSq stays at MAX_VALUE and bestIdx and bestSqrt keep whatever they
      // held before.
      bestSq.value = Integer.MAX_VALUE;

      for(int vi = 0; vi < numVertices; ++vi) {
         // vertexOffset advances in step with vi, one row per vertex.
         byte[] v = vertices[vertexOffset++];
         short sqr = sqrMagnitudes[vi];
         err[0] = (short)(residual[residualOffset + 0] - FixedPointMath.shiftRight(v[0], 7));
         err[1] = (short)(residual[residualOffset + 1] - FixedPointMath.shiftRight(v[1], 7));
         err[2] = (short)(residual[residualOffset + 2] - FixedPointMath.shiftRight(v[2], 7));
         err[3] = (short)(residual[residualOffset + 3] - FixedPointMath.shiftRight(v[3], 7));
         err[4] = (short)(residual[residualOffset + 4] - FixedPointMath.shiftRight(v[4], 7));
         // The scaled squared magnitude is floored at 0 before it is combined with the vertex's
         // error term into the bias, and the bias must come out non-negative.
         int errbv = FixedPointMath.shiftRightRound(FixedPointMath.combine(errorAdjust, errors[vi]), FixedPointMath.max(FixedPointMath.scale(sqr, errorShift), 0), 10);
         FixedPointMath.require(errbv >= 0);
         // weighted error: each row of the 5x5 weight matrix uses its diagonal once and the entries right of it twice
         int rowSum = FixedPointMath.multiply(clampedDiff[clampedDiffOffset + 1], err[1]);
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset + 2], err[2]);
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset + 3], err[3]);
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset + 4], err[4]);
         rowSum = FixedPointMath.shiftRight(rowSum, 1);
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset], err[0]);
         // The bias is folded in here with row 0 (weights 0..4), so errcv then holds bias plus the
         // row-0 contribution.
         int errcv = FixedPointMath.add(errbv, rowSum, err[0]);
         rowSum = FixedPointMath.multiply(clampedDiff[clampedDiffOffset + 7], err[2]);
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset + 8], err[3]);
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset + 9], err[4]);
         rowSum = FixedPointMath.shiftRight(rowSum, 1);
         // Row 1 starts at offset 6, the diagonal entry (stride 5 plus 1); rows 2 and 3 start at
         // offsets 12 and 18 in the same way.
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset + 6], err[1]);
         errcv = FixedPointMath.add(errcv, rowSum, err[1]);
         rowSum = FixedPointMath.multiply(clampedDiff[clampedDiffOffset + 13], err[3]);
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset + 14], err[4]);
         rowSum = FixedPointMath.shiftRight(rowSum, 1);
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset + 12], err[2]);
         errcv = FixedPointMath.add(errcv, rowSum, err[2]);
         rowSum = FixedPointMath.multiply(clampedDiff[clampedDiffOffset + 19], err[4]);
         rowSum = FixedPointMath.shiftRight(rowSum, 1);
         rowSum = FixedPointMath.add(rowSum, clampedDiff[clampedDiffOffset + 18], err[3]);
         errcv = FixedPointMath.add(errcv, rowSum, err[3]);
         // Row 4 has only its diagonal weight, at offset 24.
         int errdv = FixedPointMath.multiply(clampedDiff[clampedDiffOffset + 24], err[4]);
         int errev = FixedPointMath.add(errcv, errdv, err[4]);
         FixedPointMath.require(errev >= 0);
         // A strict less-than keeps the earliest vertex when two vertices tie.
         if (errev < bestSq.value) {
            bestSq.value = errev;
            // The index is narrowed to a byte before it is stored.
            bestIdx.value = (byte)vi;
            bestSqrt.value = sqr;
         }
      }

   }
}
