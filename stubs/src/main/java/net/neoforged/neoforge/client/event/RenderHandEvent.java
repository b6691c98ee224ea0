// Stand-in for NeoForge's hand render event (later form): posted before a first-person hand is drawn.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge's event, this stub gives no hand, item stack, partial tick or swing and equip
 * progress.
 */
public class RenderHandEvent extends Event implements ICancellableEvent {
    private final PoseStack poseStack;
    private final SubmitNodeCollector collector;
    private final int packedLight;

    public RenderHandEvent(PoseStack poseStack, SubmitNodeCollector collector, int packedLight) {
        this.poseStack = poseStack;
        this.collector = collector;
        this.packedLight = packedLight;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public SubmitNodeCollector getSubmitNodeCollector() {
        return collector;
    }

    public int getPackedLight() {
        return packedLight;
    }
}
