// Stand-in for Minecraft's NbtOps (net.minecraft.nbt): DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NbtOps implements DynamicOps<Tag> {
    /** INSTANCE */
    public static final NbtOps f_128958_ = new NbtOps();

    protected NbtOps() {}

    @Override public Tag empty() { return EndTag.f_128534_; }
    @Override public Tag createString(String value) { return StringTag.m_129297_(value); }
    @Override public Tag createBoolean(boolean value) { return ByteTag.m_128273_(value); }
    @Override public Tag createInt(int value) { return IntTag.m_128679_(value); }
    @Override public Tag createLong(long value) { return LongTag.m_128882_(value); }
    @Override public Tag createFloat(float value) { return FloatTag.m_128566_(value); }
    @Override public Tag createDouble(double value) { return DoubleTag.m_128500_(value); }

    /**
     * This always yields a ListTag, while the game's NbtOps makes a ByteArrayTag, IntArrayTag or
     * LongArrayTag when the elements are bytes, ints or longs.
     */
    @Override public Tag createList(List<Tag> elements) {
        ListTag l = new ListTag();
        l.addAll(elements);
        return l;
    }

    @Override public Tag createMap(Map<String, Tag> entries) {
        CompoundTag c = new CompoundTag();
        entries.forEach(c::m_128365_);
        return c;
    }

    @Override public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.m_7916_()) : DataResult.error("Not a string: " + input);
    }

    @Override public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.m_8103_()) : DataResult.error("Not a number: " + input);
    }

    @Override public DataResult<Boolean> getBooleanValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.m_7063_() != 0) : DataResult.error("Not a boolean: " + input);
    }

    @Override public DataResult<List<Tag>> getList(Tag input) {
        return input instanceof ListTag l ? DataResult.success(new ArrayList<>(l)) : DataResult.error("Not a list: " + input);
    }

    @Override public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error("Not a map: " + input);
        Map<String, Tag> out = new LinkedHashMap<>();
        for (String k : c.m_128431_()) out.put(k, c.m_128423_(k));
        return DataResult.success(out);
    }

    @Override public String toString() { return "NBT"; }
}
