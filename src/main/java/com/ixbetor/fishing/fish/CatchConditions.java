/*
 * Holds the catch requirements of one species, decoded from its data by a record codec, plus three
 * enums for time of day, weather and fluid that each serialize by the lowercase name given to
 * their constant. Each enum's accepts treats the receiver as the requirement and the argument as
 * what was observed, with ANY on the requirement side passing everything. TimeOfDay.of turns a
 * world day time into the period that the time check compares against.
 */
package com.ixbetor.fishing.fish;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.StringRepresentable;

/**
 * The environmental conditions a species can be caught under, as read from the species data.
 *
 * <p>Absent fields decode to their "no restriction" defaults: empty lists, {@link TimeOfDay#ANY},
 * {@link Weather#ANY}, {@link Optional#empty()}.
 */
public record CatchConditions(
        List<String> biomes,
        List<String> dimensions,
        TimeOfDay time,
        Weather weather,
        List<Integer> moonPhases,
        Optional<FishSpecies.Range> yRange,
        int waterDepthMin,
        FluidKind fluid,
        int minRodTier,
        List<String> preferredBait,
        Optional<String> requiredBait
) {
    /** No conditions — the passthrough. */
    public static final CatchConditions ANY = new CatchConditions(
            List.of(), List.of(), TimeOfDay.ANY, Weather.ANY, List.of(),
            Optional.empty(), 0, FluidKind.WATER, 1, List.of(), Optional.empty());

    /**
     * Fields are listed in the same order as the record components because apply passes them
     * positionally to the constructor, so reordering one side alone would misassign values of the
     * same type. The key for moonPhases is the singular moon_phase. y_range and required_bait have
     * no default and stay Optional.
     */
    public static final Codec<CatchConditions> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.listOf().optionalFieldOf("biomes", List.of()).forGetter(CatchConditions::biomes),
            Codec.STRING.listOf().optionalFieldOf("dimensions", List.of()).forGetter(CatchConditions::dimensions),
            TimeOfDay.CODEC.optionalFieldOf("time", TimeOfDay.ANY).forGetter(CatchConditions::time),
            Weather.CODEC.optionalFieldOf("weather", Weather.ANY).forGetter(CatchConditions::weather),
            Codec.INT.listOf().optionalFieldOf("moon_phase", List.of()).forGetter(CatchConditions::moonPhases),
            FishSpecies.Range.CODEC.optionalFieldOf("y_range").forGetter(CatchConditions::yRange),
            Codec.INT.optionalFieldOf("water_depth_min", 1).forGetter(CatchConditions::waterDepthMin),
            FluidKind.CODEC.optionalFieldOf("fluid", FluidKind.WATER).forGetter(CatchConditions::fluid),
            Codec.INT.optionalFieldOf("min_rod_tier", 1).forGetter(CatchConditions::minRodTier),
            Codec.STRING.listOf().optionalFieldOf("preferred_bait", List.of()).forGetter(CatchConditions::preferredBait),
            Codec.STRING.optionalFieldOf("required_bait").forGetter(CatchConditions::requiredBait)
    ).apply(i, CatchConditions::new));

    public enum TimeOfDay implements StringRepresentable {
        ANY("any"), DAY("day"), NIGHT("night"), DAWN("dawn"), DUSK("dusk");

        public static final Codec<TimeOfDay> CODEC = StringRepresentable.m_216439_(TimeOfDay::values);
        private final String name;

        TimeOfDay(String name) {
            this.name = name;
        }

        /**
         * Maps a day time in ticks to a period: dawn below 1000, day below 11500, dusk below 13500,
         * night for the rest of the 24000-tick day.
         */
        public static TimeOfDay of(long dayTime) {
            // The remainder keeps each day on the same 24000-tick cycle: 30000 gives 6000, which
            // is DAY, and 12000 is DUSK. A negative day time leaves a negative remainder, which
            // falls under DAWN.
            long t = dayTime % 24000;
            if (t < 1000) return DAWN;
            if (t < 11500) return DAY;
            if (t < 13500) return DUSK;
            return NIGHT;
        }

        public boolean accepts(TimeOfDay actual) {
            // A concrete requirement matches only itself, so an observed ANY satisfies nothing but
            // an ANY requirement.
            return this == ANY || this == actual;
        }

        @Override
        public String m_7912_() {
            // Besides serialization, this name builds the tooltip's time translation key in
            // FishItem.
            return name;
        }
    }

    public enum Weather implements StringRepresentable {
        ANY("any"), CLEAR("clear"), RAIN("rain"), THUNDER("thunder");

        public static final Codec<Weather> CODEC = StringRepresentable.m_216439_(Weather::values);
        private final String name;

        Weather(String name) {
            this.name = name;
        }

        /** A thunderstorm also counts as rain. */
        public boolean accepts(Weather actual) {
            if (this == ANY) return true;
            // The widening is one-way: a THUNDER requirement is not met by plain RAIN, and CLEAR
            // matches only CLEAR.
            if (this == RAIN) return actual == RAIN || actual == THUNDER;
            return this == actual;
        }

        @Override
        public String m_7912_() {
            return name;
        }
    }

    /** The fluid the hook has to be in. */
    public enum FluidKind implements StringRepresentable {
        WATER("water"), LAVA("lava"), ANY("any");

        public static final Codec<FluidKind> CODEC = StringRepresentable.m_216439_(FluidKind::values);
        private final String name;

        FluidKind(String name) {
            this.name = name;
        }

        public boolean accepts(FluidKind actual) {
            // WATER and LAVA each reject the other, so only ANY spans both fluids.
            return this == ANY || this == actual;
        }

        @Override
        public String m_7912_() {
            return name;
        }
    }
}
