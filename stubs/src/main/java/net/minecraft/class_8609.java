// Stand-in for Minecraft's server common network handler (ServerCommonNetworkHandler), in intermediary names (the
// Fabric parts): the server's end of a player's connection. It is also what the mod's ServerGameConnectionAccessor
// mixin makes of it.
package net.minecraft;

import com.obretra.bradetix.mixin.ServerGameConnectionAccessor;

public class class_8609 implements ServerGameConnectionAccessor {
    protected final class_2535 field_45013;

    public class_8609(class_2535 connection) {
        this.field_45013 = connection;
    }

    @Override
    public class_2535 getConnection() {
        return field_45013;
    }

    public void method_14364(class_2596<?> packet) {
        field_45013.method_10743(packet);
    }

    public boolean method_48106() {
        return field_45013.method_10758();
    }
}
