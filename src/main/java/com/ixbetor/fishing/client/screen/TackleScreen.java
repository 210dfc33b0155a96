package com.ixbetor.fishing.client.screen;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.fishing.RodStats;
import com.ixbetor.fishing.fishing.tackle.BaitType;
import com.ixbetor.fishing.fishing.tackle.HookType;
import com.ixbetor.fishing.fishing.tackle.ReelType;
import com.ixbetor.fishing.fishing.tackle.TackleMenu;
import com.ixbetor.fishing.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * The Tackle Box screen: four tackle slots, each showing a faded placeholder while empty or a dark mark while
 * locked, and a panel with the rod's stats as the fitted tackle leaves them.
 */
public class TackleScreen extends AbstractContainerScreen<TackleMenu> {

    /**
     * The stat panel right-aligns its values against this width, so changing it also moves the
     * value column.
     */
    public static final int IMAGE_WIDTH = 176;
    public static final int IMAGE_HEIGHT = 204;

    private static final ResourceLocation TEXTURE = IxbetorFishing.id("textures/gui/tackle_box.png");
    private static final int SHEET_SIZE = 256;

    /**
     * Colours are ARGB. All of them are fully opaque except GHOST_WASH, whose alpha byte lets the
     * item show through.
     */
    private static final int SLOT_LOCKED = 0xFF4A4247;
    private static final int GHOST_WASH = 0xB0F7E3C3;
    private static final int TEXT = 0xFF2B1D2E;
    private static final int TEXT_DIM = 0xFF6B5A5E;

    /** Lang keys for the slot labels, in menu order. */
    private static final String[] SLOT_KEYS = {"bait", "hook", "reel", "bobber"};

    /**
     * Faded preview of each slot's item, one per tackle slot in menu order.
     *
     * <p>Each is a {@link Supplier} so the registry object is only resolved when the screen is drawn.
     */
    private static final List<Supplier<ItemStack>> PLACEHOLDERS = List.of(
            () -> stackOf(ModItems.BAITS.get(BaitType.WORM)),     // bait
            () -> stackOf(ModItems.HOOKS.get(HookType.SHARP)),    // hook
            () -> stackOf(ModItems.REELS.get(ReelType.BRASS)),    // reel
            () -> stackOf(ModItems.BOBBERS.get("classic"))); // bobber

    /**
     * A stack for a maybe-not-there registry object; an empty stack when the entry is missing or not yet
     * registered.
     */
    private static ItemStack stackOf(@Nullable RegistryObject<Item> item) {
        // An empty stack makes ghost draw nothing for that slot, so a missing item leaves the slot
        // blank instead of failing.
        return item != null && item.isPresent() ? new ItemStack(item.get()) : ItemStack.f_41583_;
    }

