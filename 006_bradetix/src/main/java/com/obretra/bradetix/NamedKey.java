package com.obretra.bradetix;

import java.util.Objects;

/**
 * Represent an identifier consisting of a type and a name.
 */
public class NamedKey {
    /**
     * Both fields are public and feed hashCode. Changing one after the key is stored in a hash set
     * or map leaves the entry unreachable.
     */
    public String name;
    public PlayType kind;

    /**
     * Ctor.
     *
     * @param s The name of this key.
     * @param o The type of this key.
     */
    public NamedKey(String s, PlayType o) {
        this.name = s;
        this.kind = o;
    }

    @Override
    @SyncedMember
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object instanceof NamedKey) {
            NamedKey key = (NamedKey) object;
            // Kind is compared by identity and name by value, matching the fields hashed below.
            return key.kind == this.kind && key.name.equals(this.name);
        }

        return false;
    }

    @Override
    @SyncedMember
    public int hashCode() {
        return Objects.hash(this.name, this.kind);
    }
}
