package com.ixbetor.fishing.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.client.ClientMinigame;
import com.ixbetor.fishing.client.EmotePack;
import com.ixbetor.fishing.client.KeyBindings;
import com.ixbetor.fishing.compat.ModCompat;
import com.ixbetor.fishing.compat.spiritway.MinimapSpace;
import com.ixbetor.fishing.config.ClientConfig;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.fishing.minigame.MinigameConfig;
import com.ixbetor.fishing.fishing.minigame.MinigameModifier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Draws the minigame bar at the screen centre, with emote sprites around it and the result banner
 * afterwards. Animation uses {@code partialTick}, not raw game ticks — see
 * {@link ClientMinigame#sliderPosition(float)}.
 */
public final class MinigameOverlay implements IGuiOverlay {
    public static final MinigameOverlay INSTANCE = new MinigameOverlay();

    private static final ResourceLocation TEXTURE = IxbetorFishing.id("textures/gui/minigame.png");

    /** Emote slots as fractional screen positions (x, y). */
    private static final float[][] SLOTS = {
        {0.15F, 0.20F}, {0.50F, 0.14F}, {0.85F, 0.20F},
        {0.11F, 0.58F}, {0.89F, 0.58F}, {0.21F, 0.85F}, {0.79F, 0.85F}
    };

    /**
     * Draws six tiles from seven slots. A tile skipped for overlapping the reserved rect lets a
     * later slot take its place.
     */
    private static final int SHOWN = 6;

    private static final int BAR_WIDTH = 152;
    private static final int BAR_HEIGHT = 24;
    private static final int SHEET_WIDTH = 256;
    private static final int SHEET_HEIGHT = 64;
    /** Slider-space geometry inside the sheet. */
    private static final int TRACK_LEFT = 17;
    private static final int TRACK_RIGHT = 135;
    private static final int TRACK_TOP = 8;
    private static final int TRACK_BOTTOM = 16;

    private static final int TRACK_WIDTH = TRACK_RIGHT - TRACK_LEFT;

    private static final int OUTLINE = 0xFF2B1D2E;

    private static final int DEEP_WATER = 0xFF4A6F8A;
    private static final int WATER = 0xFF7FC6E8;
    private static final int HIGHLIGHT = 0xFFBFE9F5;
    private static final int SUCCESS = 0xFF8FD694;
    private static final int PERFECT = 0xFFFFD966;
    private static final int FAIL = 0xFFD95F5F;
    private static final int PARCHMENT = 0xFFF7E3C3;
    private static final int PINK = 0xFFF2A2A2;

    private MinigameOverlay() {}

    @Override
    public void render(ForgeGui gui, GuiGraphics g, float partialTick, int screenWidth, int screenHeight) {
        boolean playing = ClientMinigame.isActive();
        boolean banner = ClientMinigame.bannerTicks() > 0;
        // Draws while a game is playing or while a result banner remains.
        if (!playing && !banner) return;
        MinigameConfig config = ClientMinigame.config();
        // isActive already implies a config; this keeps the drawing below free of null checks.
        if (playing && config == null) return;

        float scale = (float) ClientConfig.overlayScale();
        // The scatter is drawn before the pose push, so it stays in raw screen space, unscaled and
        // unoffset.
        drawScatter(g, screenWidth, screenHeight);

        g.m_280168_().m_85836_();
        // Moves the origin to screen centre, raised by overlayOffsetY, before scaling. All bar and
        // banner drawing below is relative to this origin.
        g.m_280168_().m_252880_(screenWidth / 2F, screenHeight / 2F
                - ClientConfig.overlayOffsetY(), 0F);
        g.m_280168_().m_85841_(scale, scale, 1F);

        if (playing) {
            // Alternates between +2 and -2 px each tick while shaking. For example, 6 ticks left
            // gives +2, then 5 gives -2.
            int shake = ClientMinigame.shakeTicks() > 0
                    ? (ClientMinigame.shakeTicks() % 2 == 0 ? 1 : -1) * 2
                    : 0;
            g.m_280168_().m_85836_();
            // Moves the origin to the bar's top-left, so the slider-space constants apply.
            g.m_280168_().m_252880_(-BAR_WIDTH / 2F + shake, -BAR_HEIGHT / 2F, 0F);
            drawWater(g);
            drawZones(g, config);
            drawSlider(g, partialTick);
            drawFrame(g);
            drawStatus(g, config);
            drawCheer(g);
            g.m_280168_().m_85849_();
        } else {
            drawBanner(g);
        }

        // Pops the outer centre-and-scale push; every push here must stay paired with a pop.
        g.m_280168_().m_85849_();
    }

    /**
     * Emote pose sprites scattered around the screen: the cheer pack during play, the win or lose
     * pack while the result banner fades out.
     */
    private void drawScatter(GuiGraphics g, int screenWidth, int screenHeight) {
        EmotePack pack = ClientMinigame.pack();
        // Sprites stay opaque during play and fade with the banner afterwards.
        float fade = ClientMinigame.bannerTicks() > 0 ? ClientMinigame.bannerFade() : 1F;
        // Seed mod 97, made non-negative. It is fixed for one game, so the layout does not jump
        // between frames.
        int offset = (int) Math.abs(ClientMinigame.seed() % 97L);
        long time = ClientMinigame.elapsed();
        // Size scales with the screen height, clamped to 64..160 px.
        int size = Math.max(64, Math.min(160, Math.round(screenHeight * 0.28F)));
        // null means nothing is reserved. Otherwise the array holds left, top, right, bottom.
        int[] reserved = ModCompat.spiritWay()
                ? MinimapSpace.reserved(screenWidth, screenHeight)
                : null;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Must be reset after the loop, or the fade alpha would carry into later GUI drawing.
        RenderSystem.setShaderColor(1F, 1F, 1F, fade);
        int drawn = 0;
        for (int i = 0; i < SLOTS.length && drawn < SHOWN; i++) {
            // Stride and seed offset vary the slot order from game to game.
            float[] slot = SLOTS[(i * 5 + offset) % SLOTS.length];
            // The pose follows the drawn count, not the slot, so skipped slots do not skip poses.
            int face = (drawn + offset) % EmotePack.COUNT;
            // Sine with a period of about 50 ticks (2π·8), phase-shifted 7 ticks per tile.
            // Truncation leaves the bob mostly at -1, 0 or 1 px.
            int bob = (int) (Math.sin((time + drawn * 7) / 8.0) * 2.0);
            int x = (int) (slot[0] * screenWidth) - size / 2;
            int y = (int) (slot[1] * screenHeight) - size / 2 + bob;
            // Skips without counting the tile, so the next slot is tried.
            if (overlaps(reserved, x, y, size)) continue;
            g.m_280411_(pack.texture(), x, y, size, size,
                    EmotePack.u(face), EmotePack.v(face), EmotePack.CELL, EmotePack.CELL,
                    EmotePack.SHEET, EmotePack.SHEET);
            drawn++;
        }
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        RenderSystem.disableBlend();
    }

    /** A tile is dropped rather than drawn into a reserved rect (the minimap corner). */
    private static boolean overlaps(int[] rect, int x, int y, int size) {
        // Half-open test: tiles that only touch an edge of the rect still draw.
        return rect != null && x < rect[2] && x + size > rect[0] && y < rect[3] && y + size > rect[1];
    }

    /**
     * Feedback line above the bar; when idle it names the hook key as currently bound.
     */
    private void drawCheer(GuiGraphics g) {
        Minecraft mc = Minecraft.m_91087_();
        Component line;
        int colour = PARCHMENT;
        float textScale = 1F;
        // Flash takes priority when flash and shake run at once.
        if (ClientMinigame.flashTicks() > 0) {
            line = phrase(ClientMinigame.lastWasPerfect() ? "perfect" : "hit");
            colour = ClientMinigame.lastWasPerfect() ? PERFECT : SUCCESS;
            textScale = 2F;
        } else if (ClientMinigame.shakeTicks() > 0) {
            line = phrase("miss");
            colour = FAIL;
            textScale = 2F;
        } else {
            line = Component.m_237110_(
                    "gui.yurussfishing.minigame.press", KeyBindings.HOOK.m_90863_());
        }
        g.m_280168_().m_85836_();
        // Lifts the line 14 px plus one scaled text row above the bar; at scale 2 that puts it 32
        // px up, centred over the bar.
        g.m_280168_().m_252880_(BAR_WIDTH / 2F, -14F - 9F * textScale, 0F);
        g.m_280168_().m_85841_(textScale, textScale, 1F);
        // Negative half the text width centres the line on the translated origin.
        g.m_280614_(mc.f_91062_, line, -mc.f_91062_.m_92852_(line) / 2, 0, colour, true);
        g.m_280168_().m_85849_();
    }

    /** Result title, fading out with the banner; every result but a loss is drawn in gold. */
    private void drawBanner(GuiGraphics g) {
        Minecraft mc = Minecraft.m_91087_();
        float fade = ClientMinigame.bannerFade();
        Component line = phrase(ClientMinigame.bannerKey());
        int colour = "lose".equals(ClientMinigame.bannerKey()) ? FAIL : PERFECT;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        g.m_280168_().m_85836_();
        // Doubled text centred on the screen-centre origin set in render, so y -4 becomes 8 px up.
        g.m_280168_().m_85841_(2F, 2F, 1F);
        // The fade supplies the alpha in place of the colour's own. For example, fade 0.5 gives
        // alpha 127.
        g.m_280614_(mc.f_91062_, line, -mc.f_91062_.m_92852_(line) / 2, -4, alpha(colour & 0xFFFFFF, fade), true);
        g.m_280168_().m_85849_();
        RenderSystem.disableBlend();
    }

    private static Component phrase(String key) {
        return Component.m_237115_("gui.yurussfishing.minigame." + key);
    }

    private static int alpha(int rgb, float fade) {
        // Clamped so a fade outside 0..1 cannot wrap the alpha byte.
        int a = (int) (Math.max(0F, Math.min(1F, fade)) * 255F);
        return (a << 24) | (rgb & 0xFFFFFF);
    }

    // ---- slider-space drawing (origin = bar top-left) ----

    /** The water behind the track: deep water with a lighter top band. */
    private void drawWater(GuiGraphics g) {
        g.m_280509_(TRACK_LEFT, TRACK_TOP, TRACK_RIGHT, TRACK_BOTTOM, DEEP_WATER);
        // Lighter 2 px band along the top of the water.
        g.m_280509_(TRACK_LEFT, TRACK_TOP, TRACK_RIGHT, TRACK_TOP + 2, WATER);
    }

    /**
     * The bar frame from the sheet, drawn over the water, zones and slider.
     */
    private void drawFrame(GuiGraphics g) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Takes the 152x24 region at the top-left of the 256x64 sheet.
        g.m_280411_(TEXTURE, 0, 0, BAR_WIDTH, BAR_HEIGHT, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, SHEET_WIDTH, SHEET_HEIGHT);
        RenderSystem.disableBlend();
    }

    /**
     * The target zone, with a dim decoy zone under {@code DOUBLE_ZONE}; the real zone draws on top
     * of the decoy wherever the two overlap.
     */
    private void drawZones(GuiGraphics g, MinigameConfig config) {
        // INVISIBLE_FLASH hides the zone on alternating 6-tick phases.
        boolean blink = config.has(MinigameModifier.INVISIBLE_FLASH) && ClientMinigame.elapsed() / 6 % 2 == 0;
        if (config.has(MinigameModifier.DOUBLE_ZONE)) {
            // The decoy has the real zone's width and one colour for both bands, so it shows no
            // distinct perfect band.
            drawZone(g, TRACK_LEFT, TRACK_WIDTH, TRACK_TOP, TRACK_BOTTOM,
                    ClientMinigame.decoyCentre(), ClientMinigame.zoneWidth(),
                    alpha(SUCCESS, 0.5F), alpha(SUCCESS, 0.5F));
        }
        // Only the real zone blinks; the decoy stays visible.
        if (!blink) {
            // The high-contrast option swaps in pure green and white.
            int zoneColour = ClientConfig.highContrastZone() ? 0xFF00FF00 : SUCCESS;
            int perfectColour = ClientConfig.highContrastZone() ? 0xFFFFFFFF : PERFECT;
            drawZone(g, TRACK_LEFT, TRACK_WIDTH, TRACK_TOP, TRACK_BOTTOM,
                    ClientMinigame.zoneCentre(), ClientMinigame.zoneWidth(),
                    zoneColour, perfectColour);
        }
    }

    private void drawZone(GuiGraphics g, int left, int width, int top, int bottom,
                          float centre, float zoneWidth, int colour, int perfectColour) {
        // At least 1 px on each side. For example, width 0.2 over 118 px gives a half-width of 11.
        int half = Math.max(1, (int) (zoneWidth * width * 0.5F));
        int centrePx = left + (int) (centre * width);
        g.m_280509_(centrePx - half, top, centrePx + half, bottom, colour);
        // The perfect band is a quarter of the half-width, so a half-width of 11 gives 2.
        int perfectHalf = Math.max(1, (int) (half * 0.25F));
        g.m_280509_(centrePx - perfectHalf, top, centrePx + perfectHalf, bottom, perfectColour);
    }

    /**
     * The outlined slider knob; it turns gold after a perfect hit and light blue after a plain hit
     * while the flash lasts.
     */
    private void drawSlider(GuiGraphics g, float partialTick) {
        float progress = ClientMinigame.sliderPosition(partialTick);
        // x is not clamped, so the knob follows whatever position the track returns.
        int x = TRACK_LEFT + (int) (progress * TRACK_WIDTH);
        int flash = ClientMinigame.flashTicks();
        int body = flash > 0 ? (ClientMinigame.lastWasPerfect() ? PERFECT : HIGHLIGHT) : PINK;
        // Knob spans x-2..x+3 and overhangs the track by 2 px vertically. The inner body and a 3
        // px parchment cap are drawn over it.
        g.m_280509_(x - 2, TRACK_TOP - 2, x + 3, TRACK_BOTTOM + 2, OUTLINE);
        g.m_280509_(x - 1, TRACK_TOP - 1, x + 2, TRACK_BOTTOM + 1, body);
        g.m_280509_(x - 1, TRACK_TOP - 1, x + 2, TRACK_TOP + 2, PARCHMENT);
    }

    private void drawStatus(GuiGraphics g, MinigameConfig config) {
        // Hit progress: one pip per required hit, filled once landed.
        int hits = ClientMinigame.hitIndex();
        // Pips run rightward from x 6 at a 5 px pitch. The first hitIndex pips are filled.
        for (int i = 0; i < config.hitsRequired(); i++) {
            int x = 6 + i * 5;
            g.m_280509_(x, 26, x + 4, 30, OUTLINE);
            g.m_280509_(x + 1, 27, x + 3, 29, i < hits ? SUCCESS : DEEP_WATER);
        }
        // Line strength: one pip per point, parchment while still intact.
        int line = ClientMinigame.lineLeft();
        for (int i = 0; i < config.lineStrength(); i++) {
            // Pips run leftward from the right edge. Pip i stays parchment while i < lineLeft, so
            // lost strength shows red at the leftmost pips.
            int x = BAR_WIDTH - 10 - i * 5;
            g.m_280509_(x, 26, x + 4, 30, OUTLINE);
            g.m_280509_(x + 1, 27, x + 3, 29, i < line ? PARCHMENT : FAIL);
        }

        FishSpecies species = ClientMinigame.species();
        if (species != null && ClientConfig.showDifficultyNumbers()) {
            Minecraft mc = Minecraft.m_91087_();
            Component label = Component.m_237113_("Lv " + species.difficulty());
            g.m_280614_(mc.f_91062_, label, BAR_WIDTH / 2 - mc.f_91062_.m_92852_(label) / 2, 32, PARCHMENT, true);
        }
    }
}
