package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * The data an arrow carries on the client about the model it is drawn with (ModelArrow): the arrow
 * and whether a player's model handled it. getInstance is the arrows' debug switch, which a
 * player's model controller sets from the model debug mode when it is made.
 */
public abstract class ArrowDataBase {
    private static final Debug DEBUG = new Debug();
    protected final AbstractArrow arrow;

    protected ArrowDataBase(AbstractArrow arrow) {
        this.arrow = arrow;
    }

    public abstract boolean isHandled();

    public static Debug getInstance() {
        return DEBUG;
    }

    public static final class Debug {
        private boolean debugEnabled;

        public void setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
        }
    }
}
