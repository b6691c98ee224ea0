/*
 * Decodes one channel of a FLAC frame into an int array sized to the block. read picks the coding
 * by subframe type and stores warm-up samples and residuals in that array. predict then rebuilds
 * samples from the residuals in place, and wasted bits are restored last by a left shift.
 */
package com.obretra.bradetix;

import java.io.IOException;

/**
 * One channel of a FLAC frame: constant, verbatim, fixed-predictor or LPC coded, with Rice-coded
 * residuals, decoded to its samples.
 */
public class FlacSubframe {
    private static final int[][] FIXED_COEFFICIENTS = {{}, {1}, {2, -1}, {3, -3, 1}, {4, -6, 4, -1}};

    private final int[] samples;

    private FlacSubframe(int[] samples) {
        this.samples = samples;
    }

    public static FlacSubframe read(int type, int channel, int wastedBits, FlacFrame frame, BitReader reader) throws IOException {
        // The side channel of a stereo decorrelated frame carries one extra bit.
        int assignment = frame.getChannelAssignment();
        // Channel 0 is the side channel under RIGHT_SIDE; channel 1 is the side channel under
        // MID_SIDE and the other assignment tested.
        boolean side = assignment == FlacFrame.RIGHT_SIDE ? channel == 0 : (assignment == 8 || assignment == FlacFrame.MID_SIDE) && channel == 1;
        int bits = frame.getBitsPerSample() + (side ? 1 : 0) - wastedBits;
        int[] samples = new int[frame.getBlockSize()];
        if (type == 0) {
            java.util.Arrays.fill(samples, readSigned(reader, bits));
        } else if (type == 1) {
            for (int i = 0; i < samples.length; i++) {
                samples[i] = readSigned(reader, bits);
            }
        } else if (type >= 8 && type <= 12) {
            // The fixed order is type minus 8: type 10 gives order 2 and coefficients {2, -1}, so
            // each sample is residual + 2*previous - the one before.
            int order = type - 8;
            readWarmUp(reader, samples, order, bits);
            readResiduals(reader, samples, order);
            predict(samples, FIXED_COEFFICIENTS[order], 0);
        } else if (type >= 32) {
            int order = type - 31;
            readWarmUp(reader, samples, order, bits);
            // Precision spans 1 to 16 bits; the shift is a signed 5-bit value.
            int precision = reader.readBits(4) + 1;
            int shift = readSigned(reader, 5);
            int[] coefficients = new int[order];
            for (int i = 0; i < order; i++) {
                coefficients[i] = readSigned(reader, precision);
            }
            readResiduals(reader, samples, order);
            predict(samples, coefficients, shift);
        } else {
            throw new IllegalArgumentException("Reserved subframe type " + type);
        }
        // Samples were coded with wastedBits fewer bits, so wastedBits 2 turns a decoded 3 into
        // 12.
        if (wastedBits > 0) {
            for (int i = 0; i < samples.length; i++) {
                samples[i] <<= wastedBits;
            }
        }
        return new FlacSubframe(samples);
    }

    private static int readSigned(BitReader reader, int bits) throws IOException {
        // Sign-extends the low bits: with bits 4, a raw 14 (1110) becomes -2.
        return reader.readBits(bits) << (32 - bits) >> (32 - bits);
    }

    private static void readWarmUp(BitReader reader, int[] samples, int order, int bits) throws IOException {
        for (int i = 0; i < order; i++) {
            samples[i] = readSigned(reader, bits);
        }
    }

    /**
     * Stores the residuals after the warm-up samples; the first partition is shorter by the
     * predictor order.
     */
    private static void readResiduals(BitReader reader, int[] samples, int order) throws IOException {
        int parameterBits = reader.readBits(2) == 0 ? 4 : 5;
        int escape = (1 << parameterBits) - 1;
        int partitions = 1 << reader.readBits(4);
        int position = order;
        for (int partition = 0; partition < partitions; partition++) {
            // Partitions end at multiples of block size over partition count: block 4096, 4
            // partitions and order 2 give the first 1022 residuals and the rest 1024 each.
            int end = (partition + 1) * (samples.length / partitions);
            int parameter = reader.readBits(parameterBits);
            // An all-ones parameter escapes to raw signed values of a 5-bit width; width 0 means
            // all-zero residuals.
            if (parameter == escape) {
                int rawBits = reader.readBits(5);
                for (; position < end; position++) {
                    samples[position] = rawBits == 0 ? 0 : readSigned(reader, rawBits);
                }
            } else {
                for (; position < end; position++) {
                    int folded = reader.readZerosRun() << parameter | reader.readBits(parameter);
                    // Undoes zig-zag folding: 4 gives 2, 5 gives -3.
                    samples[position] = folded >>> 1 ^ -(folded & 1);
                }
            }
        }
    }

    private static void predict(int[] samples, int[] coefficients, int shift) {
        for (int i = coefficients.length; i < samples.length; i++) {
            long sum = 0;
            for (int j = 0; j < coefficients.length; j++) {
                sum += (long) coefficients[j] * samples[i - 1 - j];
            }
            // Adds the prediction to the stored residual, and the prediction reads earlier samples
            // that are already rebuilt, so the loop must run left to right.
            samples[i] += (int) (sum >> shift);
        }
    }

    public int[] getSamples() {
        return samples;
    }
}
