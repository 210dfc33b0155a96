// Stand-in for Minecraft's Biome (net.minecraft.world.level.biome): a temperature and whether it has
// precipitation; holders with a key and tags are made with holder(...).
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Biome {
    private final boolean hasPrecipitation;
    private final float temperature;

    public Biome(boolean hasPrecipitation, float temperature) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
    }


    /** getPrecipitationAt: none without precipitation, snow when cold (below 0.15), else rain. */
    public Precipitation m_264600_(BlockPos pos) {
        if (!hasPrecipitation) return Precipitation.NONE;
        return temperature < 0.15f ? Precipitation.SNOW : Precipitation.RAIN;
    }

    /** Stand-in: a holder for a biome with the id ("ns:path") and tag ids ("ns:path", no '#'). */
    public static Holder<Biome> holder(String id, Biome biome, String... tags) {
        List<TagKey<Biome>> keys = new ArrayList<>();
        for (String t : tags) keys.add(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(t.startsWith("#") ? t.substring(1) : t)));
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(id)), biome, keys);
    }

    /** Stand-in: minecraft:plains, temperate with rain, in the overworld tag. */
    public static Holder<Biome> plains() {
        return holder("minecraft:plains", new Biome(true, 0.8f), "minecraft:is_overworld");
    }

    public enum Precipitation { NONE, RAIN, SNOW }
}
