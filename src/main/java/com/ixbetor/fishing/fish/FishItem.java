/*
 * Provides a fish item, raw or cooked, whose food values and tooltip are taken from the species
 * that FishData currently holds for its id, so a reload changes them without new items.
 * getFoodProperties builds FoodProperties from the species' food data once per FishData generation
 * and caches the result, and it falls back to the item's own properties when the species is
 * missing. The m_7373_ override adds rarity, any catch data on the stack, catch conditions, food
 * lines and lore to the tooltip list. m_5812_ returns the stack's trophy flag.
 */
package com.ixbetor.fishing.fish;

import com.ixbetor.fishing.fishing.minigame.MinigameModifier;
import com.ixbetor.fishing.fishing.tackle.BaitType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringUtil;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * A fish item, raw or cooked, for one species. Food values, effects and tooltip lines are all
 * read from the species data in {@link FishSpecies}.
 */
public class FishItem extends Item {
    private final String speciesId;
    private final boolean cooked;

    /** Food properties built from the species data; rebuilt when {@link FishData#generation()} changes. */
    @Nullable private FoodProperties cachedFood;
    /**
     * Starts at -1 with cachedFood null, so the first call builds regardless of the current
     * generation.
     */
    private int cachedGeneration = -1;

    public FishItem(Properties properties, String speciesId, boolean cooked) {
        super(properties);
        this.speciesId = speciesId;
        this.cooked = cooked;
    }

    public String speciesId() {
        return speciesId;
    }

    public boolean cooked() {
        return cooked;
    }

    @Nullable
    public FishSpecies species() {
        // Looked up on every call, so the result follows the latest load; null when the current
        // set has no such id.
        return FishData.byId(speciesId);
    }

    @Override
    public synchronized @Nullable FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        int generation = FishData.generation();
        FoodProperties cached = cachedFood;
        if (cached != null && generation == cachedGeneration) return cached;

        FishSpecies species = species();
        // The fallback is not cached, so every call retries the lookup until the species appears.
        if (species == null) return super.getFoodProperties(stack, entity); // no data for this species: use the item's own properties

