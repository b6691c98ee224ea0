package com.bradetix;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

import org.lwjgl.BufferUtils;

/**
 * Opens the sounds of a loaded model. The first play of a sound decodes its data with the native
 * decoder (AudioDecoderStream, behind the availability gate: the library is not here); the decoded
 * chunks are kept on the asset, and later plays replay them (SegmentedAudioStream).
 */
public final class ChunkTransfer {
    /** The native decoder's output: 48 kHz, 16-bit, mono, signed, little-endian. */
    private static final AudioFormat DECODED_FORMAT = new AudioFormat(48000, 16, 1, true, false);
    /** Keeps a decoded sound on its asset. */
    private static final ChunkListener KEEP_DECODED = ModelAsset::setDecoded;

    private ChunkTransfer() {
    }

    public static ModelLoader create(ModelResourceBundle bundle) {
        return asset -> {
            if (asset.getDecoded() != null) {
                return new SegmentedAudioStream(asset.getDecoded().duplicate(), asset.getChunkSizes(), DECODED_FORMAT);
            }
            ByteBuffer input = BufferUtils.createByteBuffer(asset.getSource().length).put(asset.getSource()).flip();
            return new AudioDecoderStream(input, new ByteChunkBuffer(KEEP_DECODED, asset));
        };
    }

    /** Takes a sound's decoded data: the chunks back to back and the size of each. */
    @FunctionalInterface
    public interface ChunkListener {
        void onChunk(ModelAsset target, ByteBuffer data, IntArrayList chunkSizes);
    }
}
