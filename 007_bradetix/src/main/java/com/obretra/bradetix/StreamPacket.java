/*
 * Byte packet that carries a StreamSource plus finished and closed flags, set through the full
 * constructor or the protected setters. The start index, timestamp and source index getters read
 * through to the source and need it non-null. getRemainingPackets returns 0 when no source is set.
 */
package com.obretra.bradetix;

public class StreamPacket extends AbstractPacket {
   private StreamSource source;
   private boolean finished;
   private boolean closed;

   /**
    * The last argument is stored as the closed flag.
    */
   protected StreamPacket(StreamSource streamSource, byte[] data, boolean finished, boolean resetFinished) {
      super(data);
      this.source = streamSource;
      this.finished = finished;
      this.closed = resetFinished;
   }

   public StreamPacket(byte[] data) {
      super(data);
   }

   protected void setSource(StreamSource source) {
      this.source = source;
   }

   protected void markFinished() {
      this.finished = true;
   }

   protected void markClosed() {
      this.closed = true;
   }

   protected StreamSource getSource() {
      return this.source;
   }

   public int getStartIndex() {
      return this.source.getStartIndex();
   }

   public long getTimestamp() {
      return this.source.getTimestamp();
   }

   public int getSourceIndex() {
      return this.source.getSourceIndex();
   }

   public int getRemainingPackets() {
      if (this.source == null) {
         return 0;
      } else {
         // When the data length differs from the frame count, the scale is the rounded-up ratio if
         // the data is longer and the plain fraction otherwise. For example, length 10 and
         // frameCount 4 give 3.0, and position 6 then yields rint(3.0 * 2) = 6.
         double scaleFactor = 1.0D;
         int length = this.getData().length;
         int frameCount = this.source.getFrameCount();
         if (frameCount != length) {
            if (length > frameCount){
               scaleFactor = (int)Math.ceil((double) length / frameCount);
            } else {
               scaleFactor = (double) length / (double) frameCount;
            }
         }

         return (int)Math.rint(scaleFactor * (double)(this.source.getPosition() - frameCount));
      }
   }

   public boolean isFinished() {
      return this.finished;
   }

   public boolean isClosed() {
      return this.closed;
   }
}
