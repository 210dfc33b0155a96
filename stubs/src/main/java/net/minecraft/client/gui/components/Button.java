// Stand-in for Minecraft's Button (net.minecraft.client.gui.components) and its builder: bounds, label, press on a left click inside.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements Renderable, GuiEventListener {
    public final int x, y, width, height;
    public final Component message;
    private final OnPress onPress;
    public boolean f_93623_ = true;

    Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // A flat grey fill with a centred label stands in for Minecraft's button sprite.
        g.m_280509_(x, y, x + width, y + height, f_93623_ ? 0xFF6F6F6F : 0xFF404040);
        var font = Minecraft.m_91087_().f_91062_;
        g.m_280614_(font, message, x + (width - font.m_92852_(message)) / 2, y + (height - 8) / 2, 0xFFFFFF, true);
    }

    public boolean m_6375_(double mx, double my, int button) {
        if (button != 0 || !f_93623_ || mx < x || my < y || mx >= x + width || my >= y + height) return false;
        // No click sound plays here, unlike Minecraft's widgets, which play the button sound
        // before calling onPress.
        onPress.m_93750_(this);
        return true;
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        public Builder m_252987_(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }

        public Button m_253136_() { return new Button(x, y, width, height, message, onPress); }
    }
}
