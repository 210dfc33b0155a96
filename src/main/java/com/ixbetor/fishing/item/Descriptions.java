/*
 * Holds one static method that both described item classes call last when filling a tooltip. This
 * gives every description line the same style and the same key check.
 */
package com.ixbetor.fishing.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

/**
 * 物品悬浮提示（tooltip）说明工具。
 *
 * 仅当该键真有 lang 文案才显示——未定义的键不会产生任何输出。
 */
public final class Descriptions {

    private Descriptions() {}

    /** 若存在说明则以弱化斜体单行追加到提示末尾。 */
    public static void append(List<Component> tooltip, String descKey) {
        if (Language.m_128107_().m_6722_(descKey)) {
            tooltip.add(Component.m_237115_(descKey)
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
    }
}
