// Stand-in for ParCool's Flipping action and its direction (types the mod's accessors name).
package com.alrex.parcool.common.action.impl;

public class Flipping {
    public enum Direction {
    }
}
