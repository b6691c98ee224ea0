// Stand-in for Minecraft's packet buffer with registry access (RegistryByteBuf), in intermediary names (the Fabric
// parts): what custom payloads are encoded into.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    public class_9129(ByteBuf source) {
        super(source);
    }

    public class_9129 method_53002(int value) {
        writeInt(value);
        return this;
    }
}
