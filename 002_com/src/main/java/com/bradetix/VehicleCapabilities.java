package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

import org.jetbrains.annotations.NotNull;

/**
 * An entity's model as its driver gives it (a vehicle takes the model and variables of the player
 * driving it), saved with the entity and sent to those who see it.
 */
public class VehicleCapabilities implements ValueIOSerializable {
    public static final AttachmentType<VehicleCapabilities> ATTACHMENT_TYPE = AttachmentType.serializable(VehicleCapabilities::new).build();

    private String modelName = "";
    private Object2FloatOpenHashMap<String> variables = new Object2FloatOpenHashMap<>();

    public static Optional<VehicleCapabilities> get(Entity entity) {
        return Optional.of(entity.getData(ATTACHMENT_TYPE));
    }

    public String getModelName() {
        return modelName;
    }

    public Object2FloatOpenHashMap<String> getVariables() {
        return variables;
    }

    /** Takes the driver's model and variables. */
    public void apply(String modelName, Object2FloatOpenHashMap<String> variables) {
        this.modelName = modelName;
        this.variables = new Object2FloatOpenHashMap<>(variables);
    }

    @Override
    public void serialize(@NotNull ValueOutput out) {
        out.putString("model_id", modelName);
        out.store("variables", NetworkCodecs.stringFloatMapCodec, variables);
    }

    @Override
    public void deserialize(@NotNull ValueInput in) {
        modelName = in.getStringOr("model_id", "");
        variables = new Object2FloatOpenHashMap<>(in.read("variables", NetworkCodecs.stringFloatMapCodec).orElse(Map.of()));
    }
}
