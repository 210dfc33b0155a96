// Stand-in for Minecraft's MobEffects (net.minecraft.world.effect): the vanilla effects as minecraft:<name>
// in ForgeRegistries.MOB_EFFECTS (fields for those the mod names; the rest only registered, for species data).
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19607_ = reg("fire_resistance", MobEffectCategory.BENEFICIAL, 0xFF9900);
    public static final MobEffect f_19608_ = reg("water_breathing", MobEffectCategory.BENEFICIAL, 0x98DAC0);
    public static final MobEffect f_19611_ = reg("night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);
    public static final MobEffect f_19614_ = reg("poison", MobEffectCategory.HARMFUL, 0x87A363);
    public static final MobEffect f_19591_ = reg("slow_falling", MobEffectCategory.BENEFICIAL, 0xF3CFB9);
    public static final MobEffect f_19593_ = reg("dolphins_grace", MobEffectCategory.BENEFICIAL, 0x88A3BE);

    static {
        // + beneficial, - harmful, ~ neutral
        for (String e : ("slowness- haste+ mining_fatigue- strength+ instant_health+ instant_damage- jump_boost+ nausea- "
                + "regeneration+ resistance+ invisibility+ blindness- hunger- weakness- wither- health_boost+ absorption+ "
                + "saturation+ glowing~ levitation- luck+ unluck- conduit_power+ bad_omen~ hero_of_the_village+ darkness-").split(" ")) {
            char c = e.charAt(e.length() - 1);
            // Effects registered in this loop all get colour 0, unlike the distinct colours
            // Minecraft gives them.
            reg(e.substring(0, e.length() - 1), c == '+' ? MobEffectCategory.BENEFICIAL : c == '-' ? MobEffectCategory.HARMFUL : MobEffectCategory.NEUTRAL, 0);
        }
    }

    private MobEffects() {}

    private static MobEffect reg(String name, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color);
        ForgeRegistries.MOB_EFFECTS.register(name, effect);
        return effect;
    }
}
