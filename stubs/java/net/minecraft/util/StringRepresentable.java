// Stand-in for Minecraft's StringRepresentable.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();
    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) { return new EnumCodec<>(values.get()); }

    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;
        EnumCodec(E[] values) { this.values = values; }

        @Override
        public E decode(JsonElement json) {
            for (E value : values) {
                if (value.getSerializedName().equals(json.getAsString())) return value;
            }
            // Throws at once here, while the game's codec returns a failed result instead.
            throw new IllegalArgumentException("Unknown value: " + json);
        }
    }
}
