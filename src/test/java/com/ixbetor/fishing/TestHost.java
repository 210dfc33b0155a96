package com.ixbetor.fishing;

import example.Start;
import java.util.ArrayList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The tests' one game: the example's boot (once per JVM) and a fresh player that owns the local client. */
public final class TestHost {
    private static int players;

    private TestHost() {}

    public static MinecraftServer server() {
        try {
            return Start.boot();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs every other player out, so the new one gets the client (LocalPlayer and ClientLevel). */
    public static ServerPlayer freshPlayer() {
        MinecraftServer server = server();
        for (ServerPlayer p : new ArrayList<>(server.getPlayerList().m_11314_())) server.logout(p);
        return server.login("Tester" + (++players));
    }
}
