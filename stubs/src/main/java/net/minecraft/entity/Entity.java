// Stand-in for the game's entity under its Forge 1.16 (MCP) names: id, UUID, position, sneaking, invisibility, team,
// riders, and the capabilities mods attach when it is made (Forge 1.16 posts AttachCapabilitiesEvent from the
// entity's constructor).
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.Direction;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.scoreboard.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    public double x;
    public double y;
    public double z;
    private boolean sneaking;
    private boolean invisible;
    private Team team;
    private final List<Entity> passengers = new ArrayList<>();
    private final List<ICapabilityProvider> capabilities;

    public Entity() {
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = List.copyOf(event.getCapabilities().values());
    }

    /** The id. */
    public int func_145782_y() {
        return id;
    }

    /** Sets the id. */
    public void func_145769_d(int id) {
        this.id = id;
    }

    /** The UUID. */
    public UUID func_110124_au() {
        return uuid;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** Whether it is sneaking. */
    public boolean func_226273_bm_() {
        return sneaking;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    /** Whether it is invisible. */
    public boolean func_82150_aj() {
        return invisible;
    }

    /** Whether the player can't see it: invisible, unless both are on a team whose members see invisible mates. */
    public boolean func_98034_c(PlayerEntity player) {
        if (!func_82150_aj()) return false;
        Team own = func_96124_cp();
        return player == null || own == null || !own.func_142054_a(player.func_96124_cp()) || !own.func_98297_h();
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /** Its team, or null. */
    public Team func_96124_cp() {
        return team;
    }

    public List<Entity> getPassengers() {
        return passengers;
    }

    /** Whether something rides it. */
    public boolean func_184207_aI() {
        return !passengers.isEmpty();
    }

    /** The first attached provider's data for the capability. */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }
}
