// Stand-in for the game's sound event: a named sound.
package net.minecraft.sounds;

public class SoundEvent {
    private final String location;

    /** A sound heard up to the given distance whatever its volume. */
    public static SoundEvent createFixedRangeEvent(net.minecraft.resources.ResourceLocation location, float range) {
        return new SoundEvent(location.toString());
    }

    /** A sound whose range follows its volume. */
    public static SoundEvent createVariableRangeEvent(net.minecraft.resources.ResourceLocation location) {
        return new SoundEvent(location.toString());
    }

    public SoundEvent(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return location;
    }
}
