/*
 * Collects size and timing figures for an audio stream. process reads the three header chunks from
 * the info provider, then reads every data packet from the codec until it returns null. It then
 * derives the duration from the highest granule seen. The getters hold meaningful values only
 * after process has run.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioStreamStats {
   private final StreamCodec source;
   private final StreamInfoProvider info;
   private int frameCount = 0;
   /**
    * Starts at -1 so that any non-negative granule replaces it; it stays -1 when no packet is
    * read.
    */
   private long maxTimestamp = -1L;
   private double duration = 0.0D;
   private long payloadBytes = 0L;
   private long rawBytes = 0L;
   private long dataBytes = 0L;

   public AudioStreamStats(StreamInfoProvider info, StreamCodec source) throws IOException {
      this.source = source;
      this.info = info;
   }

   public void process() throws IOException {
      StreamInfo streamInfo = this.info.getStreamInfo();

      // onChunk skips a null chunk, so absent statistics or metadata add nothing to the byte
      // counts.
      this.onChunk(streamInfo);
      this.onChunk(this.info.getStatistics());
      this.onChunk(this.info.getMetadata());


      OggPacket pkt;
      while ((pkt = this.source.readData()) != null) {
         this.onPacket(pkt);
      }

      // When no packet granule is above zero, duration stays 0.0.
      if (this.maxTimestamp > 0L) {
         long length = this.maxTimestamp - streamInfo.getStartTimestamp();
         double sampleRate = streamInfo.getSampleRate();

         // Opus streams ignore the header's sample rate and use a fixed 48000 Hz
         if (streamInfo instanceof OpusStreamInfo)
            sampleRate = 48000.0;
         // For example, an Opus stream with start 0 and highest granule 96000 gives 96000 / 48000
         // = 2.0 seconds.
         this.duration = (double) length / sampleRate;
      }
   }

   protected void onChunk(AudioChunk pkt) {
      if (pkt != null) {
         this.payloadBytes += pkt.getHeaderLength();
         this.rawBytes += pkt.getData().length;
      }
   }

   protected void onPacket(OggPacket pkt) {
      this.frameCount++;
      this.dataBytes += pkt.getData().length;
      this.payloadBytes += pkt.getHeaderLength();
      if (pkt.getGranule() > this.maxTimestamp) {
         this.maxTimestamp = pkt.getGranule();
      }
   }

   public double getDuration() {
      return this.duration;
   }

   public String formatDuration() {
      long sec = (long) this.duration;
      long hours = TimeUnit.SECONDS.toHours(sec);
      long minutes = TimeUnit.SECONDS.toMinutes(sec) - hours * 60L;
      // For example, 3725.5 s gives 1 hour, 62 - 60 = 2 minutes and 3725.5 - 3720 = 5.5 seconds,
      // which formats as 01:02:05.50.
      double seconds = this.duration - (hours * 60L + minutes) * 60L;
      return String.format("%02d:%02d:%05.2f", hours, minutes, seconds);
   }

   public long getMaxTimestamp() {
      return this.maxTimestamp;
   }

   public int getFrameCount() {
      return this.frameCount;
   }

   public long getDataBytes() {
      return this.dataBytes;
   }

   public long getRawBytes() {
      return this.rawBytes;
   }

   public float getPayloadPercent() {
      long total = this.dataBytes + this.rawBytes + this.payloadBytes;
      return 100.0F * this.payloadBytes / total;
   }

   public long getPayloadBytes() {
      return this.payloadBytes;
   }

   public double getOverallBitrate() {
      return (this.dataBytes + this.rawBytes + this.payloadBytes) * 8.0D / this.duration;
   }

   public double getDataBitrate() {
      return this.dataBytes * 8.0D / this.duration;
   }
}
