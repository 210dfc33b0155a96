/*
 * Draws a read-only, four-tab journal panel from the ClientJournal mirror and the static fish and
 * set tables. m_7856_ centres the panel and adds the tab, paging and rarity-filter buttons. Their
 * callbacks change the tab, page and rarityFilter fields and rebuild the visible list of species
 * indices. Each frame m_88315_ draws the frame and then the grid, stats or sets renderer for the
 * current tab. The grid and sets tabs page through their entries using page and pageCount(), and
 * most text goes through fitScale and drawFitted so it shrinks or crops to its width.
 */
package com.ixbetor.fishing.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.client.ClientJournal;
import com.ixbetor.fishing.fish.CatchConditions;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishRarity;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.journal.CatchRecord;
import com.ixbetor.fishing.journal.JournalStats;
import com.ixbetor.fishing.registry.ModItems;
import com.ixbetor.fishing.sets.FishSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The fisherman's journal. Cosmetic only — it reads the client-side
 * {@link ClientJournal} mirror; it sends no packets.
 */
public class JournalScreen extends Screen {
    /** Journal tabs, each labelled from its translation key. */
    private enum Tab {
        /**
         * Declaration order sets the left-to-right order of the tab buttons built in m_7856_.
         */
        COLLECTION("collection"), TROPHIES("trophies"), STATS("stats"), SETS("sets");
        final String key;
        Tab(String key) { this.key = key; }
        /**
         * The key is appended to a fixed prefix, so each constant needs a matching translation
         * entry.
         */
        Component title() { return Component.m_237115_("gui.yurussfishing.journal." + key); }
    }

    /**
     * Only the top-left 256 by 200 region of this 256 by 256 sheet is drawn, starting at texture
     * offset 0,0.
     */
    private static final ResourceLocation TEXTURE =
            IxbetorFishing.id("textures/gui/journal.png");
    private static final int WIDTH = 256;
    private static final int HEIGHT = 200;
    private static final int SHEET = 256;

    // Page area, in panel-local coordinates.
    private static final int PAGE_LEFT = 42;
    private static final int PAGE_TOP = 44;
    private static final int PAGE_RIGHT = 214;
    private static final int PAGE_BOTTOM = 168;

    private static final int COLUMNS = 6;
    private static final int ROWS = 4;
    /**
     * The grid shows 6 columns by 4 rows, so 24 species per page.
     */
    private static final int PAGE_SIZE = COLUMNS * ROWS;
    private static final int SETS_PER_PAGE = 5;
    /** Vertical pitch of one set row: a name line and a bonus line below it. */
    private static final int SET_ROW_HEIGHT = 20;

    /** Floor for {@link #fitScale}; text that still does not fit is cropped. */
    private static final float MIN_TEXT_SCALE = 0.55f;

    /**
     * With a 28 by 26 stride, these cell sizes leave a 4 pixel gap on each axis. Six columns span
     * 5*28+24 = 164 pixels, which fits inside the 172-pixel page.
     */
    private static final int CELL_WIDTH = 24;
    private static final int CELL_HEIGHT = 22;
    private static final int CELL_STRIDE_X = 28;
    private static final int CELL_STRIDE_Y = 26;

    /** Guide palette — dark ink on parchment. */
    private static final int OUTLINE = 0xFF2B1D2E;
    private static final int PARCHMENT = 0xFFF7E3C3;
    private static final int WATER = 0xFF7FC6E8;
    private static final int DEEP = 0xFF4A6F8A;
    private static final int SLOT_EMPTY = 0xFF6B5A5E;

    /**
     * Every draw position is an offset from left and top, and they are only set in m_7856_.
     */
    private int left;
    private int top;

    private Tab tab = Tab.COLLECTION;
    /**
     * The page index is zero-based and shared by the grid and sets tabs. Every tab or filter
     * change resets it to 0, so it never points past a shorter list.
     */
    private int page;
    /**
     * -1 means no filter. Any other value is compared with FishRarity ordinals.
     */
    private int rarityFilter = -1;

    /** Indices into {@link FishData#rawArray()} matching the current tab + filter. */
    private List<Integer> visible = new ArrayList<>();

    public JournalScreen() {
        super(Component.m_237115_("item.yurussfishing.fisherman_journal"));
    }

