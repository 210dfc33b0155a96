/*
 * Checks that the server sends the species set to a player at login and again after each resource
 * reload. The client's FishData, rebuilt from the decoded packet, must equal the server's list.
 * syncsTo counts the recorded deliveries on the mod's main channel.
 */
package com.ixbetor.fishing.fish;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.network.packet.S2CSyncSpeciesPacket;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;

/** Login and reload send the species to the client, which ends with the server's set (decoded from bytes). */
class SpeciesSyncTest {
    /**
     * The count runs over every delivery recorded on the channel, so it grows with each sync to
     * the same player object; other players' packets are filtered out.
     */
    static long syncsTo(ServerPlayer player) {
        return NetworkRegistry.channel(IxbetorFishing.id("main")).deliveries.stream()
                .filter(d -> d.player() == player && d.message() instanceof S2CSyncSpeciesPacket).count();
    }

    @Test
    void loginAndReloadSyncTheSpecies() {
        var server = TestHost.server();
        List<FishSpecies> before = List.copyOf(FishData.all());
        ServerPlayer player = TestHost.freshPlayer();
        assertEquals(1, syncsTo(player));
        assertEquals(before, List.copyOf(FishData.all()));
        // Equal but not the same instance shows FishData was replaced with objects decoded from
        // bytes, not kept from the server side.
        assertNotSame(before.get(0), FishData.byIndex(0));
        server.reloadResources();
        // The reload sends one more sync to the already logged-in player, bringing the total to
        // two.
        assertEquals(2, syncsTo(player));
        assertEquals(before, List.copyOf(FishData.all()));
    }
}
