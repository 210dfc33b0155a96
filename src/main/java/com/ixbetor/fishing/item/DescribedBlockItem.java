/*
 * A block item whose tooltip lists translation keys chosen by the caller, then its own description
 * line. Each listed key is added in gray, in array order, only when the Language check on it
 * passes. The shared Descriptions helper then appends the key formed from m_5524_() plus ".desc".
 */
package com.ixbetor.fishing.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * 带说明行的方块物品。
 * 依次展示 lang 里真实存在的说明键（灰色），缺失的键静默跳过；
 * 之后追加物品自身的 {@code .desc} 说明，样式与 DescribedItem 一致。
 */
public class DescribedBlockItem extends BlockItem {

    /** 逐条展示的说明键（完整 lang 键）；缺失静默跳过。 */
    private final String[] detailKeys;

    /**
     * The varargs array is kept as passed. When no keys are given it is empty, so only the
     * description line can appear.
     */
    public DescribedBlockItem(Block block,
                              Item.Properties props, String... detailKeys) {
        super(block, props);
        this.detailKeys = detailKeys;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        for (String key : detailKeys) {
            if (Language.m_128107_().m_6722_(key)) {
                tooltip.add(Component.m_237115_(key).m_130940_(ChatFormatting.GRAY));
            }
        }
        // 物品自身介绍（若该方块形态也定义了 .desc）
        Descriptions.append(tooltip, m_5524_() + ".desc");
    }
}
