/*
 * Defines the string keys that name animation slots for players, projectiles, maids, first-person
 * arms and vehicles, and each value starts with a dotted category such as "player." or "vehicle.".
 * Several keys have pre_ and post_ companions: player main, hold, use and swing, and projectile
 * and vehicle main. The player and vehicle parallel prefixes have only a pre_ form. Constants
 * ending in an underscore are prefixes rather than whole keys, so a suffix has to be appended
 * before they name a single slot. All values are compile-time constants and are inlined into the
 * classes that use them, so a changed value only takes effect in code compiled against it.
 */
package com.obretra.bradetix;

/**
 * Field names do not always match their strings: PLAYER_BIKE holds "player.vehicle" and
 * PLAYER_BIKE_PASSENGER holds "player.passenger", so search by the string value when tracing where
 * a key is read. The holding keys are split by hand into hold_mainhand and hold_offhand, while
 * their pre and post hooks share one "hold" name. First-person arm keys use the two-segment
 * category "fp.arm." instead of a single segment like the other groups. The class is final and
 * holds only constants, with no methods of its own.
 */
public final class AnimationKeys {
    /**
     * 玩家主动画
     */
    public static final String PLAYER_MAIN = "player.main";

    /**
     * 玩家持有主手物品动画
     */
    public static final String PLAYER_HOLD_MAINHAND = "player.hold_mainhand";

    /**
     * 玩家持有副手物品动画
     */
    public static final String PLAYER_HOLD_OFFHAND = "player.hold_offhand";

    /**
     * 玩家使用物品动画
     */
    public static final String PLAYER_USE = "player.use";

    /**
     * 玩家乘坐载具动画
     */
    public static final String PLAYER_BIKE = "player.vehicle";

    /**
     * 玩家乘客（骑乘）动画
     */
    public static final String PLAYER_BIKE_PASSENGER = "player.passenger";

    /**
     * 玩家挥手动画
     */
    public static final String PLAYER_SWING = "player.swing";

    /**
     * 玩家主动画前置处理
     */
    public static final String PLAYER_PRE_MAIN = "player.pre_main";

    /**
     * 玩家主动画后置处理
     */
    public static final String PLAYER_POST_MAIN = "player.post_main";

    /**
     * 玩家持有物品前置处理
     */
    public static final String PLAYER_PRE_HOLD = "player.pre_hold";

    /**
     * 玩家持有物品后置处理
     */
    public static final String PLAYER_POST_HOLD = "player.post_hold";

    /**
     * 玩家使用物品前置处理
     */
    public static final String PLAYER_PRE_USE = "player.pre_use";

    /**
     * 玩家使用物品后置处理
     */
    public static final String PLAYER_POST_USE = "player.post_use";

    /**
     * 玩家挥手前置处理
     */
    public static final String PLAYER_PRE_SWING = "player.pre_swing";

    /**
     * 玩家挥手后置处理
     */
    public static final String PLAYER_POST_SWING = "player.post_swing";

    /**
     * 玩家搬运（carry on）动画
     */
    public static final String PLAYER_CARRY_ON = "player.carry_on";

    /**
     * 燃烧状态渲染动画
     */
    public static final String PLAYER_FIRE = "player.fire";

    /**
     * ParCool模组跑酷动作动画
     */
    public static final String PLAYER_PARCOOL = "player.parcool";

    /**
     * 盔甲槽动画
     */
    public static final String PLAYER_ARMOR_PREFIX = "player.armor_";

    /**
     * 可并行的特殊动画前置处理
     */
    public static final String PLAYER_PRE_PARALLEL_PREFIX = "player.pre_parallel_";

    /**
     * 可并行的特殊动画
     */
    public static final String PLAYER_PARALLEL_PREFIX = "player.parallel_";

    /**
     * 玩家 cap 动画
     */
    public static final String PLAYER_CAP = "player.cap";

    /**
     * 鼠标悬浮在模型上
     */
    public static final String PLAYER_GUI_HOVER = "player.gui_hover";

    /**
     * 设置为当前GUI的预览对象
     */
    public static final String PLAYER_GUI_FOCUS = "player.gui_focus";

    /**
     * 抛射物主动画
     */
    public static final String PROJECTILE_MAIN = "projectile.main";

    /**
     * 抛射物主动画前置处理
     */
    public static final String PROJECTILE_PRE_MAIN = "projectile.pre_main";

    /**
     * 抛射物主动画后置处理
     */
    public static final String PROJECTILE_POST_MAIN = "projectile.post_main";

    /**
     * 抛射物可并行的特殊动画
     */
    public static final String PROJECTILE_PARALLEL_PREFIX = "projectile.parallel_";

    /**
     * 女仆杂项动画
     */
    public static final String MAID_MISC = "maid.misc";

    /**
     * 女仆石像动画
     */
    public static final String MAID_STATUE = "maid.statue";

    /**
     * 第一人称视角模型杂项动画
     */
    public static final String FP_ARM_MISC = "fp.arm.misc";

    /**
     * 第一人称视角模型可并行的特殊动画
     */
    public static final String FP_ARM_PARALLEL_PREFIX = "fp.arm.parallel_";

    /**
     * 第一人称视角模型盔甲槽动画
     */
    public static final String FP_ARM_ARMOR_PREFIX = "fp.arm.armor_";

    /**
     * 载具移动动画
     */
    public static final String VEHICLE_MOVE = "vehicle.move";

    /**
     * 载具主动画
     */
    public static final String VEHICLE_MAIN = "vehicle.main";

    /**
     * 载具被骑乘动画
     */
    public static final String VEHICLE_RIDE = "vehicle.ride";

    /**
     * 载具可并行的特殊动画前置处理
     */
    public static final String VEHICLE_PRE_PARALLEL_PREFIX = "vehicle.pre_parallel_";

    /**
     * 载具可并行的特殊动画
     */
    public static final String VEHICLE_PARALLEL_PREFIX = "vehicle.parallel_";

    /**
     * 载具主动画前置处理
     */
    public static final String VEHICLE_PRE_MAIN = "vehicle.pre_main";

    /**
     * 载具主动画后置处理
     */
    public static final String VEHICLE_POST_MAIN = "vehicle.post_main";

}
