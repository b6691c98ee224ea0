/*
 * Collects up to 48 frames whose TOC bytes agree in their upper six bits, then writes any
 * contiguous range of them back out as a single packet. packFrames, also reached through append,
 * parses a packet with FrameUtil, stores frame references and sizes in the shared frames and
 * frameSizes slots, and advances frameCount. writeRange picks a one-, two- or multi-frame header,
 * optional padding and an optional leading size for the last frame, then copies the frame bytes.
 * The static helpers build a temporary packer to pad, measure or re-split packets inside the
 * caller's array.
 */
package com.bradetix;

public class FramePacker {
    /**
     * TOC byte of the first packet since reset. Later packets must match it except in the two low
     * bits, which writeRange replaces with the framing code.
     */
    byte tocByte = 0;
    int frameCount = 0;

    /**
     * Frame references and their byte sizes, passed to FrameUtil.encodeFrames to fill from index
     * frameCount onward; each array holds 48 entries.
     */
    final byte[][] frames = new byte[48][];
    final short[] frameSizes = new short[48];
    /**
     * Samples per frame of the first packet, taken at the rate 8000. It caps the total duration
     * held.
     */
    int samplesPerFrame = 0;

    public void reset () {
        // Only frameCount is cleared. The next packFrames sees zero, re-reads the TOC and frame
        // duration, and overwrites slots from index 0.
        frameCount = 0;
    }

    public FramePacker () {
        reset();
    }

    int packFrames (byte[] data, int offset, int length, int maxBufferSize) {
        ByteHolder toc = new ByteHolder((byte)0);
        IntHolder payloadOffset = new IntHolder(0);
        int rc;
        int framesPerPacket;

        // Returns NO_DATA for empty input, a TOC mismatch, a packet with no frames, or a total
        // above 960 samples. For example, six frames of 160 samples fit but seven (1120 samples)
        // do not.
        if (length < 1)
            return ReturnCodes.NO_DATA;
        // The first packet fixes the TOC and frame duration for every packet appended until reset.
        if (frameCount == 0) {
            tocByte = data[offset];
            samplesPerFrame = FrameUtil.getSamplesPerFrame(data, offset, 8000);
        } else if (((tocByte & 0xFC) != (data[offset] & 0xFC)))
            return ReturnCodes.NO_DATA;
        framesPerPacket = FrameUtil.countFrames(data, offset, length);
        if (framesPerPacket < 1)
            return ReturnCodes.NO_DATA;
        /* Check total duration doesn't overflow */
        if (((framesPerPacket + frameCount) * samplesPerFrame) > 960)
            return ReturnCodes.NO_DATA;

        rc = FrameUtil.encodeFrames (data, offset, length, maxBufferSize, toc, frames, frameCount, frameSizes, frameCount, payloadOffset, payloadOffset);
        // A result below 1 is passed straight back and frameCount stays unchanged, so no frames
        // are counted.
        if (rc < 1) {
            return rc;
        }
        frameCount += framesPerPacket;
        return ReturnCodes.OK;
    }

    public int append (byte[] data, int offset, int length) {
        return packFrames (data, offset, length, 0);
    }

    public int getFrameCount () {
        return frameCount;
    }

