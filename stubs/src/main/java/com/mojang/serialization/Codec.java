// Stand-in for DataFixerUpper's Codec: names how a value is saved; the data files here are written by the data
// generator stand-in, so a codec carries no more than that.
package com.mojang.serialization;

public interface Codec<A> {
    static <A> Codec<A> unit(A value) {
        return new Codec<>() {
        };
    }
}
