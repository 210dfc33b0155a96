// Stand-in for Minecraft's KeyMapping (net.minecraft.client) with Forge's conflict context: a run can press, hold and release it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final KeyConflictContext context;
    public InputConstants.Key key;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.key = type.m_84895_(keyCode);
        ALL.removeIf(k -> k.name.equals(name));
        ALL.add(this);
    }

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public boolean m_90857_() { return down && context.isActive(); }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public Component m_90863_() { return key.getDisplayName(); }

    public String getName() { return name; }

    public void setDown(boolean down) { this.down = down; }

    public void click() { clicks++; }

    public void press() { clicks++; down = true; }

    /**
     * release here leaves pending clicks counted, while Minecraft's release also zeroes the click
     * count.
     */
    public void release() { down = false; }

    public static void pressKey(int keyCode) { for (KeyMapping k : List.copyOf(ALL)) if (k.key.value() == keyCode) k.press(); }

    public static void releaseKey(int keyCode) { for (KeyMapping k : ALL) if (k.key.value() == keyCode) k.release(); }

    public static void releaseAll() { for (KeyMapping k : ALL) { k.down = false; k.clicks = 0; } }
}
