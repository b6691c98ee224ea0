/*
 * Supplies an audio stream's format, channel count, header info, statistics and metadata.
 */
package com.obretra.bradetix;

public interface StreamInfoProvider {
   int getChannelCount();

   AudioCodec getFormat();

   StreamInfo getStreamInfo();

   StreamStatistics getStatistics();

   StreamMetadata getMetadata();
}
