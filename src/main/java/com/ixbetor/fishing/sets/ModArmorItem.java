/*
 * Defines an armor piece bound to one FishSet. The set is fixed at construction and read back
 * through set(). SetBonusHandler uses it to decide whether all four armor slots belong to the same
 * set. The tooltip override adds a heading, an indented bonus line and a description, all keyed by
 * the set's id.
 */
package com.ixbetor.fishing.sets;

import com.ixbetor.fishing.item.Descriptions;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Armor piece belonging to a {@link FishSet}.
 */
public class ModArmorItem extends ArmorItem {
    private final FishSet set;

    public ModArmorItem(ArmorMaterial material, Type type, FishSet set, Properties properties) {
        super(material, type, properties);
        this.set = set;
    }

    public FishSet set() {
        return set;
    }

    /** Shows the set bonus and the set description. */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.yurussfishing.set_bonus").m_130940_(ChatFormatting.GRAY));
        // The two-space literal indents the bonus under the heading, and AQUA is applied to the
        // joined component, so it covers the bonus text.
        tooltip.add(Component.m_237113_("  ").m_7220_(Component.m_237115_(set.bonusTranslationKey())).m_130940_(ChatFormatting.AQUA));
        // This key is built inline rather than through FishSet. For example, CORAL gives
        // "set.yurussfishing.coral.desc".
        Descriptions.append(tooltip, "set.yurussfishing." + set.id() + ".desc");
    }
}
