/*
 * Holds two independent boolean switches, enabled and visible; both stay false until a setter
 * changes them.
 */
package com.obretra.bradetix;

public class BooleanFlags {
    private boolean enabled;
    private boolean visible;

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }
}
