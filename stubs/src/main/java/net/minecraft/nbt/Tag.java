// Stand-in for Minecraft's Tag (net.minecraft.nbt): an NBT value with a type id and a binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_STRING = 8, TAG_INT_ARRAY = 11, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_ANY_NUMERIC = 99;

    /** getId */
    byte m_7060_();

    /** copy */
    Tag m_6426_();

    /** getAsString */
    default String m_7916_() { return toString(); }

    /** write (stand-in binary form: the payload only, the type id is written by the caller) */
    void m_6434_(DataOutput out) throws IOException;

    /** Stand-in: reads the payload of a tag of the given type. */
    static Tag read(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tree too deep");
        return switch (type) {
            case TAG_END -> EndTag.f_128534_;
            case TAG_BYTE -> ByteTag.m_128266_(in.readByte());
            case TAG_SHORT -> ShortTag.m_129258_(in.readShort());
            case TAG_INT -> IntTag.m_128679_(in.readInt());
            case TAG_LONG -> LongTag.m_128882_(in.readLong());
            case TAG_FLOAT -> FloatTag.m_128566_(in.readFloat());
            case TAG_DOUBLE -> DoubleTag.m_128500_(in.readDouble());
            case TAG_STRING -> StringTag.m_129297_(in.readUTF());
            case TAG_LIST -> ListTag.readPayload(in, depth);
            case TAG_INT_ARRAY -> IntArrayTag.readPayload(in);
            case TAG_COMPOUND -> CompoundTag.readPayload(in, depth);
            default -> throw new IOException("Unknown NBT tag type " + type);
        };
    }
}