    /* Finishes the packet and returns the number of bytes used */
    int writeRange (int startFrame, int endFrame, byte[] buffer, int offset, int paddedSize, int isDelayed, int pad) {
        // Returns the bytes written, or a negative code; lastFrameSize accumulates that total as
        // each header form is sized.
        int lastFrameSize = 0;
        // The range is half-open, startFrame inclusive and endFrame exclusive, and must lie within
        // the stored frames.
        if (startFrame < 0 || startFrame >= endFrame || endFrame > frameCount) {
            return ReturnCodes.INVALID_ARGUMENT;
        }

        int framesUsed = endFrame - startFrame;
        // With isDelayed set, the last frame's size is also written before the data. It costs one
        // byte, or two when the size is 252 or more.
        if (isDelayed != 0) {
            /* Add space for reserving last frame's size */
            lastFrameSize += 1 + (frameSizes[startFrame+framesUsed-1] >= 252 ? 1 : 0);
        }

        int bufferOffset = offset;
        // One frame uses code 0: a TOC byte, then the data. For example, a 100-byte frame needs
        // 101 bytes.
        if (framesUsed == 1) {
            /* code 0 */
            lastFrameSize += frameSizes[startFrame] + 1;
            if (lastFrameSize > paddedSize) {
                return ReturnCodes.BUFFER_TOO_SMALL;
            }
            buffer[bufferOffset++] = (byte)((tocByte & 0xFC) | 0);
        } else if (framesUsed == 2) {
            // Two equal frames use code 1 and store no size. Unequal frames use code 2 and store
            // only the first frame's size, since the second is implied by the total.
            if (frameSizes[startFrame+1] == frameSizes[startFrame]) {
                /* code 1 */
                lastFrameSize += 2*frameSizes[startFrame] + 1;
                if (lastFrameSize > paddedSize) {
                    return ReturnCodes.BUFFER_TOO_SMALL;
                }
                buffer[bufferOffset++] = (byte)((tocByte & 0xFC) | 1);
            } else {
                /* code 2 */
                lastFrameSize += frameSizes[startFrame] + frameSizes[startFrame+1] + 2 + (frameSizes[startFrame] >= 252 ? 1 : 0);
                if (lastFrameSize > paddedSize) {
                    return ReturnCodes.BUFFER_TOO_SMALL;
                }
                buffer[bufferOffset++] = (byte)((tocByte & 0xFC) | 2);
                bufferOffset += FrameUtil.writeFrameSize (frameSizes[startFrame], buffer, bufferOffset);
            }
        }

        // Three or more frames, or a request for padding with room to spare, discard the short
        // form sized above and restart at offset with code 3, which adds a frame-count byte.
        if (framesUsed > 2 || (pad != 0 && lastFrameSize < paddedSize)) {
            lastFrameSize = 0;
            bufferOffset = offset;
            if (isDelayed != 0) {
                /* Add space for reserving last frame's size */
                lastFrameSize += 1 + (frameSizes[startFrame+framesUsed-1] >= 252 ? 1 : 0);
            }
            boolean vbr = false;
            // Sizes are listed only if some frame differs from the first; otherwise the count
            // alone implies equal sizes.
            for (int i = 1; i < framesUsed; i++) {
                if (frameSizes[startFrame+i] != frameSizes[startFrame]) {
                    vbr = true;
                    break;
                }
            }
            if (vbr) {
                // Bit 0x80 of the count byte marks the listed sizes. For example, frames of 10, 20
                // and 30 bytes need 2 + 11 + 21 + 30 = 64 bytes.
                lastFrameSize += 2; /* Add code = 3 byte */
                for (int i = 0; i < framesUsed - 1; i++) {
                    lastFrameSize += 1 + (frameSizes[startFrame+i] >= 252 ? 1 : 0) + frameSizes[startFrame+i];
                }
                lastFrameSize += frameSizes[startFrame+framesUsed-1];
                if (lastFrameSize > paddedSize) {
                    return ReturnCodes.BUFFER_TOO_SMALL;
                }
                buffer[bufferOffset++] = (byte)((tocByte & 0xFC) | 3);
                buffer[bufferOffset++] = (byte)((framesUsed) | 0x80);
            }
            else {
                // For example, three 40-byte frames need 2 + 3*40 = 122 bytes.
                lastFrameSize += 2 + framesUsed * frameSizes[startFrame];
                if (lastFrameSize > paddedSize) {
                    return ReturnCodes.BUFFER_TOO_SMALL;
                }
                buffer[bufferOffset++] = (byte)((tocByte & 0xFC) | 3);
                buffer[bufferOffset++] = (byte)(framesUsed);
            }
            int nb_255s = 0;
            int paddingLen = pad != 0 ? paddedSize - lastFrameSize : 0;
            // paddingLen includes its own length bytes, so the total reaches paddedSize exactly.
            // Bit 0x40 goes on the count byte at offset+1. For example, 300 bytes of padding give
            // nb_255s = 1 and a final byte of 44; the zero fill at the end supplies the remaining
            // bytes.
            if (paddingLen != 0) {
                /* Set the padding flag */
                buffer[offset+1] |= 0x40;
                nb_255s = (paddingLen-1)/255;
                for (int i = 0; i < nb_255s; i++) {
                    buffer[bufferOffset++] = (byte)0xFF;
                }
                byte b = (byte)(paddingLen - 255 * nb_255s - 1);
                buffer[bufferOffset++] = b;
                lastFrameSize += paddingLen;
            }
            if (vbr) { /* Write the sizes of all but the last frame */
                for (int i = 0; i < framesUsed - 1; i++) {
                    bufferOffset += FrameUtil.writeFrameSize (frameSizes[startFrame+i], buffer, bufferOffset);
                }
            }
        }
        // The delayed size always comes right after the header and any listed sizes, just before
        // the frame data.
        if (isDelayed != 0) {
            /* Write the last frame's size */
            bufferOffset += FrameUtil.writeFrameSize (frameSizes[startFrame+framesUsed-1], buffer, bufferOffset);
        }
        /* Copy the frame data */
        for (int i = startFrame; i < framesUsed + startFrame; i++) {
            // A frame can reference the array being written, as in packExact, so its bytes are
            // moved within that array instead of copied from another.
            if (buffer == frames[i]) {
                ArrayHelper.copyRange(buffer, 0, bufferOffset, frameSizes[i]);
            } else {
                System.arraycopy(frames[i], 0, buffer, bufferOffset, frameSizes[i]);
            }
            bufferOffset += frameSizes[i];
        }

        /* Fill padding */
        if (pad != 0) {
            // Zeroes from the end of the frame data up to offset + paddedSize.
            ArrayHelper.fillRange (buffer, (byte)0, bufferOffset, offset + paddedSize - bufferOffset);
        }

        // When padding was applied this equals paddedSize.
        return lastFrameSize;
    }

