package com.ixbetor.fishing.compat.spiritway;

import com.ixbetor.fishing.IxbetorFishing;

import net.minecraft.client.Minecraft;

import ru.ixbetor.spiritway.config.SpiritWayConfig;

/**
 * Where ixbetorSOULmap draws its minimap.
 *
 * The sticker HUD steps out of the minimap's square. The corner and size are
 * read from the live config. Any failure to read it disables this lookup for
 * the rest of the session.
 */
public final class MinimapSpace {

    /** Clear space between the minimap and the chips, and the screen margin. */
    private static final int PAD = 6;
    private static final int MARGIN = 8;

    /**
     * A one-way latch. It is set on the first failure and never cleared, so every later call
     * returns null without touching the config.
     */
    private static boolean broken;

    private MinimapSpace() {}

    /**
     * The minimap's bounding box in screen pixels, or null when it is disabled,
     * the HUD is hidden, or the config cannot be read.
     */
    public static int[] reserved(int screenWidth, int screenHeight) {
        if (broken) return null;
        try {
            if (!SpiritWayConfig.CLIENT.minimapEnabled.get()) return null;
            // Nothing to reserve while the HUD is hidden.
            if (Minecraft.m_91087_().f_91066_.f_92062_) return null;

            int size = SpiritWayConfig.CLIENT.minimapSize.get();
            SpiritWayConfig.MinimapCorner corner = SpiritWayConfig.CLIENT.minimapCorner.get();

            // Any corner other than the four named ones counts as top-left.
            boolean right = corner == SpiritWayConfig.MinimapCorner.TOP_RIGHT
                || corner == SpiritWayConfig.MinimapCorner.BOTTOM_RIGHT;
            boolean bottom = corner == SpiritWayConfig.MinimapCorner.BOTTOM_LEFT
                || corner == SpiritWayConfig.MinimapCorner.BOTTOM_RIGHT;

            // For example, screen width 480 and size 64 on a right corner gives x = 480 − 8 − 64 =
            // 408.
            int x = right ? screenWidth - MARGIN - size : MARGIN;
            int y = bottom ? screenHeight - MARGIN - size : MARGIN;

            // Left, top, right, bottom, each widened by PAD. With x = 408 and size 64 this gives
            // 402 to 478.
            return new int[]{x - PAD, y - PAD, x + size + PAD, y + size + PAD};
        } catch (LinkageError | RuntimeException e) {
            broken = true;
            IxbetorFishing.LOGGER.warn("Could not read ixbetorSOULmap's minimap layout; "
                + "hook-bar stickers may overlap it", e);
            return null;
        }
    }
}
