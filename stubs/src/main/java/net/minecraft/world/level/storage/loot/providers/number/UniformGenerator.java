// Stand-in for Minecraft's UniformGenerator (net.minecraft.world.level.storage.loot.providers.number): a uniform
// draw between two bounds (whole numbers include both ends).
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record UniformGenerator(float min, float max) implements NumberProvider {
    public static UniformGenerator m_165780_(float min, float max) { return new UniformGenerator(min, max); }
    @Override public float m_142688_(RandomSource r) { return min + r.m_188501_() * (max - min); }
    @Override public int m_142683_(RandomSource r) { int a = Math.round(min), b = Math.round(max); return a >= b ? a : a + r.m_188503_(b - a + 1); }
}