    public int writeRangeSimple (int startFrame, int endFrame, byte[] buffer, int offset, int paddedSize) {
        return writeRange(startFrame, endFrame, buffer, offset, paddedSize, 0, 0);
    }


    public int packAll (byte[] buffer, int offset, int length) {
        // Writes every stored frame unpadded. length only bounds the output; exceeding it returns
        // BUFFER_TOO_SMALL.
        return writeRange (0, frameCount, buffer, offset, length, 0, 0);
    }

    /* Pads a 'length' long packet in data to a 'packetLength' long packet */
    public static int packExact (byte[] data, int offset, int length, int packetLength) {
        FramePacker framePacker = new FramePacker();
        // A packet already at the target length is left alone, and a longer one is rejected.
        if (length < 1) {
            return ReturnCodes.INVALID_ARGUMENT;
        } else if (length == packetLength) {
            return ReturnCodes.OK;
        } else if (length > packetLength) {
            return ReturnCodes.INVALID_ARGUMENT;
        }

        framePacker.reset ();

        // Shifts the packet to the end of the target region so the header and padding, written
        // from offset, cannot overwrite frame bytes not yet copied. For example, a 50-byte packet
        // padded to 80 is moved to offset+30.
        ArrayHelper.copyRange(data, offset, offset + packetLength - length, length);
        framePacker.append (data, offset + packetLength - length, length);

        int written;
        written = framePacker.writeRange(0, framePacker.frameCount, data, offset, packetLength, 0, 1);
        
        // Any positive size counts as success, since writeRange returns a negative code on
        // failure.
        if (written > 0) {
            return ReturnCodes.OK;
        }
        return written;
    }

