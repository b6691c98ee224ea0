// Stand-in for Minecraft's entity: id, UUID, level, position (current and previous tick), rotation,
// motion, vehicle, name, age.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps an entity's state in plain fields, with no physics, synced data or network; unlike the
 * game's Entity, most queries here ignore the entity's type, pose and team.
 */
public class Entity implements net.neoforged.neoforge.attachment.IAttachmentHolder, net.minecraftforge.common.capabilities.ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    public double xo;
    public double yo;
    public double zo;
    public double xOld;
    public double yOld;
    public double zOld;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private Component customName;
    private boolean removed;
    public int tickCount;
    public float fallDistance;
    public float yRotO;
    public float xRotO;
    /**
     * No method here sets these flags, so each stays false and fire ticks stay 0, where the game
     * updates them from movement, water and fire.
     */
    private boolean invisible;
    private boolean inWater;
    private boolean swimming;
    private boolean onGround;
    private boolean sprinting;
    private int remainingFireTicks;
    private final java.util.Map<net.neoforged.neoforge.attachment.AttachmentType<?>, Object> attachments = new java.util.HashMap<>();
    private final net.minecraft.nbt.CompoundTag persistentData = new net.minecraft.nbt.CompoundTag();
    private net.minecraft.world.entity.Pose pose = net.minecraft.world.entity.Pose.STANDING;
    private final java.util.Map<net.minecraft.resources.ResourceLocation, net.minecraftforge.common.capabilities.ICapabilityProvider> capabilities = new java.util.LinkedHashMap<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Entity(Level level) {
        this(new EntityType<>("entity"), level);
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** Only players hold a permission level. */
    public boolean hasPermissions(int level) {
        return false;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getEyeY() {
        return y + getEyeHeight();
    }

    public float getEyeHeight() {
        // Fixed at the player's standing eye height here, where the game takes it from the entity
        // type and pose.
        return 1.62F;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /**
     * The game's setPos leaves xo, yo and zo alone; this stub copies the current position into
     * them and their SRG twins on every call, but not into xOld, yOld and zOld.
     */
    public void setPos(double x, double y, double z) {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        this.f_19854_ = this.xo;
        this.f_19855_ = this.yo;
        this.f_19856_ = this.zo;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    /** The yaw at a point between the last tick and this one. */
    public float getYRot(float partialTick) {
        return getViewYRot(partialTick);
    }

    /** Where a passenger sits on this entity (its position, raised to its eye height). */
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return position().add(0.0, getEyeHeight(), 0.0);
    }

    /** Where this entity attaches to a vehicle, from its feet. */
    public Vec3 getVehicleAttachmentPoint(Entity vehicle) {
        return Vec3.ZERO;
    }

    public float getViewYRot(float partialTick) {
        return partialTick == 1.0f ? getYRot() : Mth.lerp(partialTick, yRotO, getYRot());
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public List<Entity> getPassengers() {
        return passengers;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public Component getName() {
        return customName != null ? customName : Component.translatable(type.getDescriptionId());
    }

    public Component getDisplayName() {
        return getName();
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void tick() {
        // Only counts the tick here; the game's tick runs the entity's whole per-tick update.
        tickCount++;
    }

    public void resetFallDistance() {
        fallDistance = 0;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Always plays in the players' sound source, even for a silent entity, where the game
        // skips silent entities and uses the entity's own source.
        level.playSound(null, x, y, z, sound, SoundSource.PLAYERS, volume, pitch);
    }

    public void sendSystemMessage(Component message) {
    }

    public boolean isInvisible() {
        return invisible;
    }

    public boolean isInvisibleTo(net.minecraft.world.entity.player.Player player) {
        // Ignores spectators and teams here; in the game a spectator, or a teammate on a team that
        // sees friendly invisibles, still sees the entity.
        return isInvisible();
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public boolean shouldRiderSit() {
        return true;
    }

    /**
     * Always false here; the game reports a sneaking entity as discrete.
     */
    public boolean isDiscrete() {
        return false;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public boolean isSpectator() {
        return false;
    }

    /** NeoForge's free-form data kept with the entity. */
    public net.minecraft.nbt.CompoundTag getPersistentData() {
        return persistentData;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(net.neoforged.neoforge.attachment.AttachmentType<T> type) {
        T data = (T) attachments.get(type);
        if (data == null) {
            data = type.create(this);
            attachments.put(type, data);
        }
        return data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T setData(net.neoforged.neoforge.attachment.AttachmentType<T> type, T data) {
        return (T) attachments.put(type, data);
    }

    @Override
    public boolean hasData(net.neoforged.neoforge.attachment.AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    /** Forge: the first attached provider's data for the capability, or none. */
    @Override
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> capability, net.minecraft.core.Direction side) {
        for (net.minecraftforge.common.capabilities.ICapabilityProvider provider : capabilities.values()) {
            net.minecraftforge.common.util.LazyOptional<T> data = provider.getCapability(capability, side);
            if (data.isPresent()) return data;
        }
        return net.minecraftforge.common.util.LazyOptional.empty();
    }

    /** Forge: posts AttachCapabilitiesEvent for this entity on the game bus and keeps the providers attached to it. */
    public void gatherCapabilities() {
        net.minecraftforge.event.AttachCapabilitiesEvent<Entity> event = new net.minecraftforge.event.AttachCapabilitiesEvent<>(this);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    public net.minecraft.world.entity.Pose getPose() {
        return pose;
    }

    public void setPose(net.minecraft.world.entity.Pose pose) {
        this.pose = pose;
    }

    public net.minecraft.world.scores.PlayerTeam getTeam() {
        // No team here; the game looks the entity's team up on the scoreboard.
        return null;
    }

    public boolean isInWater() {
        return inWater;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public float distanceTo(Entity other) {
        double dx = getX() - other.getX();
        double dy = getY() - other.getY();
        double dz = getZ() - other.getZ();
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** The entity's box: 0.6 wide, 1.8 high, standing at its position. */
    public net.minecraft.world.phys.AABB getBoundingBox() {
        return new net.minecraft.world.phys.AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + 1.8, getZ() + 0.3);
    }

    public net.minecraft.world.damagesource.DamageSources damageSources() {
        return new net.minecraft.world.damagesource.DamageSources();
    }

    /** Forge: the capability's value attached to this entity (gatherCapabilities), or none. */
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> capability) {
        return getCapability(capability, null);
    }

    // SRG names (Forge): invulnerableTime; level, position, getYRot, getBoundingBox, damageSources, sendSystemMessage, getVehicle
    public int f_19802_;
    /** SRG names (Forge): walkDist, walkDistO, how far the entity has walked, now and a tick ago (no walking here). */
    public float f_19787_;
    public float f_19867_;

    public Level m_9236_() {
        return level();
    }

    public Vec3 m_20182_() {
        return position();
    }

    /** SRG names (Forge 1.20): onGround, isInWater, isSprinting. */
    public boolean m_20096_() {
        return onGround();
    }

    public boolean m_20069_() {
        return isInWater();
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public float m_146908_() {
        return getYRot();
    }

    public net.minecraft.world.phys.AABB m_20191_() {
        return getBoundingBox();
    }

    public net.minecraft.world.damagesource.DamageSources m_269291_() {
        return damageSources();
    }

    public void m_213846_(Component message) {
        sendSystemMessage(message);
    }

    public Entity m_20202_() {
        return getVehicle();
    }

    // SRG names (Forge 1.19): getUUID, isInvisible
    public UUID m_20148_() {
        return getUUID();
    }

    public boolean m_20145_() {
        return isInvisible();
    }

    /** SRG name (Forge 1.19): getId. */
    public int m_19879_() {
        return getId();
    }

    // SRG names (Forge): xo, yo, zo (kept with them by setPos); getX, getY, getZ, blockPosition
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;

    public double m_20185_() {
        return getX();
    }

    public double m_20186_() {
        return getY();
    }

    public double m_20189_() {
        return getZ();
    }

    public BlockPos m_20183_() {
        return blockPosition();
    }

    // SRG names (Forge 1.20): tickCount (its own field), getPose, isInvisibleTo, isDiscrete, isSpectator,
    // hasCustomName, getTeam, isVehicle, getScoreboardName (an entity's: its UUID)
    public int f_19797_;

    public net.minecraft.world.entity.Pose m_20089_() {
        return getPose();
    }

    public boolean m_20177_(net.minecraft.world.entity.player.Player player) {
        return isInvisibleTo(player);
    }

    public boolean m_20163_() {
        return isDiscrete();
    }

    public boolean m_5833_() {
        return isSpectator();
    }

    public boolean m_8077_() {
        return hasCustomName();
    }

    public net.minecraft.world.scores.Team m_5647_() {
        return getTeam();
    }

    public boolean m_20160_() {
        return isVehicle();
    }

    public String m_6302_() {
        return getStringUUID();
    }
}
