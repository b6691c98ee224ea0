// Stand-in for NeoForge's render state modifier registration: a registered modifier fills each entity's render state
// after the game extracts it (EntityRenderDispatcher.extractEntity).
package net.neoforged.neoforge.client.renderstate;

import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterRenderStateModifiersEvent extends Event implements IModBusEvent {
    public <E extends Entity, S extends EntityRenderState> void registerEntityModifier(Class<? extends EntityRenderer<?>> rendererClass,
                                                                                     BiConsumer<E, S> modifier) {
        Minecraft.getInstance().getEntityRenderDispatcher().addModifier(modifier);
    }
}
