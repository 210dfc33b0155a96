// Stand-in for Minecraft's ListTag (net.minecraft.nbt): a list of tags. The stand-in keeps mixed element
// types too (each element's type is written), the element type is that of the first element.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public ListTag() {}

    @Override public byte m_7060_() { return TAG_LIST; }

    /** getElementType */
    public int m_7264_() { return list.isEmpty() ? TAG_END : list.get(0).m_7060_(); }

    @Override public ListTag m_6426_() {
        ListTag l = new ListTag();
        for (Tag t : list) l.list.add(t.m_6426_());
        return l;
    }

    @Override public void m_6434_(DataOutput out) throws IOException {
        out.writeInt(list.size());
        for (Tag t : list) {
            out.writeByte(t.m_7060_());
            t.m_6434_(out);
        }
    }

    static ListTag readPayload(DataInput in, int depth) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Negative list size");
        ListTag l = new ListTag();
        for (int i = 0; i < n; i++) l.list.add(Tag.read(in.readByte(), in, depth + 1));
        return l;
    }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { return list.set(i, t); }
    @Override public void add(int i, Tag t) {
        if (t == null || t.m_7060_() == TAG_END) throw new IllegalArgumentException("Cannot add an empty tag to a list");
        list.add(i, t);
    }
    @Override public Tag remove(int i) { return list.remove(i); }

    /** getCompound: empty compound when the element is not one */
    public CompoundTag m_128728_(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public String toString() { return list.toString(); }
}