    public static int measure(byte[] data, int offset, int length) {
        // Re-parses the packet and rewrites it in place unpadded, returning its smallest encoded
        // size. FixedPointMath.check receives the condition that this is positive and no larger
        // than length.
        if (length < 1) {
            return ReturnCodes.INVALID_ARGUMENT;
        }
        int returnValue;
        FramePacker framePacker = new FramePacker();
        framePacker.reset ();

        returnValue = framePacker.append (data, offset, length);
        if (returnValue < 0) {
            return returnValue;
        }

        returnValue = framePacker.writeRange(0, framePacker.frameCount, data, offset, length, 0, 0);
        FixedPointMath.check(returnValue > 0 && returnValue <= length);

        return returnValue;
    }

    public static int packSplit(byte[] data, int offset, int length, int packetLength, int splits) {
        ByteHolder toc = new ByteHolder ((byte) 0);
        short[] frameSizes = new short[48];
        IntHolder payloadOffset = new IntHolder(0);
        IntHolder packetLengthHolder = new IntHolder(0);
        int pad = packetLength - length;
        int rc;
        // Treats the data as splits packets laid end to end. It steps over the first splits - 1
        // using each packet length reported in packetLengthHolder, then pads only the last, so the
        // whole grows by packetLength - length.
        if (length < 1) {
            return ReturnCodes.INVALID_ARGUMENT;
        } else if (length == packetLength) {
            return ReturnCodes.OK;
        } else if (length > packetLength) {
            return ReturnCodes.INVALID_ARGUMENT;
        }
        /* Skip all but the last sub-packet, then pad that one */
        for (int i = 0; i < splits - 1; i++) {
            if (length > 0) {
                rc = FrameUtil.encodeFrames(data, offset, length, 1, toc, null, 0, frameSizes, 0, payloadOffset, packetLengthHolder);
                if (rc < 0) {
                    return rc;
                }
                offset += packetLengthHolder.value;
                length -= packetLengthHolder.value;
            } else {
                // The input ran out before reaching the last packet.
                return ReturnCodes.NO_DATA;
            }
        }
        return packExact(data, offset, length, length + pad);
    }

    public static int packEachFrame (byte[] buffer, int offset, int length, int splits) {
        ByteHolder toc = new ByteHolder ((byte) 0);
        short[] frameSizes = new short[48];
        IntHolder payloadOffset = new IntHolder(0);
        IntHolder packetLength = new IntHolder(0);
        int l;
        int rc;
        FramePacker framePacker = new FramePacker();
        if (length < 1) {
            return ReturnCodes.INVALID_ARGUMENT;
        }
        // offout and offset advance separately: offout by the bytes written, offset by each input
        // packet's length. Every packet except the last is written with its last frame's size
        // (delay 1).
        int offout = offset;
        int totout = 0;
        for (int i = 0; i < splits; i++) {
            int delay = (i != splits - 1 ? 1 : 0);
            int out;
            if (length > 0) {
                framePacker.reset ();
                rc = FrameUtil.encodeFrames(buffer, offset, length, delay, toc, null, 0, frameSizes, 0, payloadOffset, packetLength);
                if (rc < 0) {
                    return rc;
                }
                rc = framePacker.packFrames(buffer, offset, packetLength.value, delay);
                if (rc < 0) {
                    return rc;
                }
                l = length;
                // The remaining input length is the size bound for each rewritten packet, and no
                // padding is added.
                out = framePacker.writeRange(0, framePacker.frameCount, buffer, offout, l, delay, 0);
                if (out < 0) {
                    return out;
                }
            } else {
                return ReturnCodes.NO_DATA;
            }
            totout += out;
            offout += out;
            offset += packetLength.value;
            length -= packetLength.value;
        }
        // Total bytes written for all splits packets.
        return totout;
    }
}
