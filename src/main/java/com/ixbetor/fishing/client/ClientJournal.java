/*
 * Holds the single client-side FishingJournal that get hands out. A full sync overwrites it
 * through replace. applyDelta records one catch from a delta packet and, on a first catch with
 * toasts enabled in ClientConfig, shows a NewSpeciesToast with the species' raw item as its icon.
 */
package com.ixbetor.fishing.client;

import com.ixbetor.fishing.config.ClientConfig;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.journal.FishingJournal;
import com.ixbetor.fishing.network.packet.S2CJournalDeltaPacket;
import com.ixbetor.fishing.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** Client copy of the fishing journal, fed by sync packets. */
public final class ClientJournal {
    private static final FishingJournal JOURNAL = new FishingJournal();

    private ClientJournal() {
    }

    public static FishingJournal get() {
        return JOURNAL;
    }

    public static void replace(CompoundTag data) {
        JOURNAL.deserializeNBT(data);
    }

    public static void applyDelta(S2CJournalDeltaPacket packet) {
        // Indices unknown to FishData are ignored, so the journal stays unchanged.
        FishSpecies species = FishData.byIndex(packet.speciesIndex);
        if (species == null) {
            return;
        }
        // The packet has no values for the fifth and sixth parameters, so an empty string and 0L
        // are passed; rarity is passed as its ordinal.
        JOURNAL.recordCatch(species.id(), packet.sizeCm, packet.weightKg,
                "", 0L, packet.perfect, species.rarity().ordinal(), species.isJunk());
        if (packet.firstTime && ClientConfig.showToasts()) {
            showNewSpeciesToast(species, packet.speciesIndex);
        }
    }

    private static void showNewSpeciesToast(FishSpecies species, int speciesIndex) {
        Minecraft mc = Minecraft.m_91087_();
        // When no raw item exists for the index, the toast shows an empty stack.
        ItemStack icon = ModItems.rawFor(speciesIndex) == null
                ? ItemStack.f_41583_
                : new ItemStack(ModItems.rawFor(speciesIndex));
        mc.m_91300_().m_94922_(new NewSpeciesToast(
                Component.m_237115_("toast.yurussfishing.new_species"),
                Component.m_237115_("item.yurussfishing.fish_" + species.id()),
                icon,
                species.rarity().colour()));
    }

    /**
     * Unlike the toast path, this returns null rather than an empty stack when no raw item exists,
     * so callers must check for null.
     */
    public static @Nullable ItemStack iconFor(int speciesIndex) {
        return ModItems.rawFor(speciesIndex) == null ? null : new ItemStack(ModItems.rawFor(speciesIndex));
    }
}
