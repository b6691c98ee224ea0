// Stand-in for the game's feature render dispatcher (later versions): takes the frame's submitted nodes and draws them
// all at once; drawing does nothing.
package net.minecraft.client.renderer.feature;

import net.minecraft.client.renderer.SubmitNodeCollector;

public class FeatureRenderDispatcher {
    private final SubmitNodeCollector submitNodeStorage = new SubmitNodeCollector() {
    };

    public SubmitNodeCollector getSubmitNodeStorage() {
        return submitNodeStorage;
    }

    public void renderAllFeatures() {
    }
}
