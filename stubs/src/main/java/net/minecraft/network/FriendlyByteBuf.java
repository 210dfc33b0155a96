// Stand-in for Minecraft's FriendlyByteBuf (net.minecraft.network): a growable byte buffer with a reader index,
// big-endian like Netty, with Minecraft's var ints, strings, ids, UUIDs, enums and NBT on top.
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

/**
 * A plain class over a byte array, while the game's FriendlyByteBuf extends Netty's ByteBuf and so
 * offers all of its methods.
 */
public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {}

    // --- raw bytes ---
    private void ensure(int extra) {
        if (writerIndex + extra > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
    }

    private int take(int n) {
        if (readerIndex + n > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
        }
        int at = readerIndex;
        readerIndex += n;
        return at;
    }

    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return readableBytes() > 0; }
    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }

    public FriendlyByteBuf writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { return data[take(1)]; }
    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public FriendlyByteBuf writeShort(int v) { return writeByte(v >> 8).writeByte(v); }
    public short readShort() { int at = take(2); return (short) ((data[at] & 0xFF) << 8 | data[at + 1] & 0xFF); }
    public FriendlyByteBuf writeInt(int v) { return writeShort(v >> 16).writeShort(v); }
    public int readInt() { return (readShort() & 0xFFFF) << 16 | readShort() & 0xFFFF; }
    public FriendlyByteBuf writeLong(long v) { return writeInt((int) (v >> 32)).writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public FriendlyByteBuf writeBytes(byte[] bytes) { ensure(bytes.length); System.arraycopy(bytes, 0, data, writerIndex, bytes.length); writerIndex += bytes.length; return this; }
    /**
     * This returns a new byte array, while Netty's readBytes(int) returns a new ByteBuf that holds
     * the bytes.
     */
    public byte[] readBytes(int n) { int at = take(n); return Arrays.copyOfRange(data, at, at + n); }

    // --- Minecraft's additions ---
    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        return writeByte(v);
    }

    /** readVarInt */
    public int m_130242_() {
        int v = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return v;
    }








    /** writeEnum: the ordinal as a var int */
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }



    /** writeNbt: a null tag is written as the empty tag id (stand-in binary form: id, then the payload) */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(Tag.TAG_END);
        writeByte(Tag.TAG_COMPOUND);
        try (DataOutputStream out = new DataOutputStream(new OutputStream() {
            @Override public void write(int b) { writeByte(b); }
            @Override public void write(byte[] b, int off, int len) { writeBytes(Arrays.copyOfRange(b, off, off + len)); }
        })) {
            tag.m_6434_(out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    /** readNbt: null when the empty tag id was written */
    public CompoundTag m_130260_() {
        // Only the depth check in Tag.read limits the tree here, while the game's readNbt also
        // rejects NBT that goes over a byte quota.
        byte type = readByte();
        if (type == Tag.TAG_END) return null;
        if (type != Tag.TAG_COMPOUND) throw new RuntimeException("Root tag must be a named compound tag, got type " + type);
        try {
            return (CompoundTag) Tag.read(type, new DataInputStream(new InputStream() {
                @Override public int read() { return readableBytes() > 0 ? readByte() & 0xFF : -1; }
            }), 0);
        } catch (IOException e) {
            throw new RuntimeException("Bad NBT in buffer: " + e.getMessage(), e);
        }
    }
}
