/*
 * Fills a function registry with named queries and runs each registration in the private
 * constructor, pairing a name with either a lambda or a separate function object. The register
 * variant used for a name matches the holder type its function takes; for example, getXxa takes an
 * EntityHolder of class_1309 and is registered through registerLiving, and getHitTargetId takes an
 * EntityHolder of class_746 through registerLocalPlayer. The static helpers read client state,
 * entity fields, registry ids or preview data and return numbers, booleans or strings. The dump_*
 * functions print lines to the holder and return null. Instances are created only through FACTORY.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.ArrowEntityAccessor;
import com.obretra.bradetix.mixin.client.FishingHookAccessor;
import com.obretra.bradetix.mixin.client.ThrowableItemProjectileAccessor;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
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
import net.minecraft.class_1702;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4050;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;

public class BuiltinQueries extends FunctionRegistry {
   /**
    * Wraps the private constructor, which nothing outside this class can call directly; each
    * instance built this way runs the whole registration sequence.
    */
   public static final FunctionFactory<BuiltinQueries> FACTORY = new FunctionFactory<>(BuiltinQueries::new);

   /**
    * Order matters only at the end: ModRegistrar.registerQueries runs after every builtin name is
    * registered, so the code it reaches receives this instance with all builtins already in place.
    */
   private BuiltinQueries() {
      register("dump_equipped_item", new EquippedItemDump());
      register("dump_relative_block", new RelativeBlockDump());
      register("dump_mods", BuiltinQueries::dumpMods);

      registerEntity("dump_effects", BuiltinQueries::dumpEffects);
      registerEntity("dump_biome", BuiltinQueries::dumpBiome);

      register("mod_version", new ModVersionFunction());
      register("equipped_enchantment_level", new EnchantmentLevelQuery());
      register("effect_level", new EffectLevelQuery());
      register("relative_block_name", new BlockIdResolver());
      register("relative_block_name_any", new BlockIdFunction());
      register("bone_rot", new BoneRotationQuery());
      register("bone_pos", new ScaleStateFactory());
      register("bone_scale", new TriangularProvider());
      register("bone_pivot_abs", new BoneAbsolutePivotQuery());

      // Head angles come from the holder's render state, not from fields on the entity.
      register("head_yaw", holder -> holder.getRenderState().headYaw);
      register("head_pitch", holder -> holder.getRenderState().headPitch);
      register("weather", holder -> getWeather(holder.getLevel()));
      register("dimension_name", holder -> {
         class_5321<class_1937> dimensionKey = holder.getLevel().method_27983();
         class_2960 dimensionId = dimensionKey.method_29177();
         return dimensionId.toString();
      });
      // Reads a value from the client singleton and ignores the holder, so every holder gets the
      // same number.
      register("fps", holder -> class_310.method_1551().method_47599());
      // Uses the same motion tracker delta as ground_speed2, divided by 20; for example, 10 ticks
      // gives 0.5.
      register("time_delta", holder -> holder.getEntityData().getMotionTracker().getDeltaTicks() / 20.0F);

      registerEntity("ground_speed2", BuiltinQueries::getGroundSpeed);
      registerEntity("input_vertical", YawOffsetUtil::getVerticalInput);
      registerEntity("input_horizontal", YawOffsetUtil::getHorizontalInput);

      registerEntity("person_view", PlayerViewQueries::getPersonView);
      registerEntity("rendering_in_paperdoll", holder -> ModelRenderState2.isRenderingPaperdoll());
      registerEntity("rendering_in_inventory", PlayerViewQueries::isRenderingInInventory);
      // Both light queries sample the level at the entity's method_24515 position and differ only
      // in the light kind passed.
      registerEntity("block_light", holder -> holder.getLevel().method_8314(class_1944.field_9282, holder.getEntity().method_24515()));
      registerEntity("sky_light", holder -> holder.getLevel().method_8314(class_1944.field_9284, holder.getEntity().method_24515()));
      registerEntity("is_passenger", holder -> holder.getEntity().method_5765());
      registerEntity("is_sleep", holder -> holder.getEntity().method_18376() == class_4050.field_18078);
      // Both conditions must hold, so the field_18081 pose while method_24828 is false still
      // yields false.
      registerEntity("is_sneak", holder -> holder.getEntity().method_24828() && holder.getEntity().method_18376() == class_4050.field_18081);
      registerEntity("biome_category", holder -> getBiomeCategory(holder.getEntity()));
      registerEntity("is_open_air", holder -> isOpenAir(holder.getEntity()));
      registerEntity("eye_in_water", holder -> holder.getEntity().method_5869());

      registerEntity("frozen_ticks", holder -> holder.getEntity().method_32312());
      registerEntity("air_supply", holder -> holder.getEntity().method_5669());

      // Takes the length of the whole method_18798 vector through method_1033, unlike
      // ground_speed2, which uses only two components.
      registerEntity("delta_movement_length", holder -> holder.getEntity().method_18798().method_1033());
      registerLiving("has_helmet", holder -> hasEquipment(holder.getEntity(), class_1304.field_6169));
      registerLiving("has_chest_plate", holder -> hasEquipment(holder.getEntity(), class_1304.field_6174));
      registerLiving("has_leggings", holder -> hasEquipment(holder.getEntity(), class_1304.field_6172));
      registerLiving("has_boots", holder -> hasEquipment(holder.getEntity(), class_1304.field_6166));
      registerLiving("has_mainhand", holder -> hasEquipment(holder.getEntity(), class_1304.field_6173));
      registerLiving("has_offhand", holder -> hasEquipment(holder.getEntity(), class_1304.field_6171));
      // Finds the stack through ArmorSlotUtil's own elytra lookup rather than a fixed slot, and is
      // true when that stack's method_7960 is false.
      registerLiving("has_elytra", holder -> !ArmorSlotUtil.getElytraStack(holder.getEntity()).method_7960());
      registerLiving("is_riptide", holder -> holder.getEntity().method_6123());
      registerLiving("armor_value", holder -> holder.getEntity().method_6096());
      registerLiving("hurt_time", holder -> holder.getEntity().field_6235);
      registerLiving("is_close_eyes", holder -> isCloseEyes(holder.getModelPartEntry(), holder.getEntity()));
      registerLiving("on_ladder", holder -> holder.getEntity().method_6101());
      registerLiving("ladder_facing", new LadderFacingQuery());
      registerLiving("arrow_count", holder -> holder.getEntity().method_6022());
      registerLiving("stinger_count", holder -> holder.getEntity().method_21753());

      registerLiving("entity_type", BuiltinQueries::getEntityType);
      registerLiving("is_player", holder -> "player".equals(getEntityType(holder)));
      registerLiving("is_maid", holder -> "maid".equals(getEntityType(holder)));
      registerLiving("food_level", BuiltinQueries::getFoodLevel);

      registerLiving("xxa", BuiltinQueries::getXxa);
      registerLiving("yya", BuiltinQueries::getYya);
      registerLiving("zza", BuiltinQueries::getZza);
      registerLiving("mainhand_charged_crossbow", holder -> hasChargedCrossbow(holder, class_1268.field_5808));
      registerLiving("offhand_charged_crossbow", holder -> hasChargedCrossbow(holder, class_1268.field_5810));
      registerLiving("is_fishing", BuiltinQueries::isFishing);
      registerLiving("swinging", holder -> holder.getEntity().field_6252);
      registerLiving("swing_time", holder -> holder.getEntity().field_6279);
      // Maps field_5808, the same hand that mainhand_charged_crossbow passes, to 0 and any other
      // hand to 1.
      registerLiving("swinging_arm", holder -> holder.getEntity().field_6266 == class_1268.field_5808 ? 0 : 1);
      // Passes the model part entry's partial tick, so the value can differ between renders within
      // one tick.
      registerLiving("attack_time", holder -> holder.getEntity().method_6055(holder.getModelPartEntry().getPartialTick()));

      registerPlayer("texture_name", new TextureNameQuery());
      registerPlayer("first_person_mod_hide", new FirstPersonHideQuery());
      registerPlayer("has_left_shoulder_parrot", holder -> hasShoulderParrot(holder.getEntity(), true));
      registerPlayer("has_right_shoulder_parrot", holder -> hasShoulderParrot(holder.getEntity(), false));
      registerPlayer("left_shoulder_parrot_variant", holder -> getShoulderParrotVariant(holder.getEntity(), true));
      registerPlayer("right_shoulder_parrot_variant", holder -> getShoulderParrotVariant(holder.getEntity(), false));
      registerPlayer("attack_damage", holder -> holder.getEntity().method_26825(class_5134.field_23721));
      registerPlayer("attack_speed", holder -> holder.getEntity().method_26825(class_5134.field_23723));
      registerPlayer("attack_knockback", holder -> holder.getEntity().method_26825(class_5134.field_23722));
      registerPlayer("movement_speed", holder -> holder.getEntity().method_26825(class_5134.field_23719));
      registerPlayer("knockback_resistance", holder -> holder.getEntity().method_26825(class_5134.field_23718));
      registerPlayer("luck", holder -> holder.getEntity().method_26825(class_5134.field_23726));
      // These are fixed constants and are not read from the player, so every player returns the
      // same numbers.
      registerPlayer("block_reach", holder -> 4.5);
      registerPlayer("entity_reach", holder -> 3);
      registerPlayer("swim_speed", holder -> 1);
      registerPlayer("entity_gravity", holder -> 0.08);
      registerPlayer("step_height_addition", holder -> 0);
      registerPlayer("nametag_distance", holder -> 64);

      // The stored fields are converted with Math.toDegrees; for example, a value of π/2 reads as
      // 90.
      registerClientPlayer("elytra_rot_x", holder -> Math.toDegrees(holder.getEntity().field_3900));
      registerClientPlayer("elytra_rot_y", holder -> Math.toDegrees(holder.getEntity().field_3899));
      registerClientPlayer("elytra_rot_z", holder -> Math.toDegrees(holder.getEntity().field_3898));

      // Both queries read the client's current hit result (field_1765) rather than anything on the
      // holder's entity.
      registerLocalPlayer("hit_target_id", BuiltinQueries::getHitTargetId);
      registerLocalPlayer("hit_target_type", BuiltinQueries::getHitTargetType);

      register("first_order", new AttackAnimationHandler());
      register("second_order", new AnimationValueSetter());

      // One command class serves both names, built with true for abs_particle and false for
      // particle.
      register("particle", new ConditionalCommand(false));
      register("abs_particle", new ConditionalCommand(true));

      register("perlin_noise", new PerlinNoiseQuery());

      register("play_sound", new SoundQueries.PlaySound());
      register("stop_sound", new SoundQueries.StopSound());
      register("stop_all_sounds", new SoundQueries.StopAllSounds());
      register("keyboard", new InputDeviceQueries.KeyboardInput());
      register("mouse", new InputDeviceQueries.MouseInput());
      register("sync", new SyncQuery());
      register("defer", new IndexedInvokeAction());

      // The owner is passed through holder.wrap, so the query returns whatever wrap produces
      // rather than the raw entity.
      registerProjectile("projectile_owner", holder -> {
         class_1297 owner = holder.getEntity().method_24921();
         return holder.wrap(owner);
      });

      registerThrowable("throwable_item", BuiltinQueries::getThrowableItem);

      registerFishingHook("hooked_in", BuiltinQueries::getHookedIn);
      registerFishingHook("is_biting", holder -> ((FishingHookAccessor)holder.getEntity()).isBiting());

      registerArrow("on_ground_time", holder -> ((AbstractArrowAccessor)holder.getEntity()).getOnGroundTime());
      registerArrow("in_ground", holder -> ((AbstractArrowAccessor)holder.getEntity()).isInGround());
      registerArrow("is_spectral_arrow", holder -> holder.getEntity() instanceof class_1679);
      registerArrow("shoot_item_id", holder -> ((AbstractArrowAccessor)holder.getEntity()).getShootItemId());
      // Runs last so that any registrations it makes come after all the builtin ones.
      ModRegistrar.registerQueries(this);
   }

   /**
    * Returns the registry id string of the block or entity type under the client's hit result, or
    * "" when there is no usable target.
    */
   private static String getHitTargetId(EntityHolder<class_746> entityHolder) {
      class_239 hitResult = class_310.method_1551().field_1765;
      if (hitResult instanceof class_3965) {
         class_3965 blockHit = (class_3965) hitResult;
         // A class_3965 whose type is field_1333 counts as no target, which matches
         // getHitTargetType mapping that type to "".
         if (blockHit.method_17783() == class_239.class_240.field_1333) {
            return "";
         } else {
            class_638 clientWorld = class_310.method_1551().field_1687;
            // The client world can be null, and the block state cannot be looked up without it.
            if (clientWorld == null) {
               return "";
            } else {
               class_2680 state = clientWorld.method_8320(blockHit.method_17777());
               // Looks up the block of the state at the hit position in the block registry and
               // returns the id's string form.
               return class_7923.field_41175.method_10221(state.method_26204()).toString();
            }
         }
      } else if (hitResult instanceof class_3966) {
         class_3966 entityHitResult = (class_3966) hitResult;
         class_1297 entity = entityHitResult.method_17782();
         return class_7923.field_41177.method_10221(entity.method_5864()).toString();
      } else {
         // Also covers a null hit result, because instanceof is false for null.
         return "";
      }
   }

   private static String getHitTargetType(EntityHolder<class_746> holder) {
      class_239 hitResult = class_310.method_1551().field_1765;
      // This guard is required because a switch on a null enum value throws NullPointerException.
      if (hitResult == null) {
         return "";
      } else {
         String type;
         switch(hitResult.method_17783()) {
            case field_1332:
               type = "block";
               break;
            case field_1331:
               type = "entity";
               break;
            // field_1333 and any unlisted type both end as "", the first through type and the
            // second by returning directly.
            case field_1333:
               type = "";
               break;
            default:
               return "";
         }

         return type;
      }
   }

   /**
    * Returns the registry id of the hooked entity's type, or "" when getHookedIn returns null.
    */
   private static String getHookedIn(EntityHolder<class_1536> entityHolder) {
      FishingHookAccessor fishingHook = (FishingHookAccessor) entityHolder.getEntity();
      class_1297 entity = fishingHook.getHookedIn();
      return entity != null ? class_7923.field_41177.method_10221(entity.method_5864()).toString() : "";
   }

   /**
    * Only entities that implement the accessor report their default item's registry id; any other
    * class_3857 yields "".
    */
   private static String getThrowableItem(EntityHolder<class_3857> holder) {
      class_3857 entity = holder.getEntity();
      if (entity instanceof ThrowableItemProjectileAccessor) {
         ThrowableItemProjectileAccessor projectileEntity = (ThrowableItemProjectileAccessor)entity;
         class_1792 item = projectileEntity.invokeGetDefaultItem();
         return class_7923.field_41178.method_10221(item).toString();
      } else {
         return "";
      }
   }

   /**
    * Horizontal speed scaled to 20 per tick count. For example, field_1352 = 0.3 and field_1350 =
    * 0.4 give a root of 0.5, and over 2 delta ticks 20 × 0.5 / 2 = 5.0.
    */
   private static float getGroundSpeed(EntityHolder<class_1297> holder) {
      EntityMotionTracker entityVelocityTracker = holder.getEntityData().getMotionTracker();
      class_243 movement = entityVelocityTracker.getMovement();
      return 20.0F * class_3532.method_15355((float) (movement.field_1352 * movement.field_1352 + movement.field_1350 * movement.field_1350)) / entityVelocityTracker.getDeltaTicks();
   }

   /**
    * When the entity data is an ItemMarker that is not a real entity, the preview state's value
    * wins; otherwise the live entity field is returned. getYya, getZza and getFoodLevel follow the
    * same order.
    */
   private static float getXxa(EntityHolder<class_1309> holder) {
      Object entityData = holder.getEntityData();
      if (entityData instanceof ItemMarker) {
         ItemMarker itemMarkerEntity = (ItemMarker)entityData;
         if (!itemMarkerEntity.isRealEntity()) {
            return itemMarkerEntity.getPreviewState().getXxa();
         }
      }

      return holder.getEntity().field_6212;
   }

   private static float getYya(EntityHolder<class_1309> holder) {
      Object entityData = holder.getEntityData();
      if (entityData instanceof ItemMarker) {
         ItemMarker itemMarkerEntity = (ItemMarker)entityData;
         if (!itemMarkerEntity.isRealEntity()) {
            return itemMarkerEntity.getPreviewState().getYya();
         }
      }

      return holder.getEntity().field_6227;
   }

   private static float getZza(EntityHolder<class_1309> holder) {
      Object entityData = holder.getEntityData();
      if (entityData instanceof ItemMarker) {
         ItemMarker itemMarkerEntity = (ItemMarker)entityData;
         if (!itemMarkerEntity.isRealEntity()) {
            return itemMarkerEntity.getPreviewState().getZza();
         }
      }

      return holder.getEntity().field_6250;
   }

   private static boolean isPreviewFlagged(EntityHolder<class_1657> holder) {
      Object entityData = holder.getEntityData();
      if (entityData instanceof ItemMarker) {
         ItemMarker itemMarkerEntity = (ItemMarker)entityData;
         return itemMarkerEntity.getPreviewState().isFlagged();
      } else {
         return false;
      }
   }

   /**
    * A class_1657 counts as fishing when field_7513 is non-null; any other entity is checked by
    * ActiveItemChecker.
    */
   private static boolean isFishing(EntityHolder<class_1309> holder) {
      class_1309 entity = holder.getEntity();
      return entity instanceof class_1657 ? ((class_1657)entity).field_7513 != null : ActiveItemChecker.isFishing(entity);
   }

   /**
    * True only when the stack in that hand is field_8399 and class_1764.method_7781 also reports
    * it.
    */
   private static boolean hasChargedCrossbow(EntityHolder<class_1309> holder, class_1268 hand) {
      class_1799 itemStack = holder.getEntity().method_5998(hand);
      return itemStack.method_31574(class_1802.field_8399) && class_1764.method_7781(itemStack);
   }

   /**
    * Any class_1657 returns "player" before its registry id is read. One namespace and path pair
    * returns "maid", and every other entity returns its full id string. is_player and is_maid
    * compare against this result.
    */
   private static String getEntityType(EntityHolder<class_1309> holder) {
      class_1309 entity = holder.getEntity();
      if (entity instanceof class_1657) {
         return "player";
      } else {
         class_2960 typeId = class_7923.field_41177.method_10221(entity.method_5864());
         if ("touhou_little_maid".equals(typeId.method_12836()) && "maid".equals(typeId.method_12832())) {
            return "maid";
         } else {
            return typeId.toString();
         }
      }
   }

   /**
    * A preview entity reports the preview food level first, a class_1657 reports its method_7344
    * value, and every other entity reports the constant 20.
    */
   private static Object getFoodLevel(EntityHolder<class_1309> holder) {
      if (holder.getEntityData() instanceof ItemMarker) {
         ItemMarker itemMarkerEntity = (ItemMarker)holder.getEntityData();
         if (!itemMarkerEntity.isRealEntity()) {
            return itemMarkerEntity.getPreviewState().getFoodLevel();
         }
      }

      if (holder.getEntity() instanceof class_1657) {
         class_1657 player = (class_1657)holder.getEntity();
         class_1702 hungerManager = player.method_7344();
         return hungerManager.method_7586();
      } else {
         return 20;
      }
   }

   // Eyes close for a few ticks in every 90, phase-shifted per entity by its UUID.
   private static boolean isCloseEyes(ModelPartEntry<?> partEntry, class_1309 livingEntity) {
      long leastSigBits = livingEntity.method_5667().getLeastSignificantBits();
      // The UUID term adds an offset from 0 to 9; for example, an entity at age 80 with offset 7
      // has a phase of 87.
      float phase = partEntry.getAgeInTicks() + (float)(Math.abs(leastSigBits) % 10L);
      // The window is strictly between 85 and 90 in each 90-tick cycle, so phase 87 blinks while
      // phase 82 does not.
      boolean blinking = 85.0F < phase % 90.0F && phase % 90.0F < 90.0F;
      // When method_6113 is true, the eyes stay closed whatever the blink phase.
      return livingEntity.method_6113() || blinking;
   }

   /**
    * Reads the slot through ArmorSlotUtil and reports whether that stack's method_7960 is false.
    */
   private static boolean hasEquipment(class_1309 entity, class_1304 equipmentSlot) {
      class_1799 itemStack = ArmorSlotUtil.getEquippedStack(entity, equipmentSlot);
      return !itemStack.method_7960();
   }

   /**
    * Returns 2 when method_8546 is true, otherwise 1 when method_8419 is true, otherwise 0;
    * checking method_8546 first means 2 wins when both are true.
    */
   private static int getWeather(class_638 clientWorld) {
      if (clientWorld.method_8546()) {
         return 2;
      } else {
         return clientWorld.method_8419() ? 1 : 0;
      }
   }

   @Deprecated
   private String getBiomeCategory(class_1297 entity) {
      return null;
   }

   /**
    * Prints only when the holder asks for a dump, and returns null in every case.
    */
   private static Object dumpMods(EntityHolder<?> holder) {
      if (!holder.shouldDump()) {
         return null;
      } else {
         // Sorts mods by metadata name and prints one line per mod with its display name and id.
         FabricLoader.getInstance().getAllMods().stream().sorted(Comparator.comparing((container) -> container.getMetadata().getName())).forEach((container) -> holder.printMessage(class_2561.method_43470("Mod: display ").method_10852(class_2564.method_47523(container.getMetadata().getName())).method_10852(class_2561.method_43470("  id ").method_10852(class_2564.method_47523(container.getMetadata().getId())))));
         return null;
      }
   }

   /**
    * Prints one line per effect for a class_1667 (through its accessor) or a class_1309; any other
    * entity prints nothing.
    */
   private static Object dumpEffects(EntityHolder<class_1297> holder) {
      if (!holder.shouldDump()) {
         return null;
      } else {
         Collection iterable;
         if (holder.getEntity() instanceof class_1667) {
            class_1667 persistentProjectileEntity = (class_1667)holder.getEntity();
            ArrowEntityAccessor arrowEntityAccessor = (ArrowEntityAccessor) persistentProjectileEntity;
            Collection potionEffects = arrowEntityAccessor.getEffects();
            iterable = potionEffects;
         } else {
            if (!(holder.getEntity() instanceof class_1309)) {
               // Returns before iterating, so nothing is printed for this entity.
               return null;
            }

            class_1309 livingEntity = (class_1309)holder.getEntity();
            iterable = livingEntity.method_6026();
         }

         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            class_1293 effectInstance = (class_1293)iterator.next();
            class_2960 effectId = class_7923.field_41174.method_10221(effectInstance.method_5579());
            // Prints the level as method_5578() + 1, so a stored value of 0 shows as lv=1.
            holder.printMessage(class_2561.method_43470("Effect: display ").method_10852(class_2564.method_47523(effectInstance.method_5579().method_5560().method_10858(99))).method_10852(class_2561.method_43470("  name ").method_10852(class_2564.method_47523(effectId.toString()))).method_27693("  lv=").method_27693(String.valueOf(effectInstance.method_5578() + 1)));
         }

         return null;
      }
   }

   /**
    * Looks up the biome entry at the entity's block position and prints its key, when one is
    * present, followed by one line per tag.
    */
   private static Object dumpBiome(EntityHolder<class_1297> holder) {
      if (!holder.shouldDump()) {
         return null;
      } else {
         class_6880<class_1959> registryEntry = holder.getEntity().method_37908().method_23753(holder.getEntity().method_24515());
         registryEntry.method_40230().ifPresent((key) -> holder.printMessage(class_2561.method_43470("Name ").method_10852(class_2564.method_47523(key.method_29177().toString()))));
         registryEntry.method_40228().forEach((tag) -> holder.printMessage(class_2561.method_43470("Tag ").method_10852(class_2564.method_47523(tag.comp_327().toString()))));
         return null;
      }
   }

   /**
    * False when method_8311 rejects the position; otherwise compares the field_13197 heightmap
    * there with the entity's block Y.
    */
   private static boolean isOpenAir(class_1297 entity) {
      class_2338 blockPos = entity.method_24515();
      if (!entity.method_37908().method_8311(blockPos)) {
         return false;
      } else {
         // For example, a heightmap top of 64 with the entity at Y 70 gives true, and with the
         // entity at Y 60 gives false.
         return entity.method_37908().method_8598(class_2902.class_2903.field_13197, blockPos).method_10264() <= blockPos.method_10264();
      }
   }

   /**
    * Left reads method_7356 and right reads method_7308. The stored "id" must resolve to
    * field_6104, or the result is "empty".
    */
   private static String getShoulderParrotVariant(class_1657 player, boolean left) {
      class_2487 nbtCompound;
      if (left) {
         nbtCompound = player.method_7356();
      } else {
         nbtCompound = player.method_7308();
      }

      // A missing or unknown id string leaves the Optional empty, which leads to "empty".
      Optional<class_1299<?>> optional = class_1299.method_5898(nbtCompound.method_10558("id"));
      if (!optional.isPresent()) {
         return "empty";
      } else {
         class_1299<?> entityType = optional.get();
         // Maps the stored "Variant" integer to an enum name and lowercases it with
         // Locale.ENGLISH, so the result does not depend on the default locale.
         return entityType != class_1299.field_6104 ? "empty" : class_1453.class_7989.method_47850(nbtCompound.method_10550("Variant")).name().toLowerCase(Locale.ENGLISH);
      }
   }

   /**
    * True whenever the shoulder compound is non-empty according to method_33133, with no check of
    * its id, unlike getShoulderParrotVariant.
    */
   private static boolean hasShoulderParrot(class_1657 player, boolean left) {
      class_2487 nbtCompound;
      if (left) {
         nbtCompound = player.method_7356();
      } else {
         nbtCompound = player.method_7308();
      }

      return !nbtCompound.method_33133();
   }
}
