// Stand-in for NeoForge's config spec: the values a mod's config defines, each holding its default until set.
package net.neoforged.neoforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    /** The values by path. */
    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /**
         * The comment is dropped, unlike NeoForge, which attaches it to the next value defined and
         * writes it into the config file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        /**
         * The path is kept whole as one key, unlike NeoForge, which splits it at dots into nested
         * sections.
         */
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            ConfigValue<T> value = new ConfigValue<>(defaultValue);
            values.put(path, value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(path, value);
            return value;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(defaultValue, min, max);
            values.put(path, value);
            return value;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(defaultValue, min, max);
            values.put(path, value);
            return value;
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            EnumValue<V> value = new EnumValue<>(defaultValue);
            values.put(path, value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T config = consumer.apply(this);
            return Pair.of(config, new ModConfigSpec(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        /**
         * This gives the default until set is called, unlike NeoForge, which throws if the config
         * has not been loaded yet.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        /** Writes the value to the config file; here values live in memory, so it is already kept. */
        public void save() {
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }

        public boolean getAsBoolean() {
            return get();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        public void set(Double value) {
            if (value < min || value > max) throw new IllegalArgumentException(value + " is outside [" + min + ", " + max + "]");
            super.set(value);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        public void set(Integer value) {
            if (value < min || value > max) throw new IllegalArgumentException(value + " is outside [" + min + ", " + max + "]");
            super.set(value);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(T defaultValue) {
            super(defaultValue);
        }
    }
}
