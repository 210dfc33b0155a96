// Stand-in for Minecraft's ByteTag (net.minecraft.nbt): a byte tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class ByteTag extends NumericTag {
    private final byte value;

    /**
     * valueOf builds a new tag on each call; Minecraft returns a cached one per byte.
     */
    private ByteTag(byte value) { this.value = value; }

    /** valueOf */
    public static ByteTag m_128266_(byte value) { return new ByteTag(value); }

    /** ZERO */
    public static final ByteTag f_128259_ = new ByteTag((byte) 0);
    /** ONE */
    public static final ByteTag f_128260_ = new ByteTag((byte) 1);

    /** valueOf(boolean) */
    public static ByteTag m_128273_(boolean value) { return value ? f_128260_ : f_128259_; }

    @Override public byte m_7060_() { return TAG_BYTE; }
    @Override public Number m_8103_() { return value; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeByte(value); }
    @Override public String toString() { return value + "b"; }
}
