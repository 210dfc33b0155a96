/*
 * Turns one caught species into everything the player receives, for both instant bites and
 * minigame catches from CustomFishingHook. deliver may roll a second copy. Each copy gets its own
 * size roll, stamped stack, journal entry and fragment roll. Lightning, the XP orb, RPG progress,
 * the journal delta packet and the new-species sound happen once per call, using values gathered
 * across copies. Items that do not fit in the inventory are dropped, and round fixes the stored
 * precision.
 */
package com.ixbetor.fishing.fishing;

import com.ixbetor.fishing.compat.ModCompat;
import com.ixbetor.fishing.compat.rpg.RpgProgression;
import com.ixbetor.fishing.config.ServerConfig;
import com.ixbetor.fishing.fish.CatchData;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.journal.JournalAccess;
import com.ixbetor.fishing.network.ModNetwork;
import com.ixbetor.fishing.network.packet.S2CJournalDeltaPacket;
import com.ixbetor.fishing.registry.ModItems;
import com.ixbetor.fishing.registry.ModSounds;
import com.ixbetor.fishing.sets.FishSet;
import com.ixbetor.fishing.sets.SetBonusHandler;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Delivers a caught species to the player: stamped fish ItemStack, journal
 * update + journal-sync packet, fragment and RPG bonus rolls, species XP orbs,
 * set-bonus flourishes. Shared by instant bites and minigame completions.
 */
public final class FishingRewards {

    private FishingRewards() {
    }

    public static void deliver(ServerPlayer player, CustomFishingHook hook, int speciesIndex,
            boolean viaMinigame, boolean perfect) {
        FishSpecies species = FishData.byIndex(speciesIndex);
        // An unknown index delivers nothing.
        if (species == null) return;
        ServerLevel level = player.m_284548_();
        RodStats stats = hook.rodStats();

        int copies = 1;
        // A double-catch chance of 0 or less never draws, so exactly one copy is made.
        if (stats.doubleCatchChance() > 0 && level.f_46441_.m_188501_() < stats.doubleCatchChance()) {
            copies = 2;
        }

        boolean firstEver = false;
        float bestSize = 0;
        float bestWeight = 0;
        boolean trophyAny = false;
        for (int i = 0; i < copies; i++) {
            float roll = level.f_46441_.m_188501_();
            if (perfect) roll = Math.max(roll, level.f_46441_.m_188501_()); // perfect ⇒ bigger fish
            // Size and weight share one roll, so both sit at the same point of their ranges.
            float sizeCm = round(species.sizeCm().lerp(roll), 1);
            float weightKg = round(species.weightKg().lerp(roll), 3);
            // Trophy status is judged on the rounded size, mapped back into the species range and
            // compared with trophyThreshold.
            boolean trophy = species.sizeCm().unlerp(sizeCm) >= species.trophyThreshold();
            trophyAny |= trophy;
            String biomeId = biomeId(level, hook);
            long gameDay = level.m_46468_() / 24000L;

            ItemStack stack = ModItems.stackFor(speciesIndex);
            // A species without an item stops delivery here, before the journal, XP, lightning and
            // sync.
            if (stack.m_41619_()) return;
            CatchData.write(stack, sizeCm, weightKg, trophy, perfect, biomeId, gameDay);
            giveItem(player, hook, stack, stats.teleportCatch());

            // A missing journal counts as not first; firstEver is true if either copy was new.
            boolean first = JournalAccess.get(player)
                    .map(journal -> journal.recordCatch(species.id(), sizeCm, weightKg, biomeId, gameDay,
                            perfect, species.rarity().ordinal(), species.isJunk()))
                    .orElse(false);
            firstEver |= first;
            bestSize = Math.max(bestSize, sizeCm);
            bestWeight = Math.max(bestWeight, weightKg);

            // Fragments roll once per copy, so a double catch gets two chances.
            rollFragment(player, hook, species, trophy, perfect);
        }

        // Storm set: a perfect catch calls the lightning.
        if (perfect && SetBonusHandler.hasFullSet(player, FishSet.STORM)) {
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            if (bolt != null) {
                bolt.m_6027_(hook.m_20185_(), hook.m_20186_(), hook.m_20189_());
                bolt.m_20874_(true); // cosmetic only
                level.m_7967_(bolt);
            }
        }

        // The XP orb spawns once per call, not once per copy.
        if (species.xp() > 0) {
            level.m_7967_(new ExperienceOrb(level, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), species.xp()));
        }

