// Stand-in for ParCool's Roll action and its direction (types the mod's accessors name).
package com.alrex.parcool.common.action.impl;

public class Roll {
    public enum Direction {
    }
}
