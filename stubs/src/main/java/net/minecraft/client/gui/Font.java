// Stand-in for Minecraft's Font (net.minecraft.client.gui): a fixed font, 6 px per character, 9 px lines.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String s) { return s.codePointCount(0, s.length()) * 6; }

    public int m_92852_(Component c) { return m_92895_(c.getString()); }

    public String m_92834_(String s, int maxWidth) {
        int n = Math.max(0, maxWidth) / 6;
        return n >= s.codePointCount(0, s.length()) ? s : s.substring(0, s.offsetByCodePoints(0, n));
    }
}
