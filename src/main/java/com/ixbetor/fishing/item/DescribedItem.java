/*
 * An item whose tooltip starts with an optional fixed headline. Descriptions then appends a line
 * keyed by m_5671_(stack) plus ".desc".
 */
package com.ixbetor.fishing.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 可在悬浮提示给出说明的物品基类。
 * 可选一行置顶文本；随后追加键 {@code <描述ID>.desc} 的说明（存在时）。
 */
public class DescribedItem extends Item {

    /** 置顶行；null = 无置顶。 */
    @Nullable private final Component headline;

    public DescribedItem(Properties props) {
        // Delegates with a null headline, so the tooltip holds at most the description line.
        this(props, null);
    }

    public DescribedItem(Properties props, @Nullable Component headline) {
        super(props);
        this.headline = headline;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        // The headline goes first, so it always sits above the description line.
        if (headline != null) tooltip.add(headline);
        Descriptions.append(tooltip, m_5671_(stack) + ".desc");
    }
}
