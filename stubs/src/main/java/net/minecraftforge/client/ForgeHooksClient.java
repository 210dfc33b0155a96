// Stand-in for Forge's ForgeHooksClient: the armour model the armour layer draws for a stack in a slot.
package net.minecraftforge.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class ForgeHooksClient {
    private ForgeHooksClient() {}

    public static HumanoidModel<?> getArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        return IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, original);
    }
}
