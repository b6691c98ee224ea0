// Stand-in for the game's equipment model info (later versions): the kinds of layers worn equipment draws.
package net.minecraft.client.resources.model;

public final class EquipmentClientInfo {
    private EquipmentClientInfo() {
    }

    public enum LayerType {
        HUMANOID,
        HUMANOID_LEGGINGS,
        WINGS
    }
}
