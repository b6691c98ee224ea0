// Stand-in for Minecraft's player: profile, abilities, food; messages go to the player's chat.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends net.minecraft.world.entity.Avatar {
    private static final net.minecraft.world.scores.Scoreboard scoreboard = new net.minecraft.world.scores.Scoreboard();
    private final net.minecraft.nbt.CompoundTag shoulderEntityLeft = new net.minecraft.nbt.CompoundTag();
    private final net.minecraft.nbt.CompoundTag shoulderEntityRight = new net.minecraft.nbt.CompoundTag();
    private final GameProfile gameProfile;
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public int experienceLevel;

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public Player(Level level, String name) {
        this(level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    public boolean isSpectator() {
        // Fixed at false in this stub, while the game gives true for a player in spectator mode.
        return false;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // This stub ignores actionBar and always sends the message to chat, while the game shows
        // it above the hotbar when actionBar is true.
        sendSystemMessage(message);
    }

    public net.minecraft.world.scores.Scoreboard getScoreboard() {
        return scoreboard;
    }

    public net.minecraft.nbt.CompoundTag getShoulderEntityLeft() {
        return shoulderEntityLeft;
    }

    public net.minecraft.nbt.CompoundTag getShoulderEntityRight() {
        return shoulderEntityRight;
    }

    /** SRG names (Forge): oBob, bob, the view bobbing of the last tick and this one (no walking here). */
    public float f_36099_;
    public float f_36100_;
    // SRG name (Forge 1.19): getGameProfile
    public GameProfile m_36316_() {
        return getGameProfile();
    }

    // SRG names (Forge 1.20): getScoreboard, getShoulderEntityLeft, getShoulderEntityRight, isModelPartShown (every
    // part is shown, as the game's options start)
    public net.minecraft.world.scores.Scoreboard m_36329_() {
        return getScoreboard();
    }

    public net.minecraft.nbt.CompoundTag m_36331_() {
        return getShoulderEntityLeft();
    }

    public net.minecraft.nbt.CompoundTag m_36332_() {
        return getShoulderEntityRight();
    }

    public boolean m_36170_(PlayerModelPart part) {
        return true;
    }
}
