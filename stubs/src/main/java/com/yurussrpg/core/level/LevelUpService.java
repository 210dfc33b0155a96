// Stand-in for ixbetorRPG's LevelUpService (com.yurussrpg.core.level): keeps the XP given per player.
package com.yurussrpg.core.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class LevelUpService {
    public static final Map<UUID, Long> XP = new HashMap<>();

    public static void addXp(ServerPlayer player, long amount) { XP.merge(player.m_20148_(), amount, Long::sum); }
}
