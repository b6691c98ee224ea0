/*
 * Attaches the mod's capabilities to each player entity as it is constructed. Client players and
 * server players take different branches. Every capability is wrapped by provide, which answers
 * only for the capability it was built with. On the server side, the model and model-info
 * capabilities share one OwnerModelData object, while every other capability gets its own fresh
 * store.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Gives each player the mod's capabilities as it is made: a client player its animation
 * capability (its model controller, FirstPersonModelCache); a server player the model it has
 * chosen (OwnerModelData, also its model info), its client's model values (ParameterStore), and
 * the models it owns and starred (StringSetStore).
 */
@Mod.EventBusSubscriber(modid = BradeTix.MOD_ID)
public final class PlayerCapabilityEvents {
    private PlayerCapabilityEvents() {
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // The distribution test comes first and && short-circuits, so on a dedicated server the
        // client player type is never tested. On a client, a ServerPlayer fails this branch and
        // falls through to the else.
        if (FMLEnvironment.dist == Dist.CLIENT && event.getObject() instanceof AbstractClientPlayer player) {
            event.addCapability(new ResourceLocation(BradeTix.MOD_ID, "animation"), provide(AnimationCapability.CAPABILITY, new FirstPersonModelCache(player)));
        } else if (event.getObject() instanceof ServerPlayer) {
            // One instance backs both "model" and "model_info", so a change made through either
            // capability is seen through the other.
            OwnerModelData model = new OwnerModelData();
            event.addCapability(new ResourceLocation(BradeTix.MOD_ID, "model"), provide(ModelCapabilities.CAPABILITY, model));
            event.addCapability(new ResourceLocation(BradeTix.MOD_ID, "model_info"), provide(ModelInfoCapabilityProvider.MODEL_INFO_CAP, model));
            event.addCapability(new ResourceLocation(BradeTix.MOD_ID, "properties"), provide(PropertyListCapabilities.CAPABILITY, new ParameterStore(0)));
            // The owned and starred sets are separate StringSetStore instances, so adding a name
            // to one never affects the other.
            event.addCapability(new ResourceLocation(BradeTix.MOD_ID, "owned_models"), provide(OwnedModelsCapabilityProvider.OWNED_MODELS_CAP, new StringSetStore()));
            event.addCapability(new ResourceLocation(BradeTix.MOD_ID, "starred_models"), provide(StarredModelsCapabilityProvider.STARRED_MODELS_CAP, new StringSetStore()));
        }
    }

    /**
     * Builds a provider that returns value only when asked for the very same Capability object,
     * compared by identity. Any other capability gets an empty LazyOptional, and the requested
     * side is ignored.
     */
    private static <T> ICapabilityProvider provide(Capability<T> capability, T value) {
        // Made once per provider, so every lookup hands out the same captured value rather than a
        // new one.
        LazyOptional<T> data = LazyOptional.of(() -> value);
        return new ICapabilityProvider() {
            @Override
            public <C> LazyOptional<C> getCapability(Capability<C> asked, Direction side) {
                // cast() only retypes the optional; the equality check above is what makes C the
                // same type as T.
                return asked == capability ? data.cast() : LazyOptional.empty();
            }
        };
    }
}
