package com.ixbetor.fishing.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

/**
 * Keys live in the controls menu (category {@code yurussfishing}), rebindable and conflict-aware
 * via Forge's {@link KeyConflictContext}.
 */
public final class KeyBindings {
    /**
     * Translation key for the shared controls-menu category. Overlay text reads the hook mapping
     * as currently bound, so rebinding needs no code change.
     */
    public static final String CATEGORY = "key.categories.yurussfishing";

    /** Defaults to SPACE; the in-game context keeps it from firing while a screen is open. */
    public static final KeyMapping HOOK = new KeyMapping(
            "key.yurussfishing.hook",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            org.lwjgl.glfw.GLFW.GLFW_KEY_SPACE,
            CATEGORY);

    /** Opens the journal. */
    public static final KeyMapping JOURNAL = new KeyMapping(
            "key.yurussfishing.journal",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            org.lwjgl.glfw.GLFW.GLFW_KEY_J,
            CATEGORY);

    private KeyBindings() {}
}
