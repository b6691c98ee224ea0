package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A model file backed by raw bytes.
 * <p>
 * This class extends {@link ByteBackedBlock} and can be created from either a byte array
 * or a stream packet. It implements {@link ModeConstants}.
 */
public class ModelFile extends ByteBackedBlock implements ModeConstants, Serializable {
    /**
     * The Forge 1.19 form's model file (006): Gson binds the JSON keys "format_version" and
     * "minecraft:geometry" to these fields. The getters return the stored objects themselves.
     */
    @SerializedName("format_version")
    private FormatVersion formatVersion;
    @SerializedName("minecraft:geometry")
    private ModelConfig[] geometries;

    /**
     * Creates a new ModelFile from a stream packet.
     *
     * @param streamPacket the stream packet containing the model file data
     */
    public ModelFile(StreamPacket streamPacket) {
        // Both constructors only pass their argument on to ByteBackedBlock.
        super(streamPacket);
    }

    /**
     * Creates a new ModelFile from a byte array.
     *
     * @param bytes the byte array containing the model file data
     */
    public ModelFile(byte[] bytes) {
        super(bytes);
    }

    public FormatVersion getFormatVersion() {
        return this.formatVersion;
    }

    public void setFormatVersion(FormatVersion formatVersion) {
        this.formatVersion = formatVersion;
    }

    public ModelConfig[] getGeometries() {
        return this.geometries;
    }

    public void setGeometries(ModelConfig[] geometries) {
        this.geometries = geometries;
    }
}
