/*
 * A StringQuad whose first field is always the "radio" type tag, plus a caller-supplied station
 * map that getStations returns by reference.
 */
package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

public class RadioSource extends StringQuad {
    public static final String RADIO_TYPE = "radio";
    private final ImmutableIndexedMap<String, String> stations;

    public RadioSource(String textA, String textB, String textC, ImmutableIndexedMap<String, String> stations) {
        super(RADIO_TYPE, textA, textB, textC);
        this.stations = stations;
    }

    public ImmutableIndexedMap<String, String> getStations() {
        return this.stations;
    }
}
