// Stand-in for Minecraft's registry entry (RegistryEntry), in intermediary names (the Fabric parts): a value as held;
// two entries holding the same value are equal, direct or registered (the game has one entry per registered value).
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    /** The key the entry is registered under; a direct entry has none. */
    default java.util.Optional<class_5321<T>> method_40230() {
        return java.util.Optional.empty();
    }

    /** The tags the entry is in: none are loaded for registry entries here. */
    default java.util.stream.Stream<class_6862<T>> method_40228() {
        return java.util.stream.Stream.empty();
    }

    default boolean method_40220(class_6862<T> tag) {
        return method_40228().anyMatch(tag::equals);
    }

    static <T> class_6880<T> of(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T comp_349) implements class_6880<T> {
        @Override
        public boolean equals(Object other) {
            return other instanceof class_6880<?> entry && java.util.Objects.equals(comp_349, entry.comp_349());
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(comp_349);
        }
    }

    /** An entry registered under a key (Reference). */
    record class_6883<T>(T comp_349, class_5321<T> method_40237) implements class_6880<T> {
        @Override
        public java.util.Optional<class_5321<T>> method_40230() {
            return java.util.Optional.of(method_40237);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof class_6880<?> entry && java.util.Objects.equals(comp_349, entry.comp_349());
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(comp_349);
        }
    }
}
