/*
 * Draws a fixed-layout toast with a dark 1px outline, a parchment fill, a two-pixel accent band, a
 * title and subtitle at x 30, and an optional item icon. The toast stays visible until 4000 ms
 * have passed since it became visible.
 */
package com.ixbetor.fishing.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Toast for first-catch discoveries, drawn on parchment with an accent ribbon.
 */
public class NewSpeciesToast implements Toast {
    /**
     * Milliseconds, compared against timeSinceLastVisible.
     */
    private static final long DISPLAY_TIME = 4000L;

    private static final int OUTLINE = 0xFF2B1D2E;

    private static final int PARCHMENT = 0xFFF7E3C3;
    private static final int TITLE = 0xFF2B1D2E;
    private static final int SUBTITLE = 0xFF4A6F8A;

    private final Component title;
    private final Component subtitle;
    private final ItemStack icon;
    private final int accent;

    /** @param accent accent colour as 0xRRGGBB, shown as a top ribbon. */
    public NewSpeciesToast(Component title, Component subtitle, ItemStack icon, int accent) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        // Stored without alpha; the opaque alpha byte is added at draw time.
        this.accent = accent;
    }

    @Override
    public Visibility m_7172_(GuiGraphics g, ToastComponent toastComponent, long timeSinceLastVisible) {
        int w = m_7828_();
        int h = m_94899_();
        // Pixelated 1px outline.
        g.m_280509_(0, 0, w, h, OUTLINE);
        // Inset by one pixel on every side, leaving the outline as a 1px border.
        g.m_280509_(1, 1, w - 1, h - 1, PARCHMENT);
        // Covers rows 1 and 2; an accent of 0x3A7BD5 is drawn as 0xFF3A7BD5.
        g.m_280509_(1, 1, w - 1, 3, 0xFF000000 | accent);

        Font font = toastComponent.m_94929_().f_91062_;
        g.m_280614_(font, title, 30, 7, TITLE, false);
        g.m_280614_(font, subtitle, 30, 18, SUBTITLE, false);
        if (!icon.m_41619_()) g.m_280203_(icon, 8, 8);

        // Returns HIDE once 4000 ms have elapsed; before that it returns SHOW.
        return timeSinceLastVisible >= DISPLAY_TIME ? Visibility.HIDE : Visibility.SHOW;
    }
}
