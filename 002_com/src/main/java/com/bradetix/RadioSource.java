package com.bradetix;

public class RadioSource extends StringQuad {
    public static final String RADIO_TYPE = "radio";
    private final ReferenceMap<String, String> stations;

    public RadioSource(String textA, String textB, String textC, ReferenceMap<String, String> stations) {
        super(RADIO_TYPE, textA, textB, textC);
        this.stations = stations;
    }

    /**
     * Returns the constructor's map itself, so changes to it show here.
     */
    public ReferenceMap<String, String> getStations() {
        return this.stations;
    }
}
