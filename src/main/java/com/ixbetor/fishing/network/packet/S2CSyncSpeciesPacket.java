/*
 * Sends the whole species list to the client and replaces the client's fish data with it. encode
 * turns each species into a tag with FishSpecies.CODEC and stores them in a list under the key
 * species; the buffer constructor parses each entry back, keeping those that decode and logging
 * those that don't. On the client, apply builds an id-keyed map, loads it into FishData and then
 * rebuilds the fish item index.
 */
package com.ixbetor.fishing.network.packet;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.registry.ModItems;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S2C: the full set of fish species, as a single compound tag encoded with
 * the species CODEC.
 */
public class S2CSyncSpeciesPacket {

    private final List<FishSpecies> species;

    public S2CSyncSpeciesPacket(Collection<FishSpecies> species) {
        // Copied into a new list so later changes to the caller's collection don't alter what is
        // sent.
        this.species = new ArrayList<>(species);
    }

    public S2CSyncSpeciesPacket(FriendlyByteBuf buf) {
        CompoundTag root = buf.m_130260_();
        List<FishSpecies> decoded = new ArrayList<>();
        // If the tag read back is null, the packet carries an empty list.
        if (root != null) {
            // 10 is the compound tag type
            ListTag list = root.m_128437_("species", 10);
            for (int i = 0; i < list.size(); i++) {
                var result = FishSpecies.CODEC.parse(NbtOps.f_128958_, list.get(i));
                result.result().ifPresent(decoded::add);
                result.error().ifPresent(err -> IxbetorFishing.LOGGER.error(
                    "Bad species in sync packet: {}", err.message()));
            }
        }
        this.species = decoded;
    }

    public void encode(FriendlyByteBuf buf) {
        ListTag list = new ListTag();
        for (FishSpecies s : species) {
            // A species the codec fails to encode is left out of the list with nothing logged.
            FishSpecies.CODEC.encodeStart(NbtOps.f_128958_, s).result().ifPresent(list::add);
        }
        CompoundTag root = new CompoundTag();
        root.m_128365_("species", list);
        buf.m_130079_(root);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> apply(species)));
        c.setPacketHandled(true);
    }

    private static void apply(List<FishSpecies> species) {
        Map<String, FishSpecies> byId = new HashMap<>(species.size());
        for (FishSpecies s : species) {
            // Species sharing an id collapse to the last one in list order, so the logged count
            // can be below the list size.
            byId.put(s.id(), s);
        }
        FishData.load(byId);
        ModItems.rebuildFishIndex();
        IxbetorFishing.LOGGER.debug("Client received {} fish species", byId.size());
    }
}
