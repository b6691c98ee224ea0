/*
 * Sets a channel's filter index and loads the matching bit count into the decoder. Only frame 0
 * derives the index, from the channel's base index, its offset and the decoder's error count,
 * clamped to 0..2; every other frame uses 0.
 */
package com.bradetix;

class PoseStateUpdater {
   static void updateState(ChannelState channel, DecoderState2 dec, int frameIndex) {
      if (frameIndex == 0) {
         int adaptVal = channel.baseIndex + channel.offset;
         int combinedVal = FixedPointMath.combine(adaptVal, dec.errorCount);
         int scaledResult = FixedPointMath.multiply(combinedVal, 51);
         channel.filterState.filterIndex = (byte)FixedPointMath.clamp(scaledResult, 0, 2);
      } else {
         channel.filterState.filterIndex = 0;
      }

      dec.bitCount = HuffmanTables.bitCountTable[channel.filterState.filterIndex];
   }
}
