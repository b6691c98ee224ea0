/*
 * Header packet that checks its first header byte when built from a StreamPacket and, when
 * written, emits that type byte with an empty body.
 */
package com.obretra.bradetix;

import java.io.OutputStream;

public class TheoraCommentsPacket extends ValueNode implements ModeConstants {

    public TheoraCommentsPacket(StreamPacket streamPacket) {
        super(streamPacket, 7);
        byte[] header = getHeader();
        // Java bytes are signed, so -127 here is the unsigned value 129 that writePacket writes.
        if (header[0] != -127) {
            throw new IllegalArgumentException("Invalid type, not a Theora Commetns");
        }
    }

    /**
     * This form runs no header check.
     */
    public TheoraCommentsPacket() {
    }

    @Override // com.obretra.bradetix.ValueNode
    protected int getPacketType() {
        return 8;
    }

    @Override // com.obretra.bradetix.ValueNode
    protected boolean hasHeader() {
        return true;
    }

    @Override // com.obretra.bradetix.ValueNode
    protected void writePacket(byte[] bArr, int i) {
        VideoStreamFactory.writeHeader(bArr, 129, i);
    }

    @Override // com.obretra.bradetix.ValueNode
    protected void writeBody(OutputStream os) {
    }
}
