// Stand-in for Minecraft's HumanoidArm (net.minecraft.world.entity): left or right arm.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;

}
