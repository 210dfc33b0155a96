// Stand-in for Minecraft's ParticleOptions (net.minecraft.core.particles): a particle to spawn, with its options.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();
}
