// Stand-in for Minecraft's Toast (net.minecraft.client.gui.components.toasts).
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    Visibility m_7172_(GuiGraphics g, ToastComponent toasts, long timeSinceLastVisible);

    default int m_7828_() { return 160; }

    default int m_94899_() { return 32; }

    /**
     * Visibility here carries no sounds, unlike Minecraft's.
     */
    enum Visibility { SHOW, HIDE }
}
