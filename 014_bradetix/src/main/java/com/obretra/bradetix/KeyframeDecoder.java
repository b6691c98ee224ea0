/*
 * Picks a cursor channel for a keyframe target and stores the matching channel type. Mode 0
 * derives the channel from the index and the target seed, and any other mode uses channel 0.
 */
package com.obretra.bradetix;

class KeyframeDecoder {
    static void decode(DecodeContext context, KeyframeTarget target, int mode) {
        if (mode == 0) {
            int index = context.baseIndex + context.offset;
            context.cursor.channel = (byte) ByteMath.clampBits(
                    ByteMath.rotate(ByteMath.combine(index, target.seed), 51), 0, 2
            );
        } else {
            context.cursor.channel = 0;
        }
        target.channelType = ChannelTypeTable.types[context.cursor.channel];
    }
}
