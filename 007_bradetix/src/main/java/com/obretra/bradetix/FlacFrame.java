/*
 * Parses one FLAC audio frame header from a byte stream and keeps the decoded header values, one
 * subframe per channel, and the bytes that follow them. Every public constructor leads to the
 * (syncWord, InputStream, ...) one. The byte-array and stream forms read two bytes and check them
 * as the sync word, and the two-byte form takes bytes a caller has already consumed while
 * scanning. The main constructor reads the fixed header fields through a BitReader, reads the
 * extended fields straight from the shared BitInputStream, then decodes the subframes. toBytes
 * writes back only a sync word and the stored trailing bytes.
 */
package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FlacFrame extends FlacStreamBase {

   private boolean variableBlockSize;
   private int blockSize;
   private int sampleRate;
   private int channelCount;
   private int channelAssignment;
   private int bitsPerSample;
   private long totalSamples;
   private byte[] md5Signature;
   private FlacSubframe[] subframes;
   private int blockSizeCode;
   private int sampleRateCode;
   private int bitsPerSampleCode;
   private static final int SYNC_CODE = 16382;
   /**
    * Indexed by the 4-bit sample rate code; only codes 1 to 11 are looked up, since 0 takes the
    * stream-wide rate and 12 to 14 are read from the stream later.
    */
   private static final SampleRateEntry[] SAMPLE_RATES;
   /**
    * Channel assignment values that the constructor maps to two channels, as it does every value
    * of 8 or more.
    */
   protected static final int RIGHT_SIDE = 9;
   protected static final int MID_SIDE = 10;
   protected static final int LEFT_SIDE = 11;

   public FlacFrame(byte[] data, FlacStreamInfo frameHeaderSource) throws IOException {
      this(new ByteArrayInputStream(data), frameHeaderSource);
   }

   public FlacFrame(InputStream inputStream, FlacStreamInfo frameHeaderSource) throws IOException {
      this(readSyncCode(inputStream), inputStream, frameHeaderSource);
   }

   public FlacFrame(int firstByte, int secondByte, InputStream inputStream, FlacStreamInfo frameHeaderSource) throws IOException {
      this(readSyncWord(firstByte, secondByte), inputStream, frameHeaderSource);
   }

   public FlacFrame(int syncWord, InputStream inputStream, FlacStreamInfo frameHeaderSource) throws IOException {
      BitInputStream bitInputStream = new BitInputStream(inputStream);
      // Only bit 0 of the sync word is used here; bit 1 plays no part in parsing.
      this.variableBlockSize = (syncWord & 1) == 1;
      BitReader flacBitReader = new BitReader(bitInputStream);
      // These two nibbles, the channel and bits-per-sample fields and the reserved bit make 16
      // bits, a whole number of bytes, before the header continues with byte reads from
      // bitInputStream.
      this.blockSizeCode = flacBitReader.readBits(4);
      this.sampleRateCode = flacBitReader.readBits(4);
      // Block sizes 6 and 7 are stored after the frame number as 8 or 16 bit values
      int readBlockSizeByte = 0;
      int readBlockSizeShort = 0;
      if (this.blockSizeCode == 0) {
         this.blockSize = 0;
      } else if (this.blockSizeCode == 1) {
         this.blockSize = 192;
      } else if (this.blockSizeCode >= 2 && this.blockSizeCode <= 5) {
         // Codes 2 to 5 give 576, 1152, 2304 and 4608.
         this.blockSize = 576 * (int) Math.pow(2.0, this.blockSizeCode - 2);
      } else if (this.blockSizeCode == 6) {
         readBlockSizeByte = 1;
      } else if (this.blockSizeCode == 7) {
         readBlockSizeShort = 1;
      } else {
         // Codes 8 to 15 double from 256: code 8 gives 256, code 11 gives 2048, code 15 gives
         // 32768.
         this.blockSize = 256 * (int) Math.pow(2.0, this.blockSizeCode - 8);
      }
      // Code 0 reuses the stream-wide rate, while code 15 leaves sampleRate at its default 0, as
      // codes 12 to 14 do until their bytes are read below.
      if (this.sampleRateCode == 0) {
         this.sampleRate = frameHeaderSource.getSampleRate();
      } else if (this.sampleRateCode < SAMPLE_RATES.length) {
         // For example, code 9 maps to the 44.1 entry, whose hertz field is 44100.
         this.sampleRate = SAMPLE_RATES[this.sampleRateCode].hertz;
      }
      this.channelAssignment = flacBitReader.readBits(4);
      // Values 0 to 7 mean that many channels plus one, so 0 gives one channel and 7 gives eight.
      if (this.channelAssignment < 8) {
         this.channelCount = this.channelAssignment + 1;
      } else {
         this.channelCount = 2;
      }
      this.bitsPerSampleCode = flacBitReader.readBits(3);
      // Discards the reserved bit that closes the second header byte.
      flacBitReader.readBits(1);
      if (this.bitsPerSampleCode == 0) {
         this.bitsPerSample = frameHeaderSource.getBitsPerSample();
      } else if (this.bitsPerSampleCode == 1) {
         this.bitsPerSample = 8;
      } else if (this.bitsPerSampleCode == 2) {
         this.bitsPerSample = 12;
      } else if (this.bitsPerSampleCode == 3) {
         // Codes 3 and 7 leave bitsPerSample at 0.
         this.bitsPerSample = 0;
      } else if (this.bitsPerSampleCode == 4) {
         this.bitsPerSample = 16;
      } else if (this.bitsPerSampleCode == 5) {
         this.bitsPerSample = 20;
      } else if (this.bitsPerSampleCode == 6) {
         this.bitsPerSample = 24;
      } else if (this.bitsPerSampleCode == 7) {
         this.bitsPerSample = 0;
      }
      // The variable-length coded number comes before any extra block size or sample rate bytes,
      // so it must be read first.
      this.totalSamples = FlacBytes.readUtf8Number(bitInputStream);
      // The stored value is one less than the size, so a byte of 255 gives 256; the 16-bit form
      // for code 7 works the same way, up to 65536.
      if (readBlockSizeByte != 0) {
         this.blockSize = bitInputStream.read() + 1;
      }
      if (readBlockSizeShort != 0) {
         this.blockSize = FlacBytes.toUnsignedShort(bitInputStream.read(), bitInputStream.read()) + 1;
      }
      // Code 12 stores kilohertz in one byte (48 gives 48000), 13 stores hertz in 16 bits, and 14
      // stores tens of hertz in 16 bits (4410 gives 44100).
      if (this.sampleRateCode == 12) {
         this.sampleRate = 1000 * bitInputStream.read();
      }
      if (this.sampleRateCode == 13) {
         this.sampleRate = FlacBytes.toUnsignedShort(bitInputStream.read(), bitInputStream.read());
      }
      if (this.sampleRateCode == 14) {
         this.sampleRate = 10 * FlacBytes.toUnsignedShort(bitInputStream.read(), bitInputStream.read());
      }
      // Discards the single byte that ends the header, the CRC-8 position in the FLAC layout.
      bitInputStream.read();
      this.subframes = new FlacSubframe[this.channelCount];
      for (int channel = 0; channel < this.channelCount; channel++) {
         // Each subframe header is one padding bit, a 6-bit type and a wasted-bits flag; when the
         // flag is set, the count is readZerosRun() plus one.
         flacBitReader.readBits(1);
         int subframeType = flacBitReader.readBits(6);
         int wastedBits = flacBitReader.readBits(1);
         if (wastedBits == 1) {
            wastedBits = flacBitReader.readZerosRun() + 1;
         }
         // Stops with an IllegalArgumentException naming the 1-based channel when the reader has
         // run dry before this subframe.
         if (flacBitReader.isEndOfStream()) {
            throw new IllegalArgumentException("No data left to read subframe for channel " + (channel + 1) + " of " + this.channelCount);
         }
         // Subframes are read in channel order from the same bit reader, and this frame is passed
         // with every header field already set.
         this.subframes[channel] = FlacSubframe.read(subframeType, channel, wastedBits, this, flacBitReader);
      }
      // After readRemainingBits, two bytes are dropped and every byte still in the stream is kept
      // as md5Signature, which toBytes writes back.
      flacBitReader.readRemainingBits();
      bitInputStream.read();
      bitInputStream.read();
      this.md5Signature = bitInputStream.readRemainingBytes();
   }

   private static int readSyncCode(InputStream inputStream) throws IOException {
      // Java evaluates arguments left to right, so the first byte read is passed as firstByte.
      return readSyncWord(inputStream.read(), inputStream.read());
   }

   /**
    * Signals a bad start with an IllegalArgumentException rather than an IOException.
    */
   private static int readSyncWord(int firstByte, int secondByte) throws IOException {
      int _syncWord = FlacBytes.toUnsignedShort(firstByte, secondByte);
      if (!isSyncCode(_syncWord)) {
         throw new IllegalArgumentException("Frame Header start sync not found");
      }
      return _syncWord;
   }

   public static boolean isSyncWord(int firstByte, int secondByte) {
      return isSyncCode(FlacBytes.toUnsignedShort(firstByte, secondByte));
   }

   public static boolean isSyncCode(int syncWord) {
      // Shifting right by two drops the two low bits, so 65528 to 65531 all match.
      return syncWord >> 2 == SYNC_CODE;
   }

   @Override
   public byte[] toBytes() {
      // Only the two sync bytes and the stored trailing bytes are emitted; the parsed header
      // fields and subframes are not re-encoded.
      byte[] bytes = new byte[this.md5Signature.length + 2];
      // 65528 is the sync code shifted left by two; adding one sets the variable block size bit.
      int syncWord = 65528;
      if (this.variableBlockSize) {
         syncWord++;
      }
      FlacBytes.putUnsignedShort(bytes, 0, syncWord);
      System.arraycopy(this.md5Signature, 0, bytes, 2, this.md5Signature.length);
      return bytes;
   }

   public boolean isVariableBlockSize() {
      return this.variableBlockSize;
   }

   public int getBlockSize() {
      return this.blockSize;
   }

   public int getBitsPerSample() {
      return this.bitsPerSample;
   }

   public int getChannelCount() {
      return this.channelCount;
   }

   protected int getChannelAssignment() {
      return this.channelAssignment;
   }

   public long getTotalSamples() {
      return this.totalSamples;
   }

   public int getSampleRate() {
      return this.sampleRate;
   }

   public FlacSubframe[] getSubframes() {
      return this.subframes;
   }

   static {
      // Entry 0 is never read by the constructor, because code 0 is handled before the table
      // lookup.
      SAMPLE_RATES = new SampleRateEntry[]{new SampleRateEntry(0.0), new SampleRateEntry(88.2), new SampleRateEntry(176.4), new SampleRateEntry(192.0), new SampleRateEntry(8.0), new SampleRateEntry(16.0), new SampleRateEntry(22.05), new SampleRateEntry(24.0), new SampleRateEntry(32.0), new SampleRateEntry(44.1), new SampleRateEntry(48.0), new SampleRateEntry(96.0)};
   }

   protected static class SampleRateEntry {

      protected final double kilohertz;
      protected final int hertz;

      private SampleRateEntry(double kilohertz) {
         this.kilohertz = kilohertz;
         // Math.rint rounds to the nearest whole hertz, so a product such as 22.05 * 1000 lands on
         // 22050 even if the double falls slightly below it.
         this.hertz = (int) Math.rint(kilohertz * 1000.0);
      }
   }
}
