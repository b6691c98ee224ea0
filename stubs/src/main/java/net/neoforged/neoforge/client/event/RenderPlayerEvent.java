// Stand-in for NeoForge's player render events (later form): posted with the frame's player render state before (Pre,
// cancellable) a player is drawn.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge, this stub carries no renderer or packed light and has no Post event.
 */
public abstract class RenderPlayerEvent<T extends AbstractClientPlayer> extends Event {
    private final AvatarRenderState renderState;
    private final PoseStack poseStack;
    private final SubmitNodeCollector collector;

    protected RenderPlayerEvent(AvatarRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector) {
        this.renderState = renderState;
        this.poseStack = poseStack;
        this.collector = collector;
    }

    public AvatarRenderState getRenderState() {
        return renderState;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public SubmitNodeCollector getSubmitNodeCollector() {
        return collector;
    }

    public static class Pre<T extends AbstractClientPlayer> extends RenderPlayerEvent<T> implements ICancellableEvent {
        public Pre(AvatarRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector) {
            super(renderState, poseStack, collector);
        }
    }
}
