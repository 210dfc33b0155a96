/*
 * Opens the journal through an item whose use acts on both sides. Where the level flag is true,
 * DistExecutor runs ClientJournalOpener.open. Where it is false and the user is a ServerPlayer,
 * the journal's NBT is sent in an S2CJournalSyncPacket, so the screen shows the server's data.
 */
package com.ixbetor.fishing.journal;

import com.ixbetor.fishing.client.ClientJournalOpener;
import com.ixbetor.fishing.network.ModNetwork;
import com.ixbetor.fishing.network.packet.S2CJournalSyncPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The fisherman journal. Using it opens the journal screen on the client; the server sends the
 * player's journal so the screen shows the server's copy.
 */
public class JournalItem extends Item {

    public JournalItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            // DistExecutor keeps ClientJournalOpener, a client class, from loading on a dedicated
            // server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientJournalOpener::open);
        } else if (player instanceof ServerPlayer sp) {
            JournalAccess.get(sp).ifPresent(journal ->
                    ModNetwork.sendTo(new S2CJournalSyncPacket(journal.serializeNBT()), sp));
        }
        // The result carries the same level flag that chose the branch, so the two sides return
        // different results for the same stack.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
