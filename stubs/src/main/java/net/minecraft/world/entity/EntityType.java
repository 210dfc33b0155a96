// Stand-in for Minecraft's EntityType (net.minecraft.world.entity): a factory plus the type's
// settings, built with EntityType.Builder; the vanilla types the mod and host use are registered
// in ForgeRegistries.ENTITY_TYPES under "minecraft:<name>".
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

/**
 * Minecraft builds its PLAYER type with noSummon as well; the PLAYER type here is built without
 * it, so its summon flag stays true.
 */
public class EntityType<T extends Entity> {
    /** PLAYER (stand-in factory: players are made by their own constructors) */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ =
            vanilla("player", Builder.<net.minecraft.world.entity.player.Player>m_20710_(MobCategory.MISC).m_20716_().m_20699_(0.6f, 1.8f).m_20702_(32).m_20717_(2));
    /** ITEM */
    public static final EntityType<ItemEntity> f_20461_ =
            vanilla("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25f, 0.25f).m_20702_(6).m_20717_(20));
    /** EXPERIENCE_ORB */
    public static final EntityType<ExperienceOrb> f_20570_ =
            vanilla("experience_orb", Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(6).m_20717_(20));
    /** LIGHTNING_BOLT */
    public static final EntityType<LightningBolt> f_20465_ =
            vanilla("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20716_().m_20699_(0.0f, 0.0f).m_20702_(16).m_20717_(Integer.MAX_VALUE));
    /** FISHING_BOBBER */
    public static final EntityType<FishingHook> f_20533_ =
            vanilla("fishing_bobber", Builder.<FishingHook>m_20704_(FishingHook::new, MobCategory.MISC).m_20716_().m_20698_().m_20699_(0.25f, 0.25f).m_20702_(4).m_20717_(5));

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register("minecraft:" + name, type);
        return type;
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final boolean serialize;
    private final boolean summon;
    private final float width;
    private final float height;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final String name;

    public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean summon,
                      float width, float height, int clientTrackingRange, int updateInterval, String name) {
        this.factory = factory;
        this.category = category;
        this.serialize = serialize;
        this.summon = summon;
        this.width = width;
        this.height = height;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.name = name;
    }

    /** create(Level): a new entity of this type, or null when the type has no factory. */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }


    public float getHeight() { return height; }
    public int clientTrackingRange() { return clientTrackingRange; }
    public int updateInterval() { return updateInterval; }
    /** The name given to build(). */
    public String toShortString() { return name; }

    @Override public String toString() { return "EntityType[" + name + "]"; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private boolean serialize = true;
        private boolean summon = true;
        private float width = 0.6f;
        private float height = 1.8f;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** createNothing: a builder whose type cannot create entities */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        /** noSave */
        public Builder<T> m_20716_() { serialize = false; return this; }
        /** noSummon */
        public Builder<T> m_20698_() { summon = false; return this; }
        /** sized */
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) { clientTrackingRange = range; return this; }
        /** updateInterval */
        public Builder<T> m_20717_(int interval) { updateInterval = interval; return this; }
        /** build */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, serialize, summon, width, height, clientTrackingRange, updateInterval, name);
        }
    }
}
