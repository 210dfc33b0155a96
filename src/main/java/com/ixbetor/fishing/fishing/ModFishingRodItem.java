/*
 * Implements the mod's fishing rod item: it casts a CustomFishingHook carrying RodStats, reels it
 * back in, opens the tackle menu, builds the tooltip and accepts tackle clicked onto it in an
 * inventory slot. On each use m_7203_ takes one of four paths: tackle menu, a no-op during a
 * visible bite, retrieval, or a cast, and only the cast calls resolveStats. resolveStats starts
 * from TackleData.resolve, which combines the RodTier base with the tackle on the stack, then
 * layers enchantments, the angler's-luck effect, set bonuses and FishingLuck on top. Tackle lives
 * on the ItemStack through TackleData, so the item holds no per-stack state, only its RodTier.
 */
package com.ixbetor.fishing.fishing;

import com.ixbetor.fishing.compat.FishingLuck;
import com.ixbetor.fishing.fishing.tackle.BaitType;
import com.ixbetor.fishing.fishing.tackle.HookType;
import com.ixbetor.fishing.fishing.tackle.ReelType;
import com.ixbetor.fishing.fishing.tackle.TackleData;
import com.ixbetor.fishing.fishing.tackle.TackleMenu;
import com.ixbetor.fishing.item.Descriptions;
import com.ixbetor.fishing.journal.IFishingJournal;
import com.ixbetor.fishing.journal.JournalAccess;
import com.ixbetor.fishing.registry.ModEffects;
import com.ixbetor.fishing.sets.SetBonusHandler;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class ModFishingRodItem extends FishingRodItem {
    /**
     * Fixed at construction; its durability feeds Item.Properties and its tackleSlots value
     * decides whether m_142305_ accepts hooks and reels.
     */
    private final RodTier tier;

    public ModFishingRodItem(RodTier tier) {
        super(new Item.Properties().m_41503_(tier.durability()));
        this.tier = tier;
    }

    public RodTier tier() {
        return tier;
    }

    /**
     * Matches ModFishingRodItem and any subclass, never the vanilla rod, whose catches
     * VanillaRodCompat handles separately.
     */
    public static boolean isRod(ItemStack s) {
        return s.m_41720_() instanceof ModFishingRodItem;
    }

    /** Основная или вторая рука — берётся та, где удилище мода; иначе пустой стек. */
    public static ItemStack findRod(Player player) {
        ItemStack mainHand = player.m_21205_();
        if (isRod(mainHand)) return mainHand;
        ItemStack offHand = player.m_21206_();
        // An empty stack rather than null comes back, so callers can test the result with isRod
        // without a null guard.
        return isRod(offHand) ? offHand : ItemStack.f_41583_;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Shift+ПКМ без заброшенной лески — меню снастей: наживка, крючок, катушка
        if (player.m_6144_() && player.f_36083_ == null) {
            if (player instanceof ServerPlayer sp) {
                // Only a ServerPlayer opens the screen; the boolean in the buffer is true for
                // MAIN_HAND, so the receiving side knows which hand holds the rod.
                NetworkHooks.openScreen(sp, TackleMenu.provider(hand),
                        buf -> buf.writeBoolean(hand == InteractionHand.MAIN_HAND));
            }
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }
        // Checked before the generic non-null case so a CustomFishingHook showing a bite swallows
        // the click: no damage, no sound, and the early return also skips m_6674_.
        if (player.f_36083_ instanceof CustomFishingHook hook && hook.isBiteVisual()) {
            // во время видимой поклёвки ПКМ не вытаскивает леску
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        } else if (player.f_36083_ != null) {
            if (!level.f_46443_) {
                // The hook itself reports the durability cost of this retrieval, and it is applied
                // only when level.f_46443_ is false.
                int dmg = player.f_36083_.m_37156_(stack);
                stack.m_41622_(dmg, player, p -> p.m_21190_(hand));
            }
            // The pitch is 0.4 over (random × 0.4 + 0.8); a random value of 0.5 gives 0.4 / 1.0 =
            // 0.4, and larger random values give lower pitch.
            level.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11939_,
                    SoundSource.NEUTRAL,
                    1.0F,
                    0.4F / ((level.m_213780_().m_188501_() * 0.4F) + 0.8F)
            );
            player.m_146850_(GameEvent.f_223697_);
        } else {
            // The cast sound uses volume 0.5 against 1.0 for retrieval, with the same pitch
            // formula.
            level.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11941_,
                    SoundSource.NEUTRAL,
                    0.5F,
                    0.4F / ((level.m_213780_().m_188501_() * 0.4F) + 0.8F)
            );
            if (!level.f_46443_) {
                // Stats are resolved once at cast time and handed to the hook, so changing tackle,
                // enchantments or effects afterwards does not affect a line already in the water.
                RodStats stats = resolveStats(player, stack);
                // The bobber id is read from the stack separately because RodStats has no field
                // for it.
                level.m_7967_(new CustomFishingHook(player, level, stats, TackleData.bobberId(stack)));
                // заброс учитывается в журнале рыболова
                JournalAccess.get(player).ifPresent(IFishingJournal::recordCast);
            }
            player.m_146850_(GameEvent.f_223698_);
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        player.m_6674_(hand);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /** Статы удилища со снастями + чары, эффект удачи рыболова, бонусы комплекта и внешняя удача. */
    public RodStats resolveStats(Player player, ItemStack stack) {
        // base already holds the tier values with tackle applied; only the additions below happen
        // here, and baitId passes through as resolved.
        RodStats base = TackleData.resolve(tier, stack);
        int lure = EnchantmentHelper.m_44916_(stack);
        int luck = EnchantmentHelper.m_44904_(stack);
        // angler is the effect level: 0 without the effect, otherwise amplifier plus one, so
        // amplifier 1 gives 2, which adds 0.06 to zoneBonus and 2 to luck.
        int angler = player.m_21023_(ModEffects.ANGLERS_LUCK.get())
                ? 1 + player.m_21124_(ModEffects.ANGLERS_LUCK.get()).m_19564_() : 0;
        float zone = base.zoneBonus() + (angler > 0 ? 0.03f * angler : 0f);
        int setLuck = SetBonusHandler.fishingLuckBonus(player);
        // No cap is applied here; LEVIATHAN's base 0.25 plus a set bonus of 0.05 yields 0.30.
        float doubleCatch = base.doubleCatchChance() + SetBonusHandler.doubleCatchBonus(player);
        int topBonus = FishingLuck.bonus(player);
        // Wait time scales by 0.85 per lure level, so base 0.80 with lure = 3 gives 0.80 *
        // 0.614 ≈ 0.49. Luck sums five sources, while tier, line, speed, fragment bonus and the
        // flags pass through unchanged.
        return new RodStats(base.tier(), base.lineStrength(), zone,
                base.speedMultiplier(), base.luck() + luck + angler + setLuck + topBonus,
                base.waitTimeMultiplier() * (float) Math.pow(0.85, lure),
                base.fragmentBonus(), doubleCatch,
                base.lavaProof(), base.iceProof(), base.teleportCatch(), base.baitId());
    }

    // --- tooltip: снасти, статы, тип ---------------------------------------

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("tooltip.yurussfishing.rod_tier", tier.tier()).m_130940_(ChatFormatting.AQUA));
        String bait = TackleData.baitId(stack);
        int bites = TackleData.baitBites(stack);
        // Both checks are needed, so a bait id with zero bites left is shown as no bait.
        if (!bait.isEmpty() && bites > 0) {
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.bait",
                    Component.m_237115_("item.yurussfishing." + bait), bites).m_130940_(ChatFormatting.GREEN));
        } else {
            tooltip.add(Component.m_237115_("tooltip.yurussfishing.no_bait").m_130940_(ChatFormatting.DARK_GRAY));
        }
        HookType hook = TackleData.hook(stack);
        if (hook != HookType.NONE)
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.hook",
                    Component.m_237115_("item.yurussfishing." + hook.id())).m_130940_(ChatFormatting.GRAY));
        ReelType reel = TackleData.reel(stack);
        if (reel != ReelType.NONE)
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.reel",
                    Component.m_237115_("item.yurussfishing." + reel.id())).m_130940_(ChatFormatting.GRAY));
        // The tooltip uses TackleData.resolve, not resolveStats, so the line and luck figures
        // leave out enchantments, the angler's-luck effect, set bonuses and FishingLuck, and need
        // no player.
        RodStats resolved = TackleData.resolve(tier, stack);
        tooltip.add(Component.m_237110_("tooltip.yurussfishing.line", resolved.lineStrength())
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237110_("tooltip.yurussfishing.luck", resolved.luck())
                .m_130940_(ChatFormatting.DARK_GRAY));
        // escapeChance is a fraction shown as a whole percent, so tier 5 gives 6.44, printed as
        // "6", and tier 10 gives "2".
        tooltip.add(Component.m_237110_("tooltip.yurussfishing.escape_chance",
                String.format("%.0f", tier.escapeChance() * 100f)).m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237110_("tooltip.yurussfishing.slots", tier.tackleSlots()).m_130940_(ChatFormatting.DARK_GRAY));
        appendTraits(tooltip);
        Descriptions.append(tooltip, "item.yurussfishing." + tier.itemPath() + ".desc");
        tooltip.add(Component.m_237115_("tooltip.yurussfishing.tackle_hint").m_130940_(ChatFormatting.DARK_AQUA));
    }

    private void appendTraits(List<Component> tooltip) {
        // Traits come from tier.baseStats, so they describe the tier and ignore tackle; LEVIATHAN
        // lists lava, ice and teleport, then 25% double catch and +12% fragments.
        RodStats base = tier.baseStats();
        if (base.lavaProof()) trait(tooltip, "lava");
        if (base.iceProof()) trait(tooltip, "ice");
        if (base.teleportCatch()) trait(tooltip, "teleport");
        if (base.doubleCatchChance() > 0)
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.trait.double",
                    Math.round(base.doubleCatchChance() * 100) + "%").m_130940_(ChatFormatting.GREEN));
        if (base.fragmentBonus() > 0)
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.trait.fragment",
                    "+" + Math.round(base.fragmentBonus() * 100) + "%").m_130940_(ChatFormatting.GREEN));
    }

    private static void trait(List<Component> tooltip, String key) {
        tooltip.add(Component.m_237115_("tooltip.yurussfishing.trait." + key).m_130940_(ChatFormatting.GREEN));
    }

    // --- вложенная снасть: ПКМ предметом по удилищу в слоте ----------------

    @Override
    public boolean m_142305_(ItemStack rod, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        // Only a secondary click with a non-empty carried stack is handled; false here and below
        // means the rod did not consume the click.
        if (action != ClickAction.SECONDARY || other.m_41619_()) return false;

        // наживка → в удилище
        BaitType bait = TackleData.baitOf(other);
        if (bait != BaitType.NONE) {
            // Only the count that addBaitItems reports as added is removed, so if it reports 10
            // out of a carried 64, 54 stay on the cursor.
            int added = TackleData.addBaitItems(rod, bait, other.m_41613_(), TackleMenu.MAX_BAIT_ITEMS);
            if (added <= 0) return false;
            other.m_41774_(added);
            return true;
        }
        // крючок (только у удилищ с ≥1 слотом)
        HookType newHook = TackleData.hookOf(other);
        // Hooks need at least one tackle slot; on a tier without one the item falls through to the
        // reel and bobber checks.
        if (newHook != HookType.NONE && tier.tackleSlots() >= 1) {
            // swapIn runs before setHook, so a refused swap leaves the rod's current hook in
            // place.
            if (!swapIn(other, access, TackleData.itemOf(TackleData.hook(rod)))) return false;
            TackleData.setHook(rod, newHook);
            return true;
        }
        // катушка (только ≥2 слота)
        ReelType newReel = TackleData.reelOf(other);
        if (newReel != ReelType.NONE && tier.tackleSlots() >= 2) {
            if (!swapIn(other, access, TackleData.itemOf(TackleData.reel(rod)))) return false;
            TackleData.setReel(rod, newReel);
            return true;
        }
        // поплавок
        String bobber = TackleData.bobberOf(other);
        // Bobbers have no tackleSlots requirement, unlike hooks and reels.
        if (!bobber.isEmpty()) {
            if (!swapIn(other, access, TackleData.bobberItem(TackleData.installedBobber(rod)))) return false;
            TackleData.setBobber(rod, bobber);
            return true;
        }
        return false;
    }

    /** Возвращает снятую снасть на курсор (или просто расходует новую, если слот был пуст). */
    private static boolean swapIn(ItemStack gearStack, SlotAccess access, @Nullable Item removed) {
        if (removed == null) {
            gearStack.m_41774_(1);
            return true;
        }
        // из стопки не заменишь — снятой снасти некуда встать
        if (gearStack.m_41613_() > 1) return false;
        gearStack.m_41774_(1);
        // One carried piece is consumed and the removed gear, as a new single-item stack, is set
        // through access.
        access.m_142104_(new ItemStack(removed));
        return true;
    }
}
