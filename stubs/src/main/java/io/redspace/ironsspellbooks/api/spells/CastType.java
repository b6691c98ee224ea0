// Stand-in for Iron's Spells' CastType: how a spell is cast (LONG: charged over its cast time).
package io.redspace.ironsspellbooks.api.spells;

public enum CastType {
    LONG
}