        FoodProperties built = buildFood(species);
        cachedFood = built;
        cachedGeneration = generation;
        return built;
    }

    private FoodProperties buildFood(FishSpecies species) {
        FishSpecies.FoodData food = species.food();
        FoodProperties.Builder builder = new FoodProperties.Builder()
                .m_38760_(nutrition(food))
                .m_38758_(cooked ? food.saturation() : food.saturation() * 0.4f);
        // Saturation is scaled to 40% for raw fish, e.g. 0.6 cooked becomes 0.24 raw, and only the
        // raw builder gets m_38766_.
        if (!cooked) builder.m_38766_();

        for (FishSpecies.EffectSpec spec : food.effectsFor(cooked)) {
            MobEffect effect = effectOf(spec);
            if (effect == null) continue; // a species pointing at a missing effect loses its benefit, not its existence

            // The supplier creates a new instance each time the effect is applied, and
            // spec.chance() is the probability the effect is given.
            builder.effect(() -> new MobEffectInstance(effect, spec.durationTicks(), spec.amplifier()), spec.chance());
        }
        return builder.m_38767_();
    }

    /**
     * Integer division rounds down before the floor of 1 is applied: cooked 5 stays 5, raw 5 gives
     * 1, raw 2 gives 0 and is raised to 1, and cooked 0 is raised to 1.
     */
    private int nutrition(FishSpecies.FoodData food) {
        // At least 1; raw fish gives a third of the cooked value.
        return cooked ? Math.max(1, food.nutrition()) : Math.max(1, food.nutrition() / 3);
    }

    private static @Nullable MobEffect effectOf(FishSpecies.EffectSpec spec) {
        // A null id or an unregistered effect yields null, and both callers skip that spec instead
        // of failing.
        ResourceLocation id = ResourceLocation.m_135820_(spec.effect());
        return id == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(id);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Without species data the tooltip gets no lines from this item at all.
        FishSpecies species = species();
        if (species == null) return;

        tooltip.add(Component.m_237115_(species.rarity().translationKey())
                .m_130938_(style -> style.m_178520_(species.rarity().colour())));

        if (CatchData.has(stack)) {
            // Size and weight only exist on stacks carrying catch data.
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.size", String.format("%.1f", CatchData.size(stack)))
                    .m_130940_(ChatFormatting.GRAY));
            // Weight shows two decimals and size one. String.format uses the default locale, so
            // the decimal separator follows it.
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.weight", String.format("%.2f", CatchData.weight(stack)))
                    .m_130940_(ChatFormatting.GRAY));
            if (CatchData.trophy(stack)) {
                tooltip.add(Component.m_237115_("tooltip.yurussfishing.trophy").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
            }
            if (CatchData.perfect(stack)) {
                tooltip.add(Component.m_237115_("tooltip.yurussfishing.perfect").m_130940_(ChatFormatting.YELLOW));
            }
        }

        // Conditions are always listed before food, and lore comes last.
        appendWhereAndWhen(species, tooltip);
        appendFood(species, tooltip);

        // An empty lore key means the species has no lore line.
        if (!species.loreKey().isEmpty()) {
            tooltip.add(Component.m_237115_(species.loreKey())
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
    }

    /**
     * Adds the tooltip lines describing where and when the species can be caught, its bait, difficulty and
     * minigame modifiers. Junk only gets a hint.
     */
    private static void appendWhereAndWhen(FishSpecies species, List<Component> tooltip) {
        // Junk returns after the hint, so it never shows habitat, conditions, bait, difficulty or
        // modifiers.
        if (species.isJunk()) {
            tooltip.add(Component.m_237115_("tooltip.yurussfishing.junk_hint").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        CatchConditions conditions = species.conditions();

        if (!species.habitat().isEmpty()) {
            MutableComponent habitat = Component.m_237115_("habitat.yurussfishing." + species.habitat());
            // Depth is added to the habitat line only above 1, the codec default, and only when a
            // habitat is set.
            if (conditions.waterDepthMin() > 1) {
                habitat = habitat.m_7220_(Component.m_237113_(" · "))
                        .m_7220_(Component.m_237110_("tooltip.yurussfishing.depth", conditions.waterDepthMin()));
            }
            tooltip.add(habitat.m_130940_(ChatFormatting.BLUE));
        }

        if (conditions.time() != CatchConditions.TimeOfDay.ANY) {
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.only_time",
                    Component.m_237115_("time.yurussfishing." + conditions.time().m_7912_()))
                    .m_130940_(ChatFormatting.AQUA));
        }
        if (conditions.weather() != CatchConditions.Weather.ANY) {
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.only_weather",
                    Component.m_237115_("weather.yurussfishing." + conditions.weather().m_7912_()))
                    .m_130940_(ChatFormatting.AQUA));
        }
        // Only a generic moon line is shown; the list of phases itself is not printed.
        if (!conditions.moonPhases().isEmpty()) {
            tooltip.add(Component.m_237115_("tooltip.yurussfishing.only_moon").m_130940_(ChatFormatting.AQUA));
        }
        // Tier 1 is the codec default and gets no line.
        if (conditions.minRodTier() > 1) {
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.needs_rod", conditions.minRodTier()).m_130940_(ChatFormatting.GRAY));
        }

        conditions.requiredBait().ifPresent(bait ->
                tooltip.add(Component.m_237110_("tooltip.yurussfishing.needs_bait", baitName(bait)).m_130940_(ChatFormatting.GRAY)));
        // A required bait suppresses the preferred list, so at most one bait line appears.
        if (conditions.requiredBait().isEmpty() && !conditions.preferredBait().isEmpty()) {
            MutableComponent names = Component.m_237119_();
            List<String> baits = conditions.preferredBait();
            for (int i = 0; i < baits.size(); i++) {
                // The separator goes before every name but the first, so ["worm", "minnow"] shows
                // as "worm, minnow" once each id has passed through baitName.
                if (i > 0) names.m_7220_(Component.m_237113_(", "));
                names.m_7220_(baitName(baits.get(i)));
            }
            tooltip.add(Component.m_237110_("tooltip.yurussfishing.likes_bait", names).m_130940_(ChatFormatting.GRAY));
        }

        tooltip.add(Component.m_237110_("tooltip.yurussfishing.difficulty_line", species.difficulty())
                .m_130940_(ChatFormatting.DARK_GRAY));

        for (MinigameModifier modifier : species.modifiers()) {
            tooltip.add(Component.m_237115_("modifier.yurussfishing." + modifier.m_7912_()).m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
    }

    /** A known bait id resolves to its item's name; an unknown one is shown as the raw id. */
    private static Component baitName(String baitId) {
        BaitType bait = BaitType.byId(baitId);
        // Any id for which byId returns NONE is shown as the raw string.
        return bait == BaitType.NONE
                ? Component.m_237113_(baitId)
                : Component.m_237115_("item.yurussfishing." + bait.id());
    }

    private void appendFood(FishSpecies species, List<Component> tooltip) {
        FishSpecies.FoodData food = species.food();
        // Junk and uncookable species get no food lines, not even the cook hint. The nutrition
        // shown comes from the same nutrition() used when building the food properties.
        if (species.isJunk() || !food.cookable()) return;

        tooltip.add(Component.m_237110_("tooltip.yurussfishing.nutrition", nutrition(food))
                .m_130940_(ChatFormatting.DARK_GREEN));

        for (FishSpecies.EffectSpec spec : food.effectsFor(cooked)) {
            MobEffect effect = effectOf(spec);
            if (effect == null) continue;

            MutableComponent line = Component.m_237115_(effect.m_19481_());
            // Amplifier 0 gets no potency suffix; amplifier 1 uses the key potion.potency.1.
            if (spec.amplifier() > 0) {
                line = Component.m_237110_("potion.withAmplifier", line,
                        Component.m_237115_("potion.potency." + spec.amplifier()));
            }
            // The duration is passed in ticks to StringUtil.m_14404_ for display.
            line = Component.m_237110_("tooltip.yurussfishing.effect", line, StringUtil.m_14404_(spec.durationTicks()));
            if (spec.chance() < 1.0f) {
                // A chance of 0.25 is shown as 25. Chances of 1.0 or more add no chance wrapper.
                line = Component.m_237110_("tooltip.yurussfishing.effect_chance", line, Math.round(spec.chance() * 100));
            }
            // The colour follows effect.m_19486_: blue when it returns true, red otherwise.
            tooltip.add(line.m_130940_(effect.m_19486_() ? ChatFormatting.BLUE : ChatFormatting.RED));
        }

        // Only raw fish get the cook hint.
        if (!cooked) tooltip.add(Component.m_237115_("tooltip.yurussfishing.cook_hint").m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Trophy catches glint.
        return CatchData.trophy(stack);
    }
}
