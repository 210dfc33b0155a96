// Stand-in for Minecraft's ParticleTypes (net.minecraft.core.particles): the vanilla particles the mod spawns,
// registered under "minecraft:<name>" in Forge's particle registry.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ParticleTypes {
    private ParticleTypes() {}

    /** ITEM */
    public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParticleType<>(false));
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = register("smoke", new SimpleParticleType(false));
    /** SPLASH */
    public static final SimpleParticleType f_123769_ = register("splash", new SimpleParticleType(false));
    /** BUBBLE */
    public static final SimpleParticleType f_123795_ = register("bubble", new SimpleParticleType(false));
    /** FISHING */
    public static final SimpleParticleType f_123816_ = register("fishing", new SimpleParticleType(false));

    private static <T extends ParticleType<?>> T register(String name, T type) {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
