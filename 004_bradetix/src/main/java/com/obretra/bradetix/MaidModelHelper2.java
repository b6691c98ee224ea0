/*
 * Static helpers that act only when the given entity, or the owner, is an EntityMaid. Apart from
 * isMaid, each also needs isYsmModel to be true. They run molang on a maid's model context and
 * copy the maid's model id to a projectile or to a vehicle the maid controls, then send that to
 * tracking clients. They also pick a roulette animation by index. For any other entity each method
 * returns without effect.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1676;

import org.apache.commons.lang3.StringUtils;

public class MaidModelHelper2 {
    static boolean isMaid(class_1297 entity) {
        return entity instanceof EntityMaid;
    }

    @Environment(EnvType.CLIENT)
    static void runMolang(class_1297 entity, String script) {
        if (entity instanceof EntityMaid) {
            EntityMaid maid = (EntityMaid) entity;
            if (!maid.isYsmModel()) {
                return;
            }

            maid.getModelContext().ifPresent((context) -> {
                try {
                    // The script is compiled through ScriptEnginePool.evaluate. A MolangException
                    // from compiling or running it is logged with the script text and not
                    // rethrown.
                    context.execute(ScriptEnginePool.evaluate(script), true, false, null);
                } catch (MolangException e) {
                    BradeTix.LOGGER.error("Failed to execute molang " + script, e);
                }

            });
        }
    }

    static void applyProjectileModel(class_1676 entity, class_1297 owner) {
        if (owner instanceof EntityMaid) {
            EntityMaid maid = (EntityMaid) owner;
            if (maid.isYsmModel()) {
                // Only projectiles carrying the model id component are changed. Each call passes a
                // fresh empty float map, then sends the projectile id with the updated component.
                entity.getComponent(ProjectileModelIdComponent.PROJECTILE_MODEL_ID).ifPresent((model) -> {
                    model.applyToEntity(maid.getYsmModelId(), new Object2FloatOpenHashMap<String>());
                    ModNetworking.sendToTrackingEntity(new ProjectileModelPacket(entity.method_5628(), model), entity);
                });
            }
        }
    }

    static void applyRiderModel(class_1297 vehicle, class_1297 owner) {
        if (owner instanceof EntityMaid) {
            EntityMaid maid = (EntityMaid) owner;
            // Needs the maid to be the vehicle's method_31483 result. A maid merely riding along
            // leaves the vehicle unchanged.
            if (maid.isYsmModel() && vehicle.method_31483() == owner) {
                vehicle.getComponent(VehicleModelHolder.MODEL_KEY).ifPresent((holder) -> {
                    holder.applyToEntity(maid.getYsmModelId(), new Object2FloatOpenHashMap<String>());
                    ModNetworking.sendToTrackingEntity(new EntityAnimationPacket(vehicle.method_5628(), holder), vehicle);
                });
            }
        }
    }

    static void playRoulette(class_1297 entity, String cuteAnimId, int cuteAnimType) {
        if (entity instanceof EntityMaid) {
            EntityMaid maid = (EntityMaid) entity;
            if (!maid.isYsmModel()) {
                return;
            }

            // An index of -1 stops the running roulette animation instead of choosing one.
            if (cuteAnimType == -1) {
                maid.stopRouletteAnim();
                return;
            }

            PlayerModelSync.findModel(maid.getYsmModelId()).ifPresent((model) -> {
                ModelExtraConfig config = model.getState().getConfig();
                Map rouletteMap = config.getAnimationMap();
                ImmutableIndexedMap<String, String> roulette;
                // Uses the map named by cuteAnimId when that id is not blank and present, and the
                // default roulette otherwise. A blank or unknown id therefore falls back to the
                // default.
                if (StringUtils.isNotBlank(cuteAnimId) && rouletteMap.containsKey(cuteAnimId)) {
                    roulette = (ImmutableIndexedMap<String, String>) rouletteMap.get(cuteAnimId);
                } else {
                    roulette = config.getDefaultRoulette();
                }

                // Plays only indices below the roulette size: index 3 against three entries plays
                // nothing.
                if (roulette.size() > cuteAnimType) {
                    maid.playRouletteAnim((String) roulette.getValue(cuteAnimType));
                }

            });
        }
    }

    /**
     * After the type and model checks nothing further happens, even for a maid.
     */
    static void syncEntityData(class_1297 entity, ModelSyncData data) {
        if (entity instanceof EntityMaid) {
            EntityMaid maid = (EntityMaid) entity;
            if (!maid.isYsmModel()) {
                return;
            }

        }
    }
}
