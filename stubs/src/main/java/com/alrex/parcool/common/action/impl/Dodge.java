// Stand-in for ParCool's Dodge action and its direction (types the mod's accessors name).
package com.alrex.parcool.common.action.impl;

public class Dodge {
    public enum DodgeDirection {
    }
}
