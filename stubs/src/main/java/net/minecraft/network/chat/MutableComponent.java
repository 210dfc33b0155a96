// Stand-in for Minecraft's MutableComponent (net.minecraft.network.chat): a component that can be styled and
// appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(ComponentContents contents) { this.contents = contents; }

    /** create */
    public static MutableComponent m_237204_(ComponentContents contents) { return new MutableComponent(contents); }

    @Override public Style m_7383_() { return style; }
    @Override public ComponentContents m_214077_() { return contents; }
    @Override public List<Component> m_7360_() { return siblings; }

    /** setStyle */
    public MutableComponent m_6270_(Style s) { style = s; return this; }
    /** append */
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    /** withStyle(UnaryOperator) */
    public MutableComponent m_130938_(UnaryOperator<Style> op) { return m_6270_(op.apply(style)); }
    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131157_(f)); }
    /** withStyle(ChatFormatting...) */
    public MutableComponent m_130944_(ChatFormatting... fs) { return m_6270_(style.m_131152_(fs)); }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && c.contents.equals(contents) && c.style.equals(style) && c.siblings.equals(siblings);
    }
    @Override public int hashCode() { return Objects.hash(contents, style, siblings); }
    /**
     * Parts are joined with spaces and no brackets, while the game writes the contents followed by
     * [style=..., siblings=...], so the strings differ.
     */
    @Override public String toString() {
        return contents + (style.m_131179_() ? "" : " " + style) + (siblings.isEmpty() ? "" : " siblings=" + siblings);
    }
}
