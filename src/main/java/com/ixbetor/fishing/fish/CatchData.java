package com.ixbetor.fishing.fish;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Per-catch numbers carried on the item as one compound tag: size, weight, trophy and
 * perfect flags, biome and game day.
 */
public final class CatchData {
    /** Key of the compound tag holding the catch data. */
    public static final String TAG = "yurussfishing:catch";

    private static final String KEY_SIZE = "size";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_TROPHY = "trophy";
    private static final String KEY_PERFECT = "perfect";
    private static final String KEY_BIOME = "biome";
    private static final String KEY_DAY = "day";

    private CatchData() {}

    /** Writes a catch onto {@code stack}: size/weight are always present, flags only when true. */
    public static void write(ItemStack stack, float sizeCm, float weightKg, boolean trophy,
                             boolean perfect, String biomeId, long gameDay) {
        // Size, weight, biome and day are overwritten on every write. Trophy and perfect flags are
        // only ever set here, never cleared.
        CompoundTag data = stack.m_41698_(TAG);
        data.m_128350_(KEY_SIZE, sizeCm);
        data.m_128350_(KEY_WEIGHT, weightKg);
        if (trophy) data.m_128379_(KEY_TROPHY, true);
        if (perfect) data.m_128379_(KEY_PERFECT, true);
        data.m_128359_(KEY_BIOME, biomeId);
        data.m_128356_(KEY_DAY, gameDay);
    }

    public static boolean has(ItemStack stack) {
        return catchTag(stack) != null;
    }

    public static float size(ItemStack stack) {
        CompoundTag tag = catchTag(stack);
        // A stack without catch data reads as size 0.
        return tag == null ? 0.0f : tag.m_128457_(KEY_SIZE);
    }

    public static float weight(ItemStack stack) {
        CompoundTag tag = catchTag(stack);
        return tag == null ? 0.0f : tag.m_128457_(KEY_WEIGHT);
    }

    public static boolean trophy(ItemStack stack) {
        CompoundTag tag = catchTag(stack);
        // An absent flag reads as false, so leaving out false flags on write reads back the same.
        return tag != null && tag.m_128471_(KEY_TROPHY);
    }

    public static boolean perfect(ItemStack stack) {
        CompoundTag tag = catchTag(stack);
        return tag != null && tag.m_128471_(KEY_PERFECT);
    }

    /** The biome id it was caught in; empty when the stack carries no catch data. */
    public static String biome(ItemStack stack) {
        CompoundTag tag = catchTag(stack);
        return tag == null ? "" : tag.m_128461_(KEY_BIOME);
    }

    public static long day(ItemStack stack) {
        CompoundTag tag = catchTag(stack);
        return tag == null ? 0L : tag.m_128454_(KEY_DAY);
    }

    /**
     * Returns null when the stack has no tag or no catch compound. Every reader then falls back to
     * 0, false or "".
     */
    private static CompoundTag catchTag(ItemStack stack) {
        CompoundTag root = stack.m_41783_();
        return root != null && root.m_128441_(TAG) ? root.m_128469_(TAG) : null;
    }
}
