/*
 * Defines a single item type for rod tackle, whose tooltip is built from the part tables. The
 * item's Kind picks the translated slot header and which rows follow. Its id is looked up in
 * BaitType, HookType or ReelType to print stat rows, while a bobber gets one fixed cosmetic line.
 * Every kind then gets its item description and an install hint.
 */
package com.ixbetor.fishing.fishing.tackle;

import com.ixbetor.fishing.item.Descriptions;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * One item class for the rod's four kinds of tackle: bait, hook, reel, bobber colour.
 *
 * <p>The kinds differ only in the tooltip rows they print, which are read straight off the
 * part tables.
 */
public class TackleItem extends Item {

    public enum Kind {
        BAIT("bait"),
        HOOK("hook"),
        REEL("reel"),
        BOBBER("bobber");

        private final String key;

        Kind(String key) {
            this.key = key;
        }

        /** Translation segment: {@code tooltip.yurussfishing.slot.<key>}. */
        public String key() {
            return key;
        }
    }

    /**
     * Selects both the slot header's translation key and the branch in the tooltip switch.
     */
    private final Kind kind;

    /** The part id ({@link BaitType}/{@link HookType}/{@link ReelType}) or bobber colour. */
    private final String id;

    /**
     * For bait, hook and reel, an id that byId resolves to NONE yields a tooltip with no stat
     * rows, only the header, description and hint.
     */
    public TackleItem(Item.Properties properties, Kind kind, String id) {
        super(properties);
        this.kind = kind;
        this.id = id;
    }

    public Kind kind() {
        return kind;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The rows always come in this order: slot header, kind-specific rows, description,
        // install hint.
        tooltip.add(Component.m_237115_("tooltip.yurussfishing.slot." + kind.key).m_130940_(ChatFormatting.AQUA));

        switch (kind) {
            case BAIT  -> appendBait(tooltip);
            case HOOK  -> appendHook(tooltip);
            case REEL  -> appendReel(tooltip);
            case BOBBER -> tooltip.add(Component.m_237115_("tooltip.yurussfishing.bobber_cosmetic")
                    .m_130940_(ChatFormatting.GRAY));
        }

        Descriptions.append(tooltip, "item.yurussfishing." + id + ".desc");
        tooltip.add(Component.m_237115_("tooltip.yurussfishing.install_hint").m_130940_(ChatFormatting.DARK_AQUA));
    }

    private void appendBait(List<Component> tooltip) {
        BaitType bait = BaitType.byId(id);
        if (bait == BaitType.NONE) return;

        // Charges and wait are always shown for bait. Wait is printed as its distance from 1.0, so
        // a multiplier of 0.85 becomes percent(-0.15), which is "-15%".
        line(tooltip, "charges", Integer.toString(bait.charges()));
        line(tooltip, "wait", percent(bait.waitMultiplier() - 1.0F));
        if (bait.luckBonus() != 0) line(tooltip, "luck", signed(bait.luckBonus()));
        if (bait.zoneBonus() != 0) line(tooltip, "zone", percent(bait.zoneBonus()));
    }

    private void appendHook(List<Component> tooltip) {
        HookType hook = HookType.byId(id);
        if (hook == HookType.NONE) return;

        if (hook.zoneBonus() != 0) line(tooltip, "zone", percent(hook.zoneBonus()));
        // Multipliers get a row only when they differ from exactly 1.0, and the row shows the
        // change: 1.2 prints "+20%".
        if (hook.speedMultiplier() != 1.0F) line(tooltip, "speed", percent(hook.speedMultiplier() - 1.0F));
        if (hook.fragmentBonus() != 0) line(tooltip, "fragment", percent(hook.fragmentBonus()));
        if (hook.doubleCatchBonus() != 0) line(tooltip, "double", percent(hook.doubleCatchBonus()));
        if (hook.luckBonus() != 0) line(tooltip, "luck", signed(hook.luckBonus()));
    }

    private void appendReel(List<Component> tooltip) {
        ReelType reel = ReelType.byId(id);
        if (reel == ReelType.NONE) return;

        if (reel.lineBonus() != 0) line(tooltip, "line", signed(reel.lineBonus()));
        if (reel.speedMultiplier() != 1.0F) line(tooltip, "speed", percent(reel.speedMultiplier() - 1.0F));
    }

    private static void line(List<Component> tooltip, String key, String value) {
        // The value goes in as the argument of the translated line, so each language file places
        // the number itself.
        tooltip.add(Component.m_237110_("tooltip.yurussfishing.tackle." + key, value).m_130940_(ChatFormatting.GRAY));
    }

    /** Renders a fraction as a signed percentage: {@code 0.15} -> {@code "+15%"}. */
    private static String percent(float fraction) {
        // Rounds to a whole percent, so 0.154 becomes 15 and then "+15%". Zero prints "0%", and
        // negatives carry their own minus sign.
        int rounded = Math.round(fraction * 100.0F);
        return (rounded > 0 ? "+" : "") + rounded + "%";
    }

    private static String signed(int value) {
        // Adds "+" only for positive values, so 3 prints "+3", -2 prints "-2" and 0 prints "0".
        return (value > 0 ? "+" : "") + value;
    }
}
