// The start: plays Forge's part for this mod on the stand-in host (stubs/), then prints what loaded.
package example;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.journal.JournalAccess;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Start {
    private static MinecraftServer server;

    /** Loads the mod (construction, subscribers, registration, setup) and starts a server with the datapack loaded; once per JVM. */
    public static synchronized MinecraftServer boot() throws Exception {
        if (server == null) {
            StandInLoader.boot(IxbetorFishing.class);
            server = new MinecraftServer();
            server.reloadResources();
        }
        return server;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = boot();
        ServerPlayer player = server.login("Angler");
        for (Map.Entry<ResourceLocation, IForgeRegistry<?>> e : ForgeRegistries.ALL.entrySet()) {
            var ids = e.getValue().getKeys().stream().filter(id -> id.m_135827_().equals("yurussfishing")).toList();
            if (!ids.isEmpty()) System.out.println(e.getKey() + " (" + ids.size() + "): " + ids);
        }
        System.out.println("Species: " + FishData.all().stream().map(s -> s.id() + " (" + s.rarity().m_7912_() + ")").toList());
        JournalAccess.get(player).ifPresent(j -> System.out.println(player.m_7755_().getString()
                + "'s journal: " + j.discovered().size() + " species discovered, " + j.stats().totalCasts + " casts"));
    }
}
