/*
 * Reads the CarryOn carry data for a player and maps it to a local four-state enum.
 * isPlayerCarried uses that mapping to decide whether a living entity's vehicle is a player that
 * is carrying a player.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

/**
 * 静态工具类，用于检查与 CarryOn 模组相关的实体状态
 */
public class CarryOnChecks {
    /**
     * 判断实体是否被玩家以玩家方式携带
     *
     * @param entity 实体对象
     * @return 乘骑的玩家是否正在携带玩家
     */
    static boolean isPlayerCarried(class_1309 entity) {
        // Gives false when the vehicle is absent or is not a player; the pattern variable is bound
        // only when the instanceof test passes.
        return entity.method_5854() instanceof class_1657 vehicle && getCarryState(vehicle) == CarryState.PLAYER;
    }

    /**
     * 根据玩家的携带数据确定其携带状态
     *
     * @param player 玩家对象
     * @return 携带状态，包括方块、实体、玩家或无携带状态
     */
    static CarryState getCarryState(class_1657 player) {
        // The types are tested in the order block, entity, player, so if several were reported the
        // first match wins. With none of them, NONE is returned.
        CarryOnData carryData = CarryOnDataManager.getCarryData(player);
        if (carryData.isCarrying(CarryOnData.CarryType.BLOCK)) {
            return CarryState.BLOCK;
        }
        if (carryData.isCarrying(CarryOnData.CarryType.ENTITY)) {
            return CarryState.ENTITY;
        }
        if (carryData.isCarrying(CarryOnData.CarryType.PLAYER)) {
            return CarryState.PLAYER;
        }
        return CarryState.NONE;
    }

    enum CarryState {
        ENTITY,
        BLOCK,
        PLAYER,
        NONE
    }
}
