/*
 * Holds face data for the six sides of a cube, bound by Gson to the JSON keys down, east, north,
 * south, up and west; each getter and setter reads or replaces one field directly.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CubeFaces implements Serializable {
    /**
     * Gson leaves a field null when its key is missing from the JSON, so any getter here may
     * return null and callers need to check before use.
     */
    @SerializedName("down")
    private FaceData down;
    @SerializedName("east")
    private FaceData east;
    @SerializedName("north")
    private FaceData north;
    @SerializedName("south")
    private FaceData south;
    @SerializedName("up")
    private FaceData up;
    @SerializedName("west")
    private FaceData west;

    public FaceData getDown() {
        return this.down;
    }

    public void setDown(FaceData faceData) {
        this.down = faceData;
    }

    public FaceData getEast() {
        return this.east;
    }

    public void setEast(FaceData faceData) {
        this.east = faceData;
    }

    public FaceData getNorth() {
        return this.north;
    }

    public void setNorth(FaceData faceData) {
        this.north = faceData;
    }

    public FaceData getSouth() {
        return this.south;
    }

    public void setSouth(FaceData faceData) {
        this.south = faceData;
    }

    public FaceData getUp() {
        return this.up;
    }

    public void setUp(FaceData faceData) {
        this.up = faceData;
    }

    public FaceData getWest() {
        return this.west;
    }

    public void setWest(FaceData faceData) {
        this.west = faceData;
    }
}
