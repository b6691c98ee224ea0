/*
 * String keys for animation slots, grouped by a leading dotted segment: player, projectile, maid,
 * first-person arm and vehicle.
 */
package com.obretra.bradetix;

/**
 * Holds only public string constants and no behavior, so keys can be referenced without repeating
 * literals.
 */
public final class AnimationKeys {
    /**
     * The text before the first dot names the subject group, so keys from different groups never
     * collide even when the rest matches, as with player.main and vehicle.main.
     */
    public static final String PLAYER_MAIN = "player.main";
    public static final String PLAYER_HOLD_MAINHAND = "player.hold_mainhand";
    public static final String PLAYER_HOLD_OFFHAND = "player.hold_offhand";
    public static final String PLAYER_USE = "player.use";
    public static final String PLAYER_VEHICLE = "player.vehicle";
    public static final String PLAYER_PASSENGER = "player.passenger";
    public static final String PLAYER_SWING = "player.swing";
    /**
     * Pre and post keys share their base key's name with a pre_ or post_ marker, pairing, for
     * example, player.pre_main and player.post_main with player.main.
     */
    public static final String PLAYER_PRE_MAIN = "player.pre_main";
    public static final String PLAYER_POST_MAIN = "player.post_main";
    public static final String PLAYER_PRE_HOLD = "player.pre_hold";
    public static final String PLAYER_POST_HOLD = "player.post_hold";
    public static final String PLAYER_PRE_USE = "player.pre_use";
    public static final String PLAYER_POST_USE = "player.post_use";
    public static final String PLAYER_PRE_SWING = "player.pre_swing";
    public static final String PLAYER_POST_SWING = "player.post_swing";
    public static final String PLAYER_CARRY_ON = "player.carry_on";
    public static final String PLAYER_FIRE = "player.fire";
    public static final String PLAYER_PARCOOL = "player.parcool";
    /**
     * Constants ending in an underscore are prefixes, not complete keys; text is appended to form
     * one, e.g. appending 2 to PLAYER_PARALLEL_PREFIX yields player.parallel_2.
     */
    public static final String PLAYER_ARMOR_PREFIX = "player.armor_";
    public static final String PLAYER_PRE_PARALLEL_PREFIX = "player.pre_parallel_";
    public static final String PLAYER_PARALLEL_PREFIX = "player.parallel_";
    public static final String PLAYER_CAP = "player.cap";
    public static final String PLAYER_GUI_HOVER = "player.gui_hover";
    public static final String PLAYER_GUI_FOCUS = "player.gui_focus";
    /**
     * Projectile keys follow the same main, pre_main, post_main and parallel_ pattern as the
     * player group.
     */
    public static final String PROJECTILE_MAIN = "projectile.main";
    public static final String PROJECTILE_PRE_MAIN = "projectile.pre_main";
    public static final String PROJECTILE_POST_MAIN = "projectile.post_main";
    public static final String PROJECTILE_PARALLEL_PREFIX = "projectile.parallel_";
    public static final String MAID_MISC = "maid.misc";
    public static final String MAID_STATUE = "maid.statue";
    /**
     * This group's prefix spans two segments, fp.arm, so its keys carry two dots before the final
     * name.
     */
    public static final String FP_ARM_MISC = "fp.arm.misc";
    public static final String FP_ARM_PARALLEL_PREFIX = "fp.arm.parallel_";
    public static final String FP_ARM_ARMOR_PREFIX = "fp.arm.armor_";
    public static final String VEHICLE_MOVE = "vehicle.move";
    public static final String VEHICLE_MAIN = "vehicle.main";
    public static final String VEHICLE_RIDE = "vehicle.ride";
    public static final String VEHICLE_PRE_PARALLEL_PREFIX = "vehicle.pre_parallel_";
    public static final String VEHICLE_PARALLEL_PREFIX = "vehicle.parallel_";
    public static final String VEHICLE_PRE_MAIN = "vehicle.pre_main";
    public static final String VEHICLE_POST_MAIN = "vehicle.post_main";
}
