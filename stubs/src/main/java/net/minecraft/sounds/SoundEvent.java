// Stand-in for the game's sound event: a named sound.
package net.minecraft.sounds;

public class SoundEvent {
    private final String location;

    public SoundEvent(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return location;
    }
}
