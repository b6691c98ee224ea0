// Stand-in for Minecraft's living entity: health, equipment by slot, status effects and the arm it swings; also what
// the mod's LivingEntityAccessor mixin makes of it (its living-entity flags can be set from outside).
package net.minecraft.world.entity;
import net.minecraft.world.phys.Vec3;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity implements com.obretra.bradetix.mixin.client.LivingEntityAccessor {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = getMaxHealth();
    public boolean swinging;
    public int swingTime;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    public InteractionHand swingingArm;
    protected ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    protected int useItemRemaining;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public int hurtTime;
    public int deathTime;
    public float xxa;
    public float yya;
    public float zza;
    private int livingEntityFlags;
    private BlockPos lastClimbablePos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public LivingEntity(Level level) {
        super(level);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public java.util.Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean addEffect(MobEffectInstance instance) {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Added(this, instance));
        activeEffects.put(instance.getEffect(), instance);
        return true;
    }

    /** Takes an effect away, unless a handler of the remove event keeps it. */
    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance instance = activeEffects.get(effect);
        if (instance == null || net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Remove(this, effect, instance)).isCanceled()) return false;
        activeEffects.remove(effect);
        return true;
    }

    /** A server tick of the effects: each counts down, and those run out are taken away. */
    public void tickEffects() {
        for (java.util.Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance instance = it.next();
            if (!instance.tick()) {
                net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Expired(this, instance));
                it.remove();
            }
        }
    }

    /** A shield raised: an item in use whose use animation is blocking. */
    public boolean isBlocking() {
        return isUsingItem() && useItem.getUseAnimation() == net.minecraft.world.item.ItemUseAnimation.BLOCK;
    }

    /** A hit for the given damage: a raised shield blocks it (unless a shield block handler cancels that). */
    public boolean hurt(float amount) {
        if (isBlocking() && !net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent(this, amount)).isCanceled()) return false;
        setHealth(getHealth() - amount);
        hurtTime = 10;
        return true;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return 20.0F;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public void startUsingItem(InteractionHand hand) {
        usedItemHand = hand;
        useItem = getItemInHand(hand);
        useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
    }

    public InteractionHand getUsedItemHand() {
        return usedItemHand;
    }

    /** Nobody sleeps in a bed here. */
    public boolean isSleeping() {
        return false;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    /** Lets go of the item being used: the item's release runs with the ticks of use left. */
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        useItem = ItemStack.EMPTY;
    }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
    }

    public boolean isBaby() {
        return false;
    }

    public float getScale() {
        return 1.0F;
    }

    protected void setLivingEntityFlag(int flag, boolean value) {
        livingEntityFlags = value ? livingEntityFlags | flag : livingEntityFlags & ~flag;
    }

    @Override
    public void setLivingFlag(int flag, boolean value) {
        setLivingEntityFlag(flag, value);
    }

    public boolean isAutoSpinAttack() {
        return (livingEntityFlags & 4) != 0;
    }

    public boolean onClimbable() {
        return lastClimbablePos != null;
    }

    public Optional<BlockPos> getLastClimbablePos() {
        return Optional.ofNullable(lastClimbablePos);
    }

    public Direction getBedOrientation() {
        return null;
    }

    public float getEyeHeight(Pose pose) {
        return pose == Pose.SLEEPING ? 0.2F : pose == Pose.CROUCHING ? 1.27F : 1.62F;
    }

    public int getTicksUsingItem() {
        return isUsingItem() ? useItem.getItem().getUseDuration(useItem, this) - useItemRemaining : 0;
    }

    /** Takes the damage unless still invulnerable from the last hit; then invulnerable for 20 ticks. */
    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (f_19802_ > 10 || amount <= 0) return false;
        setHealth(getHealth() - amount);
        f_19802_ = 20;
        hurtTime = 10;
        return true;
    }

    /** Pushed away from the direction (x, z) with the strength, and up a little when on the ground. */
    public void knockback(double strength, double x, double z) {
        if (strength <= 0) return;
        Vec3 motion = getDeltaMovement();
        Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(new Vec3(motion.x / 2 - push.x, onGround() ? Math.min(0.4, motion.y / 2 + strength) : motion.y, motion.z / 2 - push.z));
    }

    // SRG names (Forge): swinging, swingTime, swingingArm; hurt, knockback, getItemInHand, hasEffect, getEffect
    public boolean f_20911_;
    public int f_20913_;
    public InteractionHand f_20912_;

    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        return hurt(source, amount);
    }

    public void m_147240_(double strength, double x, double z) {
        knockback(strength, x, z);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemInHand(hand);
    }

    public boolean m_21023_(Holder<MobEffect> effect) {
        return hasEffect(effect);
    }

    public MobEffectInstance m_21124_(Holder<MobEffect> effect) {
        return getEffect(effect);
    }

    // SRG names (Forge): getMainHandItem, getOffhandItem
    public ItemStack m_21205_() {
        return getMainHandItem();
    }

    public ItemStack m_21206_() {
        return getOffhandItem();
    }

    // SRG names (Forge 1.20): hurtTime, deathTime (their own fields), getBedOrientation, isAutoSpinAttack,
    // onClimbable, getLastClimbablePos, getEyeHeight(Pose)
    public int f_20916_;
    public int f_20919_;

    public Direction m_21259_() {
        return getBedOrientation();
    }

    public boolean m_21209_() {
        return isAutoSpinAttack();
    }

    public boolean m_6147_() {
        return onClimbable();
    }

    public Optional<BlockPos> m_21227_() {
        return getLastClimbablePos();
    }

    public float m_20236_(Pose pose) {
        return getEyeHeight(pose);
    }
}
