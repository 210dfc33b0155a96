// Stand-in for Minecraft's ArmorItem (net.minecraft.world.item): a piece of armour of a material.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final Type type;
    private final int defense;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.type = type;
        this.defense = material.m_7366_(type);
    }

    // getDefense: the protection this piece gives, read from its material for its type
    public int m_40404_() { return defense; }


    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
        public String m_266355_() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