    /**
     * Called again whenever the screen is re-initialised, so the layout and the visible list are
     * rebuilt from the current journal each time.
     */
    @Override
    protected void m_7856_() {
        // Centres the panel within f_96543_ and f_96544_. For example, a value of 480 gives left =
        // (480-256)/2 = 112.
        left = (this.f_96543_ - WIDTH) / 2;
        top = (this.f_96544_ - HEIGHT) / 2;
        rebuildVisible();

        int x = this.left;
        // Tab buttons are 62 wide on a 63 stride, so there is a 1 pixel gap between them and four
        // tabs span 251 pixels. They sit 20 pixels above the panel, in a row 18 pixels tall.
        for (Tab t : Tab.values()) {
            m_142416_(Button.m_253074_(t.title(), b -> {
                this.tab = t;
                this.page = 0;
                rebuildVisible();
            }).m_252987_(x, this.top - 20, 62, 18).m_253136_());
            // Each lambda captures its own loop variable t, so each button switches to its own
            // tab.
            x += 63;
        }

        // The paging and filter row sits 4 pixels below the panel. "<" is at +8, the filter spans
        // +34 to +222, and ">" is at +228.
        int bottom = this.top + HEIGHT + 4;
        m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> {
            // Clamps at the first page.
            if (page > 0) page--;
        }).m_252987_(this.left + 8, bottom, 20, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> {
            // pageCount() is evaluated at click time for the current tab, so the same button pages
            // either the grid or the sets.
            if (page + 1 < pageCount()) page++;
        }).m_252987_(this.left + WIDTH - 28, bottom, 20, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.yurussfishing.journal.filter"),
                b -> {
                    // Cycles -1 (all), then 0 up to count-1, then back to -1. With seven rarities
                    // that is -1,0,1,2,3,4,5,6,-1. The page resets because the filtered list can be
                    // shorter.
                    rarityFilter++;
                    if (rarityFilter >= FishRarity.count()) rarityFilter = -1;
                    page = 0;
                    rebuildVisible();
                }).m_252987_(this.left + 34, bottom, WIDTH - 68, 18).m_253136_());
    }

    /** Recompute the fish list for the current tab and rarity filter. */
    private void rebuildVisible() {
        // A fresh list replaces the old one, and it holds indices into the species array rather
        // than species objects. This lets renderGrid pass the index to ClientJournal.iconFor.
        visible = new ArrayList<>();
        FishSpecies[] species = FishData.rawArray();
        var journal = ClientJournal.get();
        for (int i = 0; i < species.length; i++) {
            FishSpecies fs = species[i];
            // The rarity filter is applied on every tab, but only the grid tabs read visible.
            if (rarityFilter >= 0 && fs.rarity().ordinal() != rarityFilter) continue;
            // Trophies keep only species that have a best record. Collection keeps every species,
            // including undiscovered ones, which are drawn as "?".
            if (tab == Tab.TROPHIES && journal.best(fs.id()) == null) continue;
            visible.add(i);
        }
        // The comparator takes b before a, so heavier best catches come first. For example, best
        // weights 2.5 and 4.0 put the 4.0 fish on page 1, slot 0.
        if (tab == Tab.TROPHIES) {
            visible.sort((a, b) -> Float.compare(
                    bestWeight(species[b].id()), bestWeight(species[a].id())));
        }
    }

    private int pageCount() {
        // Stats has a single page. Sets counts every FishSet and ignores the filter.
        int entries = switch (tab) {
            case COLLECTION, TROPHIES -> visible.size();
            case SETS -> FishSet.all().length;
            case STATS -> 1;
        };
        int size = tab == Tab.SETS ? SETS_PER_PAGE : PAGE_SIZE;
        // Ceiling division with a floor of one page. For example, 25 entries at 24 per page gives
        // (25+23)/24 = 2, and 0 entries still gives 1, so the "1 / 1" label never shows zero
        // pages.
        return Math.max(1, (entries + size - 1) / size);
    }

    // --- fitting text into its panel -------------------------------------

    /**
     * The shrink-to-fit rule for every string this screen draws.
     *
     * <p>Returns the scale to render at: {@code 1.0} when it already fits, the
     * exact ratio when it overshoots, and {@link #MIN_TEXT_SCALE} as a floor.
     * Past the floor the text is cropped in {@link #drawFitted}.
     */
    private static float fitScale(int availableWidth, int textWidth) {
        // Also returns 1 when the available width is negative, which avoids dividing by a zero or
        // negative textWidth.
        if (textWidth <= availableWidth || textWidth <= 0) return 1f;
        // Example: 100 pixels available for 150 pixels of text gives 0.667. For 250 pixels of text
        // the ratio 0.4 is raised to the floor, 0.55.
        return Math.max(MIN_TEXT_SCALE, availableWidth / (float) textWidth);
    }

    /**
     * Draw {@code text} at {@code scale} so it fits inside {@code availableWidth},
     * cropping it with an ellipsis when it is still too wide.
     */
    private void drawFitted(GuiGraphics g, Component text, int x, int y,
                            int availableWidth, float scale, int colour) {
        String s = text.getString();
        // The limit is in unscaled pixels, so the crop survives shrinking.
        int maxPixels = (int) (availableWidth / scale);
        // If the width is still over the limit, the string is cut to the limit minus the width of
        // "..." and the ellipsis is appended, so the result stays within maxPixels. Example: 100
        // pixels available at scale 0.55 allows about 181 unscaled pixels.
        if (f_96547_.m_92895_(s) > maxPixels) {
            int ellipsis = f_96547_.m_92895_("...");
            s = f_96547_.m_92834_(s, Math.max(0, maxPixels - ellipsis)) + "...";
        }
        if (scale >= 1f) {
            // Draw the plain string that was measured above.
            g.m_280056_(this.f_96547_, s, x, y, colour, false);
            return;
        }
        // The x,y offset is applied before the scale factor, so the position stays in screen
        // pixels and only the text shrinks. The closing call restores the previous state for later
        // draws.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x, y, 0);
        g.m_280168_().m_85841_(scale, scale, 1f);
        g.m_280056_(this.f_96547_, s, 0, 0, colour, false);
        g.m_280168_().m_85849_();
    }

    // --- rendering --------------------------------------------------------

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The order sets the layering: backdrop first, then the frame, then page content. The
        // super call comes last and draws over the page.
        m_280273_(g);
        drawFrame(g);
        switch (tab) {
            case COLLECTION, TROPHIES -> renderGrid(g, mouseX, mouseY);
            case STATS -> renderStats(g);
            case SETS -> renderSets(g);
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void drawFrame(GuiGraphics g) {
        // Blending is switched on only around the texture draw and switched off right after it.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        g.m_280411_(TEXTURE, this.left, this.top, WIDTH, HEIGHT, 0f, 0f, WIDTH, HEIGHT, SHEET, SHEET);
        RenderSystem.disableBlend();

        // Header: tab name and the discovered / total species count.
        Component header = tab.title();
        g.m_280614_(this.f_96547_, header, this.left + PAGE_LEFT, this.top + PAGE_TOP, OUTLINE, false);
        // The count is taken from all discovered species and ignores the current tab and rarity
        // filter.
        int found = ClientJournal.get().discovered().size();
        Component count = Component.m_237113_(found + " / " + FishData.count());
        // Subtracting the count's width right-aligns it to PAGE_RIGHT, opposite the left-aligned
        // tab name.
        g.m_280614_(this.f_96547_, count,
                this.left + PAGE_RIGHT - this.f_96547_.m_92852_(count), this.top + PAGE_TOP, DEEP, false);
    }

    private void renderGrid(GuiGraphics g, int mouseX, int mouseY) {
        int gridX = this.left + PAGE_LEFT + 4;
        int gridY = this.top + PAGE_TOP + 14;
        // The grid starts 4 pixels in from the page and 14 pixels below the header. Four rows span
        // 3*26+22 = 100 pixels, so the grid ends above the page label at PAGE_BOTTOM-8.
        int from = page * PAGE_SIZE;
        FishSpecies[] species = FishData.rawArray();
        FishSpecies hovered = null;
        int hoveredIndex = -1;

        for (int slot = 0; slot < PAGE_SIZE; slot++) {
            int idx = from + slot;
            // Stops early on the last, partly filled page.
            if (idx >= visible.size()) break;
            int speciesIndex = visible.get(idx);
            FishSpecies fs = species[speciesIndex];
            // Slot to grid position. For example, slot 13 is column 1, row 2, so the cell is drawn
            // at gridX+28, gridY+52.
            int col = slot % COLUMNS;
            int row = slot / COLUMNS;
            int cx = gridX + col * CELL_STRIDE_X;
            int cy = gridY + row * CELL_STRIDE_Y;

            boolean discovered = ClientJournal.get().isDiscovered(fs.id());
            // Cell frame + fill, with a rarity stripe for known species.
            g.m_280509_(cx, cy, cx + CELL_WIDTH, cy + CELL_HEIGHT, OUTLINE);
            g.m_280509_(cx + 1, cy + 1, cx + CELL_WIDTH - 1, cy + CELL_HEIGHT - 1,
                    discovered ? DEEP : SLOT_EMPTY);
            if (discovered) {
                // Setting the top byte to 0xFF makes the rarity colour opaque. The stripe is the
                // top 2 pixels inside the cell frame.
                g.m_280509_(cx + 1, cy + 1, cx + CELL_WIDTH - 1, cy + 3, 0xFF000000 | fs.rarity().colour());
            }

            if (discovered) {
                ItemStack icon = ClientJournal.iconFor(speciesIndex);
                if (icon != null) g.m_280203_(icon, cx + 4, cy + 4);
                int n = ClientJournal.get().caughtCount(fs.id());
                // The count badge appears only for two or more catches. It shows at most 999 and
                // is right-aligned 1 pixel in from the cell edge.
                if (n > 1) {
                    Component badge = Component.m_237113_(String.valueOf(Math.min(n, 999)));
                    g.m_280614_(this.f_96547_, badge, cx + CELL_WIDTH - 1 - this.f_96547_.m_92852_(badge),
                            cy + CELL_HEIGHT - 8, PARCHMENT, true);
                }
            } else {
                g.m_280056_(this.f_96547_, "?", cx + 9, cy + 7, 0xFF9A9A9A, false);
            }

            // The bounds are half-open, and cells do not overlap because of the stride gap, so at
            // most one cell matches. That cell gets a translucent white overlay.
            if (mouseX >= cx && mouseX < cx + CELL_WIDTH
                    && mouseY >= cy && mouseY < cy + CELL_HEIGHT) {
                hovered = fs;
                hoveredIndex = speciesIndex;
                g.m_280509_(cx + 1, cy + 1, cx + CELL_WIDTH - 1, cy + CELL_HEIGHT - 1, 0x33FFFFFF);
            }
        }

        // Page indicator under the grid.
        drawPageLabel(g);

        // The tooltip is drawn after the cells and the page label, so it lies on top of them.
        if (hovered != null) {
            g.m_280666_(this.f_96547_, buildTooltip(hovered, hoveredIndex), mouseX, mouseY);
        }
    }

    /** Tooltip lines for a grid cell; undiscovered species only show their rarity. */
    private List<Component> buildTooltip(FishSpecies fs, int speciesIndex) {
        List<Component> lines = new ArrayList<>();
        boolean discovered = ClientJournal.get().isDiscovered(fs.id());
        // Undiscovered species show only "???", their rarity and the undiscovered note, then
        // return early. Catch count, conditions, records and lore stay hidden.
        lines.add(discovered
                ? Component.m_237115_("item.yurussfishing.fish_" + fs.id())
                : Component.m_237113_("???").m_130940_(ChatFormatting.DARK_GRAY));
        lines.add(Component.m_237115_(fs.rarity().translationKey())
                .m_130938_(s -> s.m_178520_(fs.rarity().colour())));
        if (!discovered) {
            lines.add(Component.m_237115_("gui.yurussfishing.journal.undiscovered")
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            return lines;
        }
        lines.add(Component.m_237110_("gui.yurussfishing.journal.caught",
                ClientJournal.get().caughtCount(fs.id())).m_130940_(ChatFormatting.GRAY));
        lines.add(Component.m_237110_("gui.yurussfishing.journal.difficulty",
                fs.difficulty()).m_130940_(ChatFormatting.GRAY));
        // Habitat, time and weather lines are added only when they narrow the catch, that is, when
        // the habitat is non-empty or the condition is not ANY.
        if (!fs.habitat().isEmpty()) {
            lines.add(Component.m_237115_("habitat.yurussfishing." + fs.habitat())
                    .m_130940_(ChatFormatting.BLUE));
        }
        if (fs.conditions().time() != CatchConditions.TimeOfDay.ANY) {
            lines.add(Component.m_237110_("tooltip.yurussfishing.only_time",
                    Component.m_237115_("time.yurussfishing." + fs.conditions().time().m_7912_()))
                    .m_130940_(ChatFormatting.AQUA));
        }
        if (fs.conditions().weather() != CatchConditions.Weather.ANY) {
            lines.add(Component.m_237110_("tooltip.yurussfishing.only_weather",
                    Component.m_237115_("weather.yurussfishing." + fs.conditions().weather().m_7912_()))
                    .m_130940_(ChatFormatting.AQUA));
        }
        // Size is shown to one decimal and weight to two. String.format uses the default locale,
        // so the decimal separator can differ.
        CatchRecord best = ClientJournal.get().best(fs.id());
        if (best != null) {
            lines.add(Component.m_237110_("gui.yurussfishing.journal.best",
                    String.format("%.1f", best.sizeCm()), String.format("%.2f", best.weightKg()))
                    .m_130940_(ChatFormatting.GOLD));
            if (best.perfect()) {
                lines.add(Component.m_237115_("tooltip.yurussfishing.perfect")
                        .m_130940_(ChatFormatting.YELLOW));
            }
        }
        if (!fs.loreKey().isEmpty()) {
            lines.add(Component.m_237115_(fs.loreKey())
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
        return lines;
    }

    // --- stats tab --------------------------------------------------------

    private void renderStats(GuiGraphics g) {
        JournalStats s = ClientJournal.get().stats();
        // The 172-pixel page is split into two columns 82 pixels wide, with the right column
        // starting 86 pixels in.
        int pageW = PAGE_RIGHT - PAGE_LEFT;
        int colW = pageW / 2 - 4;

        int x0 = this.left + PAGE_LEFT;
        int x1 = x0 + pageW / 2;
        int y = this.top + PAGE_TOP + 14;

        Component[] leftStats = {
                stat("casts", s.totalCasts), stat("catches", s.totalCatches),
                stat("escapes", s.escapes), stat("perfect", s.perfectHits)
        };
        Component[] rightStats = {
                stat("streak", s.longestStreak), stat("junk", s.junkCollected),
                stat("fragments", s.fragmentsFound), stat("time_minutes", s.timeFishingTicks / 1200)
        };

        // One scale for both columns, sized to the widest label, so the rows line up.
        float scale = 1f;
        for (Component c : leftStats) scale = Math.min(scale, fitScale(colW, this.f_96547_.m_92852_(c)));
        for (Component c : rightStats) scale = Math.min(scale, fitScale(colW, this.f_96547_.m_92852_(c)));
        // Example: scale 1 gives 11-pixel rows. Scale 0.55 gives round(6.05) = 6, which is raised
        // to 8 so rows never overlap.
        int lineHeight = Math.max(8, Math.round(11 * scale));

        for (int i = 0; i < leftStats.length; i++) {
            drawFitted(g, leftStats[i], x0, y + i * lineHeight, colW, scale, OUTLINE);
            drawFitted(g, rightStats[i], x1, y + i * lineHeight, colW, scale, OUTLINE);
        }
        // Moves below the four paired rows plus a 4 pixel gap. At full scale that is 48 pixels.
        y += leftStats.length * lineHeight + 4;

        Component heaviest = Component.m_237110_("gui.yurussfishing.journal.stat.heaviest",
                String.format("%.2f", s.heaviestOverall));
        // The heaviest line uses the full page width and its own scale, separate from the columns.
        drawFitted(g, heaviest, x0, y, pageW, fitScale(pageW, this.f_96547_.m_92852_(heaviest)), OUTLINE);

        // Catches-by-rarity bar chart along the bottom of the page.
        int baseline = this.top + PAGE_BOTTOM - 12;
        int barW = 16;
        int barGap = 6;
        int chartX = this.left + PAGE_LEFT;
        // Starting the maximum at 1 keeps the division below valid when no fish have been caught,
        // so every bar is then 0 tall.
        int max = 1;
        for (int n : s.byRarity) max = Math.max(max, n);
        for (int i = 0; i < FishRarity.count(); i++) {
            // Bars scale to the busiest rarity at 36 pixels, truncated. For example, counts 10 and
            // 4 give heights 36 and 14. byRarity needs at least FishRarity.count() entries.
            int height = (int) (36f * s.byRarity[i] / max);
            // Each rarity moves 22 pixels right: 16 of bar and 6 of gap. A 2 pixel outline
            // baseline is drawn under each bar.
            int bx = chartX + i * (barW + barGap);
            g.m_280509_(bx, baseline - height, bx + barW, baseline,
                    0xFF000000 | FishRarity.byIndex(i).colour());
            g.m_280509_(bx, baseline, bx + barW, baseline + 2, OUTLINE);
        }
    }

    /**
     * The key is appended to a shared prefix, and the value is passed as the single translation
     * argument.
     */
    private Component stat(String key, int value) {
        return Component.m_237110_("gui.yurussfishing.journal.stat." + key, value);
    }

    // --- sets tab ---------------------------------------------------------

    /**
     * One set per row: its fragment icon and name, with the set bonus on the
     * line below, laid out at {@link #SET_ROW_HEIGHT}.
     */
    private void renderSets(GuiGraphics g) {
        int x = this.left + PAGE_LEFT;
        int y = this.top + PAGE_TOP + 14;
        int rowW = PAGE_RIGHT - PAGE_LEFT;
        FishSet[] sets = FishSet.all();

        // All bonus lines share one scale, fitted to the widest of them.
        int bonusIndent = 8;
        float bonusScale = 1f;
        // The scale is fitted over every set, not only those on this page, so bonus text keeps the
        // same size when paging.
        for (FishSet fishSet : sets) {
            bonusScale = Math.min(bonusScale,
                    fitScale(rowW - bonusIndent,
                            this.f_96547_.m_92852_(Component.m_237115_(fishSet.bonusTranslationKey()))));
        }

        // Five sets per page at the 20 pixel pitch fill 100 pixels, matching the grid height.
        int from = page * SETS_PER_PAGE;
        for (int slot = 0; slot < SETS_PER_PAGE && from + slot < sets.length; slot++) {
            FishSet fishSet = sets[from + slot];
            // Each name sits in a 10 pixel strip: a DEEP border around a PARCHMENT fill. The bonus
            // line goes at y+11, under the strip.
            g.m_280509_(x, y, x + rowW, y + 10, DEEP);
            g.m_280509_(x + 1, y + 1, x + rowW - 1, y + 9, PARCHMENT);
            // A set with no fragment registered gets the fallback stack, and no icon is drawn for
            // it.
            ItemStack fragment = ModItems.FRAGMENTS
                    .get(fishSet.id()).isPresent()
                            ? new ItemStack(ModItems.FRAGMENTS
                                    .get(fishSet.id()).get())
                            : ItemStack.f_41583_;
            if (!fragment.m_41619_()) {
                // renderItem is fixed at 16x16 and a row is 10px tall, so shrink it.
                g.m_280168_().m_85836_();
                g.m_280168_().m_252880_(x + 1, y, 0);
                // 16 pixels times 0.625 is 10 pixels, matching the strip height.
                g.m_280168_().m_85841_(0.625f, 0.625f, 1f);
                g.m_280203_(fragment, 0, 0);
                g.m_280168_().m_85849_();
            }

            // The name starts 13 pixels in, past the icon, and keeps 2 pixels of margin on the
            // right.
            int nameWidth = rowW - 15;
            Component name = Component.m_237115_(fishSet.nameTranslationKey());
            drawFitted(g, name, x + 13, y + 1, nameWidth,
                    fitScale(nameWidth, this.f_96547_.m_92852_(name)), OUTLINE);
            drawFitted(g, Component.m_237115_(fishSet.bonusTranslationKey()),
                    x + bonusIndent, y + 11, rowW - bonusIndent, bonusScale, DEEP);
            // After the loop, y is one pitch past the last row's top, so the divider at y-2 falls
            // under its bonus line. With no sets, the divider falls just under the header.
            y += SET_ROW_HEIGHT;
        }
        // Divider under the last row.
        g.m_280509_(x, y - 2, x + rowW, y - 1, WATER);
        drawPageLabel(g);
    }

    private void drawPageLabel(GuiGraphics g) {
        // The page label is one-based for display. It is centred on the panel and drawn 8 pixels
        // above PAGE_BOTTOM.
        Component label = Component.m_237113_((page + 1) + " / " + pageCount());
        g.m_280614_(this.f_96547_, label,
                this.left + WIDTH / 2 - this.f_96547_.m_92852_(label) / 2, this.top + PAGE_BOTTOM - 8, DEEP, false);
    }

    private float bestWeight(String speciesId) {
        CatchRecord r = ClientJournal.get().best(speciesId);
        // Species with no record count as 0 in the trophy sort. The trophy list already contains
        // only species that have records.
        return r == null ? 0f : r.weightKg();
    }

    @Override
    public boolean m_7043_() {
        // The game keeps running while the journal is open.
        return false;
    }
}
