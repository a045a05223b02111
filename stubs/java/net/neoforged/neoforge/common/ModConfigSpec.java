// Stand-in for NeoForge's ModConfigSpec: int values, at their defaults until set.
package net.neoforged.neoforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.IntSupplier;

public class ModConfigSpec {
    private final Map<String, IntValue> values;
    private ModConfigSpec(Map<String, IntValue> values) { this.values = values; }
    public Map<String, IntValue> getValues() { return values; }

    public static class Builder {
        private final Map<String, IntValue> values = new LinkedHashMap<>();
        /**
         * The text is dropped here; NeoForge writes it above the next value in the file.
         */
        public Builder comment(String comment) { return this; }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(defaultValue, min, max);
            values.put(path, value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(Map.copyOf(values)); }
    }

    public static class IntValue implements IntSupplier {
        private final int defaultValue;
        private final int min;
        private final int max;
        private int value;

        IntValue(int defaultValue, int min, int max) {
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        @Override
        public int getAsInt() { return value; }
        public void set(int value) { this.value = value < min || value > max ? defaultValue : value; }
    }
}
