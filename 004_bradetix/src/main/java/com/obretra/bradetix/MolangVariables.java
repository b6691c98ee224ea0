/*
 * Builds the table of named Molang variables and functions that model expressions can query. The
 * private constructor registers each name once, pairing it with either a handler object or a
 * lambda or method reference that reads from a ModelContext. The register variant chosen decides
 * which kind of context the entry expects: general, entity, player, angle, owner, throwable, hook
 * or projectile. The static helpers further down compute the less direct values. The dump entries
 * write text through the context's log and return null instead of a value.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.FishingHookAccessor;
import com.obretra.bradetix.mixin.client.ThrowableItemProjectileAccessor;

import java.util.Comparator;
import java.util.Locale;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1453;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1679;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3857;
import net.minecraft.class_4050;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class MolangVariables extends VariableRegistry {
    /**
     * The constructor is private, so instances come only from the supplier handed to this holder,
     * and every registration below runs inside that construction.
     */
    public static final InstanceHolder<MolangVariables> INSTANCE = new InstanceHolder<>(MolangVariables::new);

    private MolangVariables() {
        register("dump_equipped_item", new EquippedItemDumper());
        register("dump_relative_block", new DisplayInfoHandler());
        // The explicit cast gives the method reference its target type, CompiledExpression over a
        // ModelContext<Object>, before it reaches register.
        register("dump_mods", (CompiledExpression<Object, ModelContext<Object>>) MolangVariables::dumpMods);
        registerValue("dump_effects", MolangVariables::dumpEffects);
        registerValue("dump_biome", MolangVariables::dumpBiome);
        register("mod_version", new ModVersionFunction());
        register("equipped_enchantment_level", new EnchantmentLevelProvider());
        register("effect_level", new EffectCounter());
        register("relative_block_name", new BlockIdFunction());
        register("relative_block_name_any", new BlockIdMatcher());
        register("bone_rot", new AngleProvider());
        register("bone_pos", new ScaleStateFactory());
        register("bone_scale", new TriangularProvider());
        register("bone_pivot_abs", new TransformFactory());
        register("head_yaw", (CompiledExpression<Object, ModelContext<Object>>) context -> context.getModelData().headYaw);
        register("head_pitch", (CompiledExpression<Object, ModelContext<Object>>) context -> context.getModelData().negatedPitch);
        // Yields 0, 1 or 2 from the level's weather checks in getBiomeCategory, not from any biome
        // lookup.
        register("weather", (CompiledExpression<Object, ModelContext<Object>>) context -> getBiomeCategory(context.getLevel()));
        // Takes the level's registry key from method_27983 and returns its identifier as a
        // namespace:path string.
        register("dimension_name", (CompiledExpression<Object, ModelContext<Object>>) context -> context.getLevel().method_27983().method_29177().toString());
        register("fps", (CompiledExpression<Object, ModelContext<Object>>) context -> class_310.method_1551().method_47599());
        // Divides the renderer's delta ticks by 20 to get seconds at 20 ticks per second; for
        // example, 1 tick gives 0.05.
        register("time_delta", (CompiledExpression<Object, ModelContext<Object>>) context -> context.getAnimator().getEntityRenderer().getDeltaTicks() / 20.0f);
        registerValue("ground_speed2", MolangVariables::getHorizontalSpeed);
        registerValue("input_vertical", EntityYawMath::getYawOffset);
        registerValue("input_horizontal", EntityYawMath::getYawOffsetWrapped);
        registerValue("person_view", PerspectiveUtil::getPerspectiveOrdinal);
        registerValue("rendering_in_paperdoll", context -> EntityPreviewRenderer.isPreviewRendering());
        registerValue("rendering_in_inventory", PerspectiveUtil::shouldRender);
        registerValue("block_light", context -> context.getLevel().method_8314(class_1944.field_9282, context.getEntity().method_24515()));
        registerValue("sky_light", context -> context.getLevel().method_8314(class_1944.field_9284, context.getEntity().method_24515()));
        registerValue("is_passenger", context -> context.getEntity().method_5765());
        registerValue("is_sleep", context -> context.getEntity().method_18376() == class_4050.field_18078);
        // Both conditions must hold: method_24828 must be true and the pose must be field_18081.
        // The pose alone is not enough.
        registerValue("is_sneak", context -> context.getEntity().method_24828() && context.getEntity().method_18376() == class_4050.field_18081);
        registerValue("biome_category", context -> getProjectileOwnerName(context.getEntity()));
        registerValue("is_open_air", context -> isOpenAir(context.getEntity()));
        registerValue("eye_in_water", context -> context.getEntity().method_5869());
        registerValue("frozen_ticks", context -> context.getEntity().method_32312());
        registerValue("air_supply", context -> context.getEntity().method_5669());
        registerValue("delta_movement_length", context -> context.getEntity().method_18798().method_1033());
        registerEntityValue("has_helmet", context -> hasEquipped(context.getEntity(), class_1304.field_6169));
        registerEntityValue("has_chest_plate", context -> hasEquipped(context.getEntity(), class_1304.field_6174));
        registerEntityValue("has_leggings", context -> hasEquipped(context.getEntity(), class_1304.field_6172));
        registerEntityValue("has_boots", context -> hasEquipped(context.getEntity(), class_1304.field_6166));
        registerEntityValue("has_mainhand", context -> hasEquipped(context.getEntity(), class_1304.field_6173));
        registerEntityValue("has_offhand", context -> hasEquipped(context.getEntity(), class_1304.field_6171));
        // Unlike the has_* slot checks above, this one asks EquipmentHelper.getShieldItem for a
        // single stack and tests only that it is not empty.
        registerEntityValue("has_elytra", context -> !EquipmentHelper.getShieldItem(context.getEntity()).method_7960());
        registerEntityValue("is_riptide", context -> context.getEntity().method_6123());
        registerEntityValue("armor_value", context -> context.getEntity().method_6096());
        registerEntityValue("hurt_time", context -> context.getEntity().field_6235);
        registerEntityValue("is_close_eyes", context -> isCloseEyes(context.getRenderer(), context.getEntity()));
        registerEntityValue("on_ladder", context -> context.getEntity().method_6101());
        registerEntityValue("ladder_facing", new BlockFacingProvider());
        registerEntityValue("arrow_count", context -> context.getEntity().method_6022());
        registerEntityValue("stinger_count", context -> context.getEntity().method_21753());
        registerEntityValue("entity_type", MolangVariables::getEntityType);
        // Both flags compare against the strings from getEntityType, so they follow its special
        // cases: any class_1657 becomes "player", and only the touhou_little_maid:maid id becomes
        // "maid".
        registerEntityValue("is_player", context -> "player".equals(getEntityType(context)));
        registerEntityValue("is_maid", context -> "maid".equals(getEntityType(context)));
        registerEntityValue("food_level", MolangVariables::getFoodLevel);
        // These three names resolve through helpers that prefer the PlayerModelCache state when
        // the animator is one, and otherwise read the entity's own fields.
        registerEntityValue("xxa", MolangVariables::getHeadYaw);
        registerEntityValue("yya", MolangVariables::getHeadPitch);
        registerEntityValue("zza", MolangVariables::getBodyYaw);
        registerEntityValue("mainhand_charged_crossbow", context -> isChargedCrossbow(context, class_1268.field_5808));
        registerEntityValue("offhand_charged_crossbow", context -> isChargedCrossbow(context, class_1268.field_5810));
        registerEntityValue("is_fishing", MolangVariables::isUsingItemInHand);
        registerPlayerValue("texture_name", new TextureNameProvider());
        registerPlayerValue("first_person_mod_hide", new PlayerCondition());
        registerPlayerValue("has_left_shoulder_parrot", context -> hasParrot(context.getEntity(), true));
        registerPlayerValue("has_right_shoulder_parrot", context -> hasParrot(context.getEntity(), false));
        registerPlayerValue("left_shoulder_parrot_variant", context -> getParrotVariant(context.getEntity(), true));
        registerPlayerValue("right_shoulder_parrot_variant", context -> getParrotVariant(context.getEntity(), false));
        registerPlayerValue("attack_damage", context -> context.getEntity().method_45325(class_5134.field_23721));
        registerPlayerValue("attack_speed", context -> context.getEntity().method_45325(class_5134.field_23723));
        registerPlayerValue("attack_knockback", context -> context.getEntity().method_45325(class_5134.field_23722));
        registerPlayerValue("movement_speed", context -> context.getEntity().method_45325(class_5134.field_23719));
        registerPlayerValue("knockback_resistance", context -> context.getEntity().method_45325(class_5134.field_23718));
        registerPlayerValue("luck", context -> context.getEntity().method_45325(class_5134.field_23726));
        // The entries from here to nametag_distance return fixed numbers and never read the
        // context.
        registerPlayerValue("block_reach", context -> 4.5);
        registerPlayerValue("entity_reach", context -> 3);
        registerPlayerValue("swim_speed", context -> 1);
        registerPlayerValue("entity_gravity", context -> 0.08);
        registerPlayerValue("step_height_addition", context -> 0);
        registerPlayerValue("nametag_distance", context -> 64);
        // Each elytra field goes through Math.toDegrees, so the stored values are treated as
        // radians; for example, 1.5708 becomes about 90.
        registerAngle("elytra_rot_x", context -> Math.toDegrees(context.getEntity().field_3900));
        registerAngle("elytra_rot_y", context -> Math.toDegrees(context.getEntity().field_3899));
        registerAngle("elytra_rot_z", context -> Math.toDegrees(context.getEntity().field_3898));
        register("first_order", new AttackAnimationHandler());
        register("second_order", new ExpressionStoreFunction());
        register("particle", new ParticleFunction(false));
        register("abs_particle", new ParticleFunction(true));
        register("perlin_noise", new PerlinNoiseFunction());
        register("play_sound", new SoundFunctions.PlaySound());
        register("stop_sound", new SoundFunctions.StopSound());
        register("stop_all_sounds", new SoundFunctions.StopAllSounds());
        register("keyboard", new InputFunctions.Keyboard());
        register("mouse", new InputFunctions.Mouse());
        register("sync", new SyncFunction());
        // Passes the entity from method_24921 through context.wrap rather than returning it raw.
        registerOwnerValue("projectile_owner", context -> context.wrap(context.getEntity().method_24921()));
        registerThrowableValue("throwable_item", MolangVariables::getThrownItemId);
        registerHookValue("hooked_in", MolangVariables::getFishingHookTargetName);
        registerHookValue("is_biting", context -> ((FishingHookAccessor) context.getEntity()).isHookInGround());
        // Each of these casts the projectile to SpawnArguments, so every entity reaching
        // registerProjectileValue must implement that interface, or the cast throws
        // ClassCastException.
        registerProjectileValue("on_ground_time", context -> ((SpawnArguments) context.getEntity()).getCount());
        registerProjectileValue("in_ground", context -> ((SpawnArguments) context.getEntity()).isLooping());
        registerProjectileValue("is_spectral_arrow", context -> context.getEntity() instanceof class_1679);
        registerProjectileValue("shoot_item_id", context -> ((SpawnArguments) context.getEntity()).getName());

        // Runs after every built-in name above is registered, and hands this registry to
        // ItemSetCreator so it can add its own entries.
        ItemSetCreator.register(this);
    }

    /**
     * Reads the entity through the FishingHookAccessor's getAngler. When that is null the result
     * is an empty string; otherwise it is the registry id of the entity's type as a namespace:path
     * string.
     */
    private static String getFishingHookTargetName(ModelContext<class_1536> modelContext) {
        class_1297 hookedEntity = ((FishingHookAccessor) modelContext.getEntity()).getAngler();
        if (hookedEntity != null) {
            return class_7923.field_41177.method_10221(hookedEntity.method_5864()).toString();
        }
        return "";
    }

    /**
     * Only entities that implement ThrowableItemProjectileAccessor yield an id, taken from the
     * item that invokeGetDefaultItem returns; any other entity gives an empty string.
     */
    private static String getThrownItemId(ModelContext<class_3857> modelContext) {
        Object entity = modelContext.getEntity();
        if (entity instanceof ThrowableItemProjectileAccessor) {
            ThrowableItemProjectileAccessor throwableProjectile = (ThrowableItemProjectileAccessor) entity;
            class_1792 item = throwableProjectile.invokeGetDefaultItem();
            return class_7923.field_41178.method_10221(item).toString();
        }
        return "";
    }

    /**
     * Takes the horizontal length sqrt(x² + z²) of the renderer's velocity, scales it by 20 and
     * divides by the delta ticks. For example, velocity (0.3, y, 0.4) with 1 delta tick gives 0.5
     * × 20 / 1 = 10.0; the y component is ignored. If getDeltaTicks returns 0, the float division
     * yields Infinity, or NaN when the speed is also 0, instead of throwing.
     */
    private static float getHorizontalSpeed(ModelContext<class_1297> modelContext) {
        AnimationSource modelData = modelContext.getAnimator().getEntityRenderer();
        class_243 velocity = modelData.getVelocity();
        return (20.0f * class_3532.method_15355((float) ((velocity.field_1352 * velocity.field_1352) + (velocity.field_1350 * velocity.field_1350)))) / modelData.getDeltaTicks();
    }

    private static float getHeadYaw(ModelContext<class_1309> modelContext) {
        return modelContext.getAnimator() instanceof PlayerModelCache ? ((PlayerModelCache) modelContext.getAnimator()).getState().getWalkSpeed() : modelContext.getEntity().field_6212;
    }

    private static float getHeadPitch(ModelContext<class_1309> modelContext) {
        return modelContext.getAnimator() instanceof PlayerModelCache ? ((PlayerModelCache) modelContext.getAnimator()).getState().getFallDistance() : modelContext.getEntity().field_6227;
    }

    private static float getBodyYaw(ModelContext<class_1309> modelContext) {
        return modelContext.getAnimator() instanceof PlayerModelCache ? ((PlayerModelCache) modelContext.getAnimator()).getState().getFlySpeed() :

                modelContext.getEntity().field_6250;
    }

    private static boolean isSpinAttacking(ModelContext<class_1657> modelContext) {
        return (modelContext.getAnimator() instanceof PlayerModelCache) && ((PlayerModelCache) modelContext.getAnimator()).getState().isFlying();
    }

    /**
     * A class_1657 counts as using the item when its field_7513 is non-null. Every other living
     * entity is judged by GoheiChecker.isHolding.
     */
    private static boolean isUsingItemInHand(ModelContext<class_1309> modelContext) {
        class_1309 entity = modelContext.getEntity();
        if (entity instanceof class_1657) {
            return ((class_1657) entity).field_7513 != null;
        }
        return GoheiChecker.isHolding(entity);
    }

    /**
     * Returns "player" for any class_1657 without looking at the registry. Otherwise it looks up
     * the type's id, collapses touhou_little_maid:maid to "maid", and returns any other id as its
     * full namespace:path string.
     */
    private static String getEntityType(ModelContext<class_1309> modelContext) {
        class_1309 entity = modelContext.getEntity();
        if (entity instanceof class_1657) {
            return "player";
        }
        class_2960 entityId = class_7923.field_41177.method_10221(entity.method_5864());
        if ("touhou_little_maid".equals(entityId.method_12836()) && "maid".equals(entityId.method_12832())) {
            return "maid";
        }
        return entityId.toString();
    }

    /**
     * Checked in order: the PlayerModelCache state's getFireDelay first, then the hunger value
     * through method_7344().method_7586() for a class_1657, and finally a fixed 20 for everything
     * else.
     */
    private static Object getFoodLevel(ModelContext<class_1309> modelContext) {
        if (modelContext.getAnimator() instanceof PlayerModelCache) {
            return ((PlayerModelCache) modelContext.getAnimator()).getState().getFireDelay();
        }
        if (modelContext.getEntity() instanceof class_1657) {
            return ((class_1657) modelContext.getEntity()).method_7344().method_7586();
        }
        return 20;
    }

    // Eyes count as closed while sleeping or during a short per-entity blink window
    private static boolean isCloseEyes(FabricAnimationState<?> animationState, class_1309 livingEntity) {
        // The low UUID bits add a fixed offset from 0 to 9 for each entity. For example, end time
        // 170 with offset 7 gives 177 % 90 = 87, which lies inside (85, 90), so the eyes close; at
        // 175 % 90 = 85 the strict bound keeps them open. method_6113 is ORed in and overrides the
        // timing.
        float headYaw = (animationState.getEndTime() + (Math.abs(livingEntity.method_5667().getLeastSignificantBits()) % 10)) % 90.0f;
        boolean isClosing = 85.0f < headYaw && headYaw < 90.0f;
        return livingEntity.method_6113() || isClosing;
    }

    private static boolean isChargedCrossbow(ModelContext<class_1309> modelContext, class_1268 hand) {
        class_1799 itemStack = modelContext.getEntity().method_5998(hand);
        // The stack must match class_1802.field_8399 and also pass class_1764.method_7781. Any
        // other item in that hand yields false.
        return itemStack.method_31574(class_1802.field_8399) && class_1764.method_7781(itemStack);
    }

    @Deprecated
    private String getProjectileOwnerName(class_1297 entity) {
        return null;
    }

    /**
     * Reports true when EquipmentHelper returns a non-empty stack for the given slot.
     */
    private static boolean hasEquipped(class_1309 livingEntity, class_1304 equipmentSlot) {
        return !EquipmentHelper.getEquippedShield(livingEntity, equipmentSlot).method_7960();
    }

    /**
     * Picks the tag from method_7356 for the left shoulder and from method_7308 for the right. The
     * tag's "id" string is resolved to an entity type, and only field_6104 passes the filter. The
     * int "Variant" is mapped through method_47850 to an enum name, lowercased with Locale.ENGLISH
     * so the result does not change with the system locale. A missing, unknown or non-matching id
     * gives "empty".
     */
    private static String getParrotVariant(class_1657 player, boolean isLeftShoulder) {
        class_2487 tag = isLeftShoulder ? player.method_7356() : player.method_7308();
        return class_1299.method_5898(tag.method_10558("id"))
                .filter(entityType -> entityType == class_1299.field_6104)
                .map(entityType -> class_1453.class_7989.method_47850(tag.method_10550("Variant")).name().toLowerCase(Locale.ENGLISH))
                .orElse("empty");
    }

    // 2 = thundering, 1 = raining, 0 = clear
    private static int getBiomeCategory(class_638 clientLevel) {
        // Checked before method_8419, so a level where both hold reports 2.
        if (clientLevel.method_8546()) {
            return 2;
        }

        if (clientLevel.method_8419()) {
            return 1;
        }

        return 0;
    }

    /**
     * Does nothing unless the context is visible. Otherwise it sorts every loaded mod by its
     * metadata name and logs one line per mod with that name and its id. It returns null either
     * way, so the expression produces no value.
     */
    private static Object dumpMods(ModelContext<?> modelContext) {
        if (!modelContext.isVisible()) {
            return null;
        }
        FabricLoader.getInstance().getAllMods().stream()
                .sorted(Comparator.comparing(modContainer -> modContainer.getMetadata().getName()))
                .forEach(modContainer -> modelContext.log(class_2561.method_43470("Mod: display ")
                        .method_10852(class_2564.method_47523(modContainer.getMetadata().getName()))
                        .method_10852(class_2561.method_43470("  id ")
                                .method_10852(class_2564.method_47523(modContainer.getMetadata().getId())))));
        return null;
    }

    /**
     * Logs nothing and returns null when the context is not visible. Otherwise one line is logged
     * per effect that has a registry key: its display text, its key id and lv equal to
     * method_5578() + 1, so a value of 0 shows as lv=1. Effects without a key are skipped.
     */
    private static Object dumpEffects(ModelContext<class_1297> modelContext) {
        if (!modelContext.isVisible()) {
            return null;
        }
        // A class_1667 is checked first and read from its component field_49651, falling back to
        // field_49274 when absent. Other class_1309 entities use their active effects from
        // method_6026. Entities matching neither branch log nothing.
        if (modelContext.getEntity() instanceof class_1667) {
            ((class_1844) ((class_1667) modelContext.getEntity())
                    .method_54759().method_57825(class_9334.field_49651, class_1844.field_49274))
                    .method_57402(effectInstance ->
                            effectInstance.method_5579().method_40230().ifPresent(registryKey ->
                                    modelContext.log(class_2561.method_43470("Effect: display ")
                                            .method_10852(class_2564.method_47523((effectInstance.method_5579().comp_349()).method_5560().method_10858(99)))
                                            .method_10852(class_2561.method_43470("  name ").method_10852(class_2564.method_47523(registryKey.method_29177().toString())))
                                            .method_27693("  lv=")
                                            .method_27693(String.valueOf(effectInstance.method_5578() + 1)))));
        } else if (modelContext.getEntity() instanceof class_1309) {
            for (class_1293 effectInstance : ((class_1309) modelContext.getEntity()).method_6026()) {
                Optional<class_5321<class_1291>> effectKey = effectInstance.method_5579().method_40230();
                effectKey.ifPresent(registryKey -> modelContext.log(class_2561.method_43470("Effect: display ")
                        .method_10852(class_2564.method_47523((effectInstance.method_5579().comp_349()).method_5560().method_10858(99)))
                        .method_10852(class_2561.method_43470("  name ").method_10852(class_2564.method_47523(registryKey.method_29177().toString())))
                        .method_27693("  lv=")
                        .method_27693(String.valueOf(effectInstance.method_5578() + 1))));
            }
        }
        return null;
    }

    /**
     * Looks up the biome entry at the entity's block position. It logs the biome's key id when the
     * entry has one, then one line for each tag the entry carries. It always returns null.
     */
    private static Object dumpBiome(ModelContext<class_1297> modelContext) {
        if (!modelContext.isVisible()) {
            return null;
        }
        class_6880<class_1959> biomeEntry = modelContext.getEntity().method_37908().method_23753(modelContext.getEntity().method_24515());
        biomeEntry.method_40230().ifPresent(registryKey -> modelContext.log(class_2561.method_43470("Name ")
                .method_10852(class_2564.method_47523(registryKey.method_29177().toString()))));
        biomeEntry.method_40228().forEach(tagKey -> modelContext.log(class_2561.method_43470("Tag ")
                .method_10852(class_2564.method_47523(tagKey.comp_327().toString()))));
        return null;
    }

    /**
     * The position must first pass method_8311. It then fails if the field_13197 heightmap's Y at
     * that position is above the entity's block Y. For example, a height of 70 with the entity at
     * Y 64 gives false, while the entity at Y 70 or higher gives true.
     */
    private static boolean isOpenAir(class_1297 entity) {
        class_2338 pos = entity.method_24515();
        if (!entity.method_37908().method_8311(pos)) {
            return false;
        }
        if (entity.method_37908().method_8598(class_2902.class_2903.field_13197, pos).method_10264() > pos.method_10264()) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same shoulder choice as getParrotVariant, and is true whenever that shoulder's tag
     * is not empty according to method_33133.
     */
    private static boolean hasParrot(class_1657 entity, boolean isLeftShoulder) {
        return !(isLeftShoulder ? entity.method_7356() : entity.method_7308()).method_33133();
    }
}
