/*
 * Gson-mapped root of a geometry model file, reading the format_version key into a FormatVersion
 * and the minecraft:geometry array into ModelConfig entries; the accessors only get and set those
 * two fields.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelFile implements Serializable {
    @SerializedName("format_version")
    private FormatVersion formatVersion;
    @SerializedName("minecraft:geometry")
    private ModelConfig[] geometries;

    public ModelFile() {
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
