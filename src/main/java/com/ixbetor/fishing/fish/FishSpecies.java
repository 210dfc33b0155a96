package com.ixbetor.fishing.fish;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ixbetor.fishing.fishing.minigame.MinigameModifier;

import java.util.List;
import java.util.Optional;

/**
 * One catchable species, as authored in a datapack JSON and loaded into {@link FishData}.
 *
 * <p><b>Note:</b> {@code difficulty} is the author's 1-10 hint.</p>
 *
 * @param id               Species id; the datapack file name must match it.
 * @param rarity           Rarity of the species; {@code junk} marks non-fish catches.
 * @param sizeCm           Size range in centimetres.
 * @param weightKg         Roll endpoints for the catch mass.
 * @param trophyThreshold  Fraction of the range above which a catch counts as a trophy.
 */
public record FishSpecies(String id,
                          FishRarity rarity,
                          int difficulty,
                          Range sizeCm,
                          Range weightKg,
                          float trophyThreshold,
                          int xp,
                          CatchConditions conditions,
                          String habitat,
                          int weightInPool,
                          FoodData food,
                          Optional<FragmentDrop> fragmentDrop,
                          EntityData entity,
                          String loreKey,
                          List<MinigameModifier> modifiers) {

    /**
     * A difficulty outside 1..10 fails the whole species parse, so the manager skips that file. A
     * weight_in_pool of 0 or below is still pooled at weight 1 by FishPoolCache.
     */
    public static final Codec<FishSpecies> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("id").forGetter(FishSpecies::id),
            FishRarity.CODEC.optionalFieldOf("rarity", FishRarity.COMMON).forGetter(FishSpecies::rarity),
            Codec.intRange(1, 10).optionalFieldOf("difficulty", 1).forGetter(FishSpecies::difficulty),
            Range.CODEC.optionalFieldOf("size_cm", new Range(5f, 30f)).forGetter(FishSpecies::sizeCm),
            Range.CODEC.optionalFieldOf("weight_kg", new Range(0.1f, 2f)).forGetter(FishSpecies::weightKg),
            Codec.FLOAT.optionalFieldOf("trophy_threshold", 0.85f).forGetter(FishSpecies::trophyThreshold),
            Codec.INT.optionalFieldOf("xp", 2).forGetter(FishSpecies::xp),
            CatchConditions.CODEC.optionalFieldOf("conditions", CatchConditions.ANY)
                    .forGetter(FishSpecies::conditions),
            // Free-text, empty by default.
            Codec.STRING.optionalFieldOf("habitat", "").forGetter(FishSpecies::habitat),
            Codec.INT.optionalFieldOf("weight_in_pool", 100).forGetter(FishSpecies::weightInPool),
            FoodData.CODEC.optionalFieldOf("food", FoodData.NONE).forGetter(FishSpecies::food),
            FragmentDrop.CODEC.optionalFieldOf("fragment_drop").forGetter(FishSpecies::fragmentDrop),
            // NONE when the species has no `entity` block.
            EntityData.CODEC.optionalFieldOf("entity", EntityData.NONE).forGetter(FishSpecies::entity),
            // "" → no lore.
            Codec.STRING.optionalFieldOf("lore_key", "").forGetter(FishSpecies::loreKey),
            MinigameModifier.CODEC.listOf().optionalFieldOf("modifiers", List.of())
                    .forGetter(FishSpecies::modifiers)
    ).apply(i, FishSpecies::new));

    /** Item path of the raw fish. */
    public String rawItemPath() {
        return "fish_" + id;
    }

    /** Null when the species isn't cookable. */
    public String cookedItemPath() {
        // Callers must handle null for non-cookable species.
        return food.cookable() ? "cooked_fish_" + id : null;
    }

    public boolean isJunk() {
        return rarity == FishRarity.JUNK;
    }

    /** A {@code min..max} pair, units carried by the field name. */
    public record Range(float min, float max) {
        public static final Codec<Range> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.FLOAT.fieldOf("min").forGetter(Range::min),
                Codec.FLOAT.fieldOf("max").forGetter(Range::max)
        ).apply(i, Range::new));

        /** {@code t} is taken as already clamped. */
        public float lerp(float t) {
            // A t outside 0..1 extrapolates past the bounds. For example, Range(5, 30).lerp(0.5)
            // is 17.5.
            return min + (max - min) * t;
        }

        /** Inverse lerp, clamped. Degenerate ranges map to 1. */
        public float unlerp(float value) {
            // This also covers inverted ranges, where max is below min. Every value on such a
            // range unlerps to 1.
            if (max <= min) return 1f;
            float t = (value - min) / (max - min);
            // For example, on Range(5, 30), 17.5 gives 0.5, 2 gives 0, and 40 gives 1.
            return t < 0f ? 0f : (t > 1f ? 1f : t);
        }
    }

    /**
     * Food values of the species.
     *
     * @param nutrition  Nourishment on eat; saturation comes from {@code saturation}.
     * @param effects    Effects of the cooked fish; {@code rawEffects} apply to the raw one.
     */
    public record FoodData(boolean cookable,
                           int nutrition,
                           float saturation,
                           List<EffectSpec> effects,
                           List<EffectSpec> rawEffects) {

        /**
         * NONE is not cookable, but the codec defaults cookable to true. So a species without a
         * food block has no cooked item, while an empty food block gets one.
         */
        public static final FoodData NONE = new FoodData(false, 0, 0f, List.of(), List.of());

        public static final Codec<FoodData> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.BOOL.optionalFieldOf("cookable", true).forGetter(FoodData::cookable),
                Codec.INT.optionalFieldOf("nutrition", 2).forGetter(FoodData::nutrition),
                Codec.FLOAT.optionalFieldOf("saturation", 0.2f).forGetter(FoodData::saturation),
                EffectSpec.CODEC.listOf().optionalFieldOf("effects", List.of())
                        .forGetter(FoodData::effects),
                EffectSpec.CODEC.listOf().optionalFieldOf("raw_effects", List.of())
                        .forGetter(FoodData::rawEffects)
        ).apply(i, FoodData::new));

        /** Which list a stack of this species should wear. */
        public List<EffectSpec> effectsFor(boolean cooked) {
            // cooked selects effects; raw selects rawEffects.
            return cooked ? effects : rawEffects;
        }
    }

    /**
     * One potion effect on eating. Accepts either a bare id string or the full structure:
     * <pre>"minecraft:speed"</pre>
     * or
     * <pre>
     *   { "effect": "minecraft:speed", "seconds": 30, "amplifier": 0, "chance": 1.0 }
     * </pre>
     */
    public record EffectSpec(String effect, int seconds, int amplifier, float chance) {

        /** The long form as a standalone codec, so the either below can reach it by name. */
        private static final Codec<EffectSpec> FULL = RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.fieldOf("effect").forGetter(EffectSpec::effect),
                Codec.INT.optionalFieldOf("seconds", 30).forGetter(EffectSpec::seconds),
                Codec.INT.optionalFieldOf("amplifier", 0).forGetter(EffectSpec::amplifier),
                Codec.FLOAT.optionalFieldOf("chance", 1.0f).forGetter(EffectSpec::chance)
        ).apply(i, EffectSpec::new));

        /** Bare id unwraps to a 30s level-0. */
        public static final Codec<EffectSpec> CODEC = Codec.either(Codec.STRING, FULL)
                .xmap(
                        either -> either.map(id -> new EffectSpec(id, 30, 0, 1.0f), spec -> spec),
                        spec -> (spec.seconds == 30 && spec.amplifier == 0 && spec.chance == 1.0f)
                                ? Either.left(spec.effect) : Either.right(spec)
                );

        public int durationTicks() {
            // At 20 ticks per second, the default 30 s is 600 ticks.
            return seconds * 20;
        }
    }

    /** Optional fragment drop from {@code set}, with a base {@code chance} and a {@code trophyBonus}. */
    public record FragmentDrop(String set, float chance, float trophyBonus) {
        public static final Codec<FragmentDrop> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.fieldOf("set").forGetter(FragmentDrop::set),
                Codec.FLOAT.optionalFieldOf("chance", 0.01f).forGetter(FragmentDrop::chance),
                Codec.FLOAT.optionalFieldOf("trophy_bonus", 0.01f).forGetter(FragmentDrop::trophyBonus)
        ).apply(i, FragmentDrop::new));
    }

    /**
     * Entity appearance and spawning data of the species.
     *
     * @param spawnsNaturally  Whether the species appears in the world without being hooked.
     * @param model            Model key.
     * @param texture          Texture; empty by default.
     * @param scale            Model geometry multiplier.
     * @param schoolMin        Smallest natural school size.
     * @param schoolMax        Largest natural school size.
     */
    public record EntityData(boolean spawnsNaturally, String model, String texture,
                             float scale, int schoolMin, int schoolMax) {

        /**
         * NONE schools are 1..1, while an entity block that omits the school fields gets 3..6.
         */
        public static final EntityData NONE = new EntityData(false, "generic_small", "", 1.0f, 1, 1);

        public static final Codec<EntityData> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.BOOL.optionalFieldOf("spawns_naturally", false).forGetter(EntityData::spawnsNaturally),
                Codec.STRING.optionalFieldOf("model", "generic_small").forGetter(EntityData::model),
                Codec.STRING.optionalFieldOf("texture", "").forGetter(EntityData::texture),
                Codec.FLOAT.optionalFieldOf("scale", 1.0f).forGetter(EntityData::scale),
                Codec.INT.optionalFieldOf("school_min", 3).forGetter(EntityData::schoolMin),
                Codec.INT.optionalFieldOf("school_max", 6).forGetter(EntityData::schoolMax)
        ).apply(i, EntityData::new));
    }
}
