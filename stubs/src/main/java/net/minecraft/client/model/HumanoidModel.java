// Stand-in for Minecraft's HumanoidModel (net.minecraft.client.model): a model type only.
package net.minecraft.client.model;

public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> {}
