// Stand-in for NeoForge's data attachment type: makes the default value for a holder.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;
import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> defaultValue;

    private AttachmentType(Function<IAttachmentHolder, T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T create(IAttachmentHolder holder) {
        return defaultValue.apply(holder);
    }

    public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(holder -> defaultValue.get());
    }

    /** A type whose values are saved with their holder (later versions: through value input and output). */
    public static <T extends net.neoforged.neoforge.common.util.ValueIOSerializable> Builder<T> serializable(Supplier<T> defaultValue) {
        return builder(defaultValue);
    }

    public static final class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValue;

        private Builder(Function<IAttachmentHolder, T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        /** The value is to be kept when a player respawns after death (nobody dies here). */
        public Builder<T> copyOnDeath() {
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue);
        }
    }
}
