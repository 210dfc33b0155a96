// Stand-in for Minecraft's ConstantValue (net.minecraft.world.level.storage.loot.providers.number).
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue m_165692_(float value) { return new ConstantValue(value); }
    @Override public float m_142688_(RandomSource random) { return value; }
}
