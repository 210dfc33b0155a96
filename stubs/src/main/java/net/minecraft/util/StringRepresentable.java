// Stand-in for Minecraft's StringRepresentable (net.minecraft.util): a value with a serialized name, and the
// enum codec over those names.
package net.minecraft.util;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.PrimitiveCodec;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public interface StringRepresentable {
    /** getSerializedName */
    String m_7912_();

    /** fromEnum: a codec reading and writing the constants by their serialized names. */
    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> m_216439_(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements PrimitiveCodec<E> {
        private final Map<String, E> byName = new LinkedHashMap<>();

        EnumCodec(E[] values) {
            for (E e : values) byName.put(e.m_7912_(), e);
        }



        @Override public <T> DataResult<E> read(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(name -> {
                E e = byName.get(name);
                return e != null ? DataResult.success(e)
                        : DataResult.error("Unknown element name: " + name + " (expected one of " + byName.keySet() + ")");
            });
        }

        @Override public <T> T write(DynamicOps<T> ops, E value) { return ops.createString(value.m_7912_()); }

        @Override public String toString() { return "Enum" + Arrays.toString(byName.keySet().toArray()); }
    }
}
