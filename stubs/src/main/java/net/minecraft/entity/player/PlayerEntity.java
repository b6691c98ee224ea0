// Stand-in for the game's player under its Forge 1.16 (MCP) names: its profile, world (for the scoreboard) and the
// messages sent to it.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.entity.LivingEntity;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
    private final World world;
    private final GameProfile profile;

    protected PlayerEntity(World world, GameProfile profile) {
        this.world = world;
        this.profile = profile;
        this.uuid = profile.getId();
        world.addEntity(this);
    }

    /** The profile. */
    public GameProfile func_146103_bH() {
        return profile;
    }

    /** The name on the scoreboard. */
    public String func_195047_I_() {
        return profile.getName();
    }

    /** The world's scoreboard. */
    public Scoreboard func_96123_co() {
        return world.func_96441_U();
    }

    /** Sends a message to the player from a sender. */
    public abstract void func_145747_a(ITextComponent message, UUID sender);
}
