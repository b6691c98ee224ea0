/*
 * A key that pairs a name with a PlayMode and is compared by both fields, so it can index
 * hash-based collections.
 */
package com.obretra.bradetix;

import java.util.Objects;

public class NameTypePair {
    public String name;
    public PlayMode type;

    public NameTypePair(String name, PlayMode type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof NameTypePair) {
            NameTypePair sound = (NameTypePair) obj;
            // type is compared with ==, so two pairs match only when they hold the same PlayMode
            // instance, and sound.name must not be null.
            return (sound.type == this.type) && sound.name.equals(this.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.type);
    }


}
