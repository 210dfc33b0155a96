// Stand-in for Minecraft's NumberProvider (net.minecraft.world.level.storage.loot.providers.number), drawn from a RandomSource.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public interface NumberProvider {
    float m_142688_(RandomSource random);
    default int m_142683_(RandomSource random) { return Math.round(m_142688_(random)); }
}
