package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

/**
 * The model data a ridden entity keeps on the server ("vehicle_model_id"): the model of the player
 * driving it and that player's synced variables (see ModelPacket).
 */
public class ModelNbtData {
    public static final AttachmentType<ModelNbtData> ATTACHMENT_TYPE = AttachmentType.builder(ModelNbtData::new).build();

    @Nullable
    private String modelName;
    @Nullable
    private Object2FloatMap<String> variables;

    public static Optional<ModelNbtData> fromEntity(Entity entity) {
        return Optional.of(entity.getData(ATTACHMENT_TYPE));
    }

    public void setVariables(String modelName, Object2FloatMap<String> variables) {
        this.modelName = modelName;
        this.variables = variables;
    }
}
