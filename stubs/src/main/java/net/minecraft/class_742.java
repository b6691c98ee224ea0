// Stand-in for Minecraft's client-side player (AbstractClientPlayerEntity), in intermediary names (the Fabric parts).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    public float field_3900;
    public float field_3899;
    public float field_3898;
}
