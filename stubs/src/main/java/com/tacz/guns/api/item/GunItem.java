// Stand-in for TaCZ's gun item: its gun id, gun type and fire mode.
package com.tacz.guns.api.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class GunItem extends Item {
    private final ResourceLocation gunId;
    private final String type;
    private String fireMode = "SEMI";

    public GunItem(ResourceLocation gunId, String type) {
        super(new Properties());
        this.gunId = gunId;
        this.type = type;
    }

    public ResourceLocation getGunId() {
        return gunId;
    }

    public String getType() {
        return type;
    }

    public String getFireMode() {
        return fireMode;
    }
}
