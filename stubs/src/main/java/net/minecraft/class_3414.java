// Stand-in for Minecraft's sound event (SoundEvent), in intermediary names (the Fabric parts): an id and a range.
package net.minecraft;

public class class_3414 {
    private final class_2960 id;
    private final float range;

    private class_3414(class_2960 id, float range) {
        this.id = id;
        this.range = range;
    }

    /** A sound event with no fixed range (its range follows its volume). */
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id, Float.NaN);
    }

    /** A sound event heard up to the given distance. */
    public static class_3414 method_47909(class_2960 id, float range) {
        return new class_3414(id, range);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
