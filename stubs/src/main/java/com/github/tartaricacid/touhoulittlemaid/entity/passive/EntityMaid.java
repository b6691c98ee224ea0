// Stand-in for Touhou Little Maid's maid entity (the Fabric form, on intermediary names): whether it shows a model of
// this mod and which, the roulette animation it plays, and the model context that runs scripts on its model. No maid
// is spawned here.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1937;

public class EntityMaid extends class_1309 {
    /** The maid's fishing hook while it fishes. */
    public class_1536 fishing;
    private boolean ysmModel;
    private String ysmModelId = "";
    private String rouletteAnim = "";

    public EntityMaid(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean isYsmModel() {
        return ysmModel;
    }

    public String getYsmModelId() {
        return ysmModelId;
    }

    public void playRouletteAnim(String animation) {
        rouletteAnim = animation;
    }

    public void stopRouletteAnim() {
        rouletteAnim = "";
    }

    /** The maid's model context, present while it shows a model of this mod. */
    public Optional<ModelContext> getModelContext() {
        return Optional.empty();
    }

    /** Runs a parsed script on the maid's model. */
    public interface ModelContext {
        void execute(Object expression, boolean partial, boolean entityMoving, Consumer<String> callback);
    }
}
