// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level): the server side of a dimension;
// particles sent to clients are kept in the level's particles list.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
    }

    /** getServer */
    @Override public MinecraftServer m_7654_() { return server; }

    /** players */
    @Override public List<ServerPlayer> m_6907_() { return entitiesOf(ServerPlayer.class); }




    /** sendParticles: kept in the particles list; returns the number of players it reached. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        particles.add(new ParticleRecord(particle, x, y, z, count, dx, dy, dz, speed));
        return m_6907_().size();
    }
}
