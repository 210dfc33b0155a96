// Stand-in for Minecraft's Mirror (net.minecraft.world.level.block): reflections across the X or Z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    // getRotation: a half turn for facings across the mirror
    public Rotation m_54846_(Direction d) {
        return this == LEFT_RIGHT && d.m_122431_() != 0 || this == FRONT_BACK && d.m_122429_() != 0 ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
