package com.bradetix;

public class ModelData {
    private final String name;
    private final double startTime;
    private final double endTime;
    private final double speed;
    private final double weight;
    private final double[] keyframes;

    public ModelData(String name, double startTime, double endTime, double speed, double weight, double[] keyframes){
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.speed = speed;
        this.weight = weight;
        this.keyframes = keyframes;
    }

    public String getName() {
        return name;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Double getStartTime(){
        return startTime;
    }

    public Double getEndTime(){
        return endTime;
    }

    public Double getSpeed(){
        return speed;
    }

    public Double getWeight(){
        return weight;
    }

    /**
     * Returns the stored array itself, so changes made through it are seen by this object.
     */
    public double[] getKeyframes(){
        return keyframes;
    }
}
