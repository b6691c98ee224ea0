package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

/**
 * What a player carries with Carry On; call only when Carry On is loaded.
 */
public class CarryOnUtil {

    /**
     * True when the entity rides a player who carries a player.
     */
    public static boolean isPrincess(Entity entity) {
        return entity.getVehicle() instanceof Player vehicle && getType(vehicle) == CarryOnType.PLAYER;
    }

    /**
     * Checked in the order BLOCK, ENTITY, PLAYER; the first match wins.
     */
    public static CarryOnType getType(Player player) {
        CarryOnData carryData = CarryOnDataManager.getCarryData(player);
        if (carryData.isCarrying(CarryOnData.CarryType.BLOCK)) {
            return CarryOnType.BLOCK;
        }
        if (carryData.isCarrying(CarryOnData.CarryType.ENTITY)) {
            return CarryOnType.ENTITY;
        }
        if (carryData.isCarrying(CarryOnData.CarryType.PLAYER)) {
            return CarryOnType.PLAYER;
        }
        return CarryOnType.NONE;
    }

    public enum CarryOnType {
        ENTITY,
        BLOCK,
        PLAYER,
        NONE
    }
}
