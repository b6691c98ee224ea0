package com.obretra.bradetix.fabric;

import com.obretra.bradetix.BradeTix;
import com.obretra.bradetix.LazyClientProvider;
import com.obretra.bradetix.ModelIdComponent;
import com.obretra.bradetix.NamedType;
import com.obretra.bradetix.PlayerAnimatable;
import com.obretra.bradetix.PlayerStateComponent;
import com.obretra.bradetix.ProjectileModelIdComponent;
import com.obretra.bradetix.StarModelStorage;
import com.obretra.bradetix.VehicleModelHolder;

import java.util.List;

/**
 * The Fabric start's data hooks (as the NeoForge version registers its attachment types): the
 * kinds of data EntityMixin attaches to entities are registered by name, so every entity's
 * container finds them. Does nothing when the mod is unavailable.
 */
public final class FabricCapabilityHooks {
    public static void register() {
        if (!BradeTix.isAvailable()) {
            return;
        }
        List<NamedType<?>> types = List.of(PlayerStateComponent.TYPE, StarModelStorage.STAR_MODELS_TYPE, ModelIdComponent.SERIALIZER,
                ProjectileModelIdComponent.PROJECTILE_MODEL_ID, VehicleModelHolder.MODEL_KEY, PlayerAnimatable.controllerFactory,
                LazyClientProvider.CLIENT_LAZY);
        BradeTix.LOGGER.debug("Entity data registered: {}", types.stream().map(NamedType::getTypeName).toList());
    }

    private FabricCapabilityHooks() {
    }
}
