// Stand-in for Forge's ForgeRegistries: the game registries; byKey maps a vanilla registry key to its registry (made when missing).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    /** Stand-in: all registries in creation order, the order of the registration events (blocks, items, then the rest). */
    public static final Map<ResourceLocation, IForgeRegistry<?>> ALL = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute");
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = make("recipe_type");

    private static <T> IForgeRegistry<T> make(String name) {
        return byKey(ResourceKey.m_135788_(new ResourceLocation(name)));
    }

    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) ALL.computeIfAbsent(key.m_135782_(), k -> new Impl<>((ResourceKey<Registry<T>>) key));
    }

    private record Impl<V>(ResourceKey<Registry<V>> getRegistryKey, Map<ResourceLocation, V> byName, Map<V, ResourceLocation> byValue)
            implements IForgeRegistry<V> {
        Impl(ResourceKey<Registry<V>> key) { this(key, new LinkedHashMap<>(), new IdentityHashMap<>()); }

        @Override
        public void register(ResourceLocation key, V value) {
            if (byName.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key);
            byName.put(key, value);
            byValue.put(value, key);
        }

        @Override public boolean containsKey(ResourceLocation key) { return byName.containsKey(key); }
        /**
         * An unknown key gives null here for every registry, while Forge's defaulted registries,
         * such as blocks and items, fall back to their air entry.
         */
        @Override public V getValue(ResourceLocation key) { return byName.get(key); }
        /**
         * An unregistered value gives null here, unlike Forge's defaulted registries, which return
         * their default key.
         */
        @Override public ResourceLocation getKey(V value) { return byValue.get(value); }
        @Override public Set<ResourceLocation> getKeys() { return byName.keySet(); }
        @Override public Collection<V> getValues() { return byName.values(); }
    }
}
