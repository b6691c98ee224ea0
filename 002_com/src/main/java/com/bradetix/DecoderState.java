/*
 * Holds decoder state: two ChannelState slots, a BitModelSet and integer counters. They are
 * created once and zeroed by reset, so one instance can be reused. initChannel resets a single
 * channel and then seeds its state, prevState and count.
 */
package com.bradetix;

class DecoderState {
   final ChannelState[] channels = new ChannelState[2];
   final BitModelSet bitModels = new BitModelSet();
   int position = 0;
   int bitCount = 0;
   int lastValue = 0;
   int prevValue = 0;
   int stepSize = 0;
   int blockIndex = 0;
   int lastDelta = 0;
   int pending = 0;

   DecoderState() {
      // Fills both slots here so that reset never meets a null channel.
      for (int i = 0; i < 2; i++) {
         this.channels[i] = new ChannelState();
      }
   }

   void reset() {
      for (int i = 0; i < 2; i++) {
         this.channels[i].reset();
      }
      this.bitModels.reset();
      this.position = 0;
      this.bitCount = 0;
      this.lastValue = 0;
      this.prevValue = 0;
      this.stepSize = 0;
      this.blockIndex = 0;
      this.lastDelta = 0;
      this.pending = 0;
   }

   static int initChannel(ChannelState channel) {
      int result = 0;
      channel.reset();
      channel.state = FixedPointMath.mulHigh(FixedPointMath.toFixed(3932160) - 2048, 8);
      channel.prevState = channel.state;
      channel.count = 1;
      // result stays 0, so the value returned depends only on the channel's lastValue after reset.
      return result + SignMath.sign(channel.lastValue);
   }
}
