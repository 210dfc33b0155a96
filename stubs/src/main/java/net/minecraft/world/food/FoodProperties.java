// Stand-in for Minecraft's FoodProperties (net.minecraft.world.food) with Forge's supplier effects.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

public record FoodProperties(int m_38744_, float m_38745_, boolean m_38747_, boolean m_38748_, List<Effect> effects) {
    public record Effect(Supplier<MobEffectInstance> effect, float chance) {}

    public static class Builder {
        private int nutrition;
        private float saturation;
        /**
         * This builder has no setter for alwaysEat, so it is always false; vanilla's builder can
         * set it.
         */
        private boolean alwaysEat;
        private boolean fast;
        private final List<Effect> effects = new ArrayList<>();

        public Builder m_38760_(int n) { nutrition = n; return this; }
        public Builder m_38758_(float s) { saturation = s; return this; }
        public Builder m_38766_() { fast = true; return this; }
        public Builder effect(Supplier<MobEffectInstance> e, float chance) { effects.add(new Effect(e, chance)); return this; }
        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturation, alwaysEat, fast, List.copyOf(effects)); }
    }
}
