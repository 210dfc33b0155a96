package com.ixbetor.fishing.client;

import com.ixbetor.fishing.IxbetorFishing;

import net.minecraft.resources.ResourceLocation;

/**
 * Sprite-sheet poses for minigame feedback. Each pack is a 384x384 PNG: a 3x3 grid of 128x128
 * cells.
 */
public enum EmotePack {
    CHEER("emote_cheer"),
    WIN("emote_win"),
    LOSE("emote_lose");

    public static final int COLUMNS = 3;
    public static final int CELL = 128;
    /** Source sheet edge length (px). */
    public static final int SHEET = COLUMNS * CELL;
    /**
     * Nine poses per sheet, so valid pose indexes are 0..8.
     */
    public static final int COUNT = COLUMNS * COLUMNS;

    private final ResourceLocation texture;

    EmotePack(String name) {
        this.texture = IxbetorFishing.id("textures/gui/" + name + ".png");
    }

    public ResourceLocation texture() {
        return texture;
    }

    /** Source u for a pose index (row-major). */
    public static int u(int index) {
        // Row-major indexing: index 4 gives u 128 and v 128, the centre cell.
        return (index % COLUMNS) * CELL;
    }

    /**
     * Indexes of COUNT or more give v of 384 or beyond, which is off the sheet.
     */
    public static int v(int index) {
        return (index / COLUMNS) * CELL;
    }
}
