// Stand-in for NeoForge's picture-in-picture renderer registration (later versions): a registered factory builds the
// GUI's renderer for render states of its class.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterPictureInPictureRenderersEvent extends Event implements IModBusEvent {
    private final Map<Class<?>, Function<MultiBufferSource.BufferSource, ? extends PictureInPictureRenderer<?>>> renderers;

    public RegisterPictureInPictureRenderersEvent(Map<Class<?>, Function<MultiBufferSource.BufferSource, ? extends PictureInPictureRenderer<?>>> renderers) {
        this.renderers = renderers;
    }

    public <T extends PictureInPictureRenderState> void register(Class<T> renderStateClass,
                                                                 Function<MultiBufferSource.BufferSource, PictureInPictureRenderer<T>> factory) {
        renderers.put(renderStateClass, factory);
    }
}
