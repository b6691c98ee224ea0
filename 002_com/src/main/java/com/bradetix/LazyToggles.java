/*
 * Holds two independent boolean flags and a SoundPlaybackManager that is built only on demand, and
 * only when the toggles were created enabled.
 */
package com.bradetix;

public class LazyToggles {
    private final boolean enabled;
    private SoundPlaybackManager extra;
    private boolean flagOne;
    private boolean flagTwo;

    public LazyToggles(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setFlagOne(final boolean flag) {
        this.flagOne = flag;
    }

    public void setFlagTwo(final boolean flag) {
        this.flagTwo = flag;
    }

    public boolean isFlagOne() {
        return this.flagOne;
    }

    public boolean isFlagTwo() {
        return this.flagTwo;
    }

    public SoundPlaybackManager getExtra() {
        // A disabled instance returns null every time; an enabled one creates the manager on the
        // first call and returns that same instance afterwards.
        if (!this.enabled) {
            return null;
        }
        if (this.extra == null) {
            this.extra = new SoundPlaybackManager();
        }
        return this.extra;
    }
}