        if (ModCompat.rpg()) {
            RpgProgression.awardCatch(player, species.rarity(), trophyAny, perfect, firstEver);
        }

        // Journal sync: a small delta packet after the change.
        ModNetwork.sendTo(new S2CJournalDeltaPacket(speciesIndex, bestSize, bestWeight,
                firstEver, trophyAny, perfect), player);
        if (firstEver) {
            level.m_5594_(null, player.m_20183_(), ModSounds.NEW_SPECIES.get(), SoundSource.PLAYERS, 0.8f, 1.0f);
        }
    }

    private static void giveItem(ServerPlayer player, CustomFishingHook hook, ItemStack stack, boolean teleport) {
        ItemStack remainder = stack.m_41777_();
        // When the insert reports success and the copy is left empty, nothing remains to hand out;
        // otherwise the leftover is dropped at the player or thrown from the hook.
        if (player.m_150109_().m_36054_(remainder) && remainder.m_41619_()) {
            return;
        }
        if (teleport) {
            player.m_36176_(remainder, false); // drop at the player
            return;
        }
        ServerLevel level = player.m_284548_();
        ItemEntity entity = new ItemEntity(level, hook.m_20185_(), hook.m_20186_(), hook.m_20189_(), remainder);
        Vec3 toPlayer = new Vec3(player.m_20185_() - hook.m_20185_(),
                player.m_20186_() - hook.m_20186_(),
                player.m_20189_() - hook.m_20189_());
        // Example: a player 10 blocks away on level ground gives a horizontal speed of 1.0 toward
        // them plus 0.8 upward, so distant catches fly in higher arcs.
        entity.m_20256_(toPlayer.m_82490_(0.1).m_82520_(0.0, toPlayer.m_82553_() * 0.08, 0.0));
        entity.m_32061_(); // default pickup delay
        level.m_7967_(entity);
    }

    private static void rollFragment(ServerPlayer player, CustomFishingHook hook, FishSpecies species,
            boolean trophy, boolean perfect) {
        if (species.fragmentDrop().isEmpty()) return;
        FishSpecies.FragmentDrop drop = species.fragmentDrop().get();
        FishSet set = FishSet.byId(drop.set());
        if (set == null) return;
        var item = ModItems.FRAGMENTS.get(set.id());
        if (item == null || !item.isPresent()) return;

        float chance = drop.chance();
        // Example: a base chance of 0.05 and a trophy bonus of 0.1 give 0.2 for a trophy. A
        // perfect catch raises that to 0.3, and a rod bonus of 0.02 makes it 0.32 before the
        // config multiplier.
        if (trophy) chance = chance * 2.0f + drop.trophyBonus();
        if (perfect) chance *= 1.5f;
        chance += hook.rodStats().fragmentBonus();
        chance *= (float) ServerConfig.fragmentChanceMultiplier();
        if (player.m_284548_().f_46441_.m_188501_() >= chance) return;

        ItemStack fragment = new ItemStack(item.get());
        // A fragment that does not fit is dropped at the player and is still recorded in the
        // journal.
        if (!player.m_150109_().m_36054_(fragment)) {
            player.m_36176_(fragment, false);
        }
        JournalAccess.get(player).ifPresent(j -> j.recordFragment(1));
    }

    private static String biomeId(ServerLevel level, CustomFishingHook hook) {
        // Falls back to minecraft:plains when the biome at the hook has no key.
        return level.m_204166_(hook.m_20183_()).m_203543_()
                .map(ResourceKey::m_135782_)
                .map(Object::toString)
                .orElse("minecraft:plains");
    }

    private static float round(float value, int decimals) {
        // Example: 12.345 with 1 decimal becomes 123.45, rounds to 123, and returns 12.3, the
        // nearest float to it.
        float factor = (float) Math.pow(10, decimals);
        return Math.round(value * factor) / factor;
    }
}