    public TackleScreen(TackleMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = IMAGE_WIDTH;
        this.f_97727_ = IMAGE_HEIGHT;
        // The same field gives the y of the second label in m_280003_, so changing it moves that
        // label too.
        this.f_97731_ = 110;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        // renderSlotHint and the m_280072_ override below test the same condition. Over an empty
        // tackle slot with nothing carried, only the custom hint is drawn.
        this.renderSlotHint(g, mouseX, mouseY);
        this.m_280072_(g, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        g.m_280163_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_, SHEET_SIZE, SHEET_SIZE);

        // Menu slots 0 to 3 are taken as the tackle slots, in the order of SLOT_KEYS and
        // PLACEHOLDERS. All three must stay aligned.
        for (int slot = 0; slot < TackleMenu.TACKLE_SLOTS; slot++) {
            Slot s = this.f_97732_.f_38839_.get(slot);
            int sx = x + s.f_40220_;
            int sy = y + s.f_40221_;
            // Locked takes precedence over empty: a locked slot gets the dark mark and never the
            // placeholder.
            if (this.f_97732_.isSlotLocked(slot)) {
                g.m_280509_(sx, sy, sx + 16, sy + 16, SLOT_LOCKED);
            } else if (!s.m_6657_()) {
                ghost(g, PLACEHOLDERS.get(slot).get(), sx, sy);
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(this.f_96547_, this.f_96539_, 8, 6, TEXT, false);
        g.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, TEXT, false);

        // Stat panel: the rod with the fitted tackle, compared against the tier's base stats
        RodStats stats = this.f_97732_.previewStats();
        RodStats base = this.f_97732_.tier().baseStats();

        g.m_280614_(this.f_96547_, Component.m_237115_("gui.yurussfishing.tackle.stats"), 8, 48, TEXT_DIM, false);

        // Rows are 11 apart, so the five stats sit at y 60, 71, 82, 93 and 104.
        int y = 60;
        y = statLine(g, y, "line", Integer.toString(stats.lineStrength()), Integer.compare(stats.lineStrength(), base.lineStrength()));
        y = statLine(g, y, "luck", "+" + stats.luck(), Integer.compare(stats.luck(), base.luck()));
        y = statLine(g, y, "zone", percent(stats.zoneBonus()), Float.compare(stats.zoneBonus(), base.zoneBonus()));
        // The arguments are swapped for the two multipliers, so a value below the base counts as
        // better and shows green. For example, x0.80 against a base of x1.00 shows green.
        y = statLine(g, y, "speed", multiplier(stats.speedMultiplier()), Float.compare(base.speedMultiplier(), stats.speedMultiplier()));
        statLine(g, y, "wait", multiplier(stats.waitTimeMultiplier()), Float.compare(base.waitTimeMultiplier(), stats.waitTimeMultiplier()));

        // Bites left on the fitted bait
        int bites = this.f_97732_.baitBites();
        // Nothing is drawn when the count is zero or negative.
        if (bites > 0) {
            g.m_280614_(this.f_96547_, Component.m_237110_("gui.yurussfishing.tackle.bites", bites).m_130940_(ChatFormatting.DARK_GREEN), 8, 36, TEXT, false);
        }
    }

    private int statLine(GuiGraphics g, int y, String stat, String value, int trend) {
        g.m_280614_(this.f_96547_, Component.m_237115_("gui.yurussfishing.tackle.stat." + stat), 8, y, TEXT_DIM, false);
        // A positive trend is green, a negative one red, and an equal one uses the plain text
        // colour.
        int colour = trend > 0 ? 0xFF2E7D32 : trend < 0 ? 0xFF9A3A3A : TEXT;
        // The value is right-aligned 8 pixels in from the edge: a value 20 pixels wide starts at x
        // = 176 - 8 - 20 = 148.
        g.m_280056_(this.f_96547_, value, this.f_97726_ - 8 - this.f_96547_.m_92895_(value), y, colour, false);
        return y + 11;
    }

    private static String percent(float fraction) {
        // The fraction 0.15 becomes "+15%". Values are rounded to whole percents, so 0.004 shows
        // as "+0%".
        return String.format("+%.0f%%", fraction * 100F);
    }

    private static String multiplier(float value) {
        // Always two decimals: 1.5 shows as "x1.50".
        return String.format("x%.2f", value);
    }

    /**
     * Tooltip for an empty tackle slot while nothing is carried: names the slot and says whether it is locked,
     * and from which tier it opens.
     */
    private void renderSlotHint(GuiGraphics g, int mouseX, int mouseY) {
        Slot slot = this.f_97734_;
        // The index check below TACKLE_SLOTS also keeps the SLOT_KEYS lookup in bounds.
        if (slot == null || slot.f_40219_ >= TackleMenu.TACKLE_SLOTS || slot.m_6657_()
                || !this.f_97732_.m_142621_().m_41619_()) {
            return;
        }
        // There are always exactly two lines: the slot name, then either the locked tier or the
        // empty note.
        List<Component> lines = new ArrayList<>(2);
        lines.add(Component.m_237115_("gui.yurussfishing.tackle." + SLOT_KEYS[slot.f_40219_]));
        if (this.f_97732_.isSlotLocked(slot.f_40219_)) {
            lines.add(Component.m_237110_("gui.yurussfishing.tackle.locked", TackleMenu.requiredTier(slot.f_40219_))
                    .m_130940_(ChatFormatting.RED));
        } else {
            lines.add(Component.m_237115_("gui.yurussfishing.tackle.empty").m_130940_(ChatFormatting.DARK_GRAY));
        }
        g.m_280677_(this.f_96547_, lines, Optional.empty(), mouseX, mouseY);
    }

    /** Skips the stock tooltip wherever {@link #renderSlotHint} draws its own. */
    @Override
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {
        // This must match the guard in renderSlotHint. If the two drift apart, a slot shows both
        // tooltips or neither.
        if (this.f_97734_ != null && this.f_97734_.f_40219_ < TackleMenu.TACKLE_SLOTS
                && !this.f_97734_.m_6657_() && this.f_97732_.m_142621_().m_41619_()) {
            return;
        }
        super.m_280072_(g, mouseX, mouseY);
    }

    private void ghost(GuiGraphics g, ItemStack stack, int x, int y) {
        if (stack.m_41619_()) {
            return; // nothing to preview
        }
        // The wash is drawn after the item and offset 200 on the depth axis, so it covers the
        // item. The offset is applied only between m_85836_ and m_85849_.
        g.m_280203_(stack, x, y);
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(0, 0, 200);
        g.m_280509_(x, y, x + 16, y + 16, GHOST_WASH);
        g.m_280168_().m_85849_();
    }
}
