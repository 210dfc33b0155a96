// Stand-in for Minecraft's Direction (net.minecraft.core): the six block faces.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN("down", 0, -1, 0, -1), UP("up", 0, 1, 0, -1), NORTH("north", 0, 0, -1, 2),
    SOUTH("south", 0, 0, 1, 0), WEST("west", -1, 0, 0, 1), EAST("east", 1, 0, 0, 3);

    private final String name;
    private final int sx, sy, sz, data2d;

    Direction(String name, int sx, int sy, int sz, int data2d) {
        this.name = name; this.sx = sx; this.sy = sy; this.sz = sz; this.data2d = data2d;
    }

    /** getStepX */
    public int m_122429_() { return sx; }
    /** getStepY */
    public int m_122430_() { return sy; }
    /** getStepZ */
    public int m_122431_() { return sz; }

    /** getOpposite */
    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    /** getClockWise (around Y) */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }



    /** from2DDataValue */
    public static Direction m_122407_(int value) {
        // Negative values wrap with floorMod here, so -1 gives EAST; Minecraft takes the absolute
        // remainder, giving WEST.
        return switch (Math.floorMod(value, 4)) { case 0 -> SOUTH; case 1 -> WEST; case 2 -> NORTH; default -> EAST; };
    }

    /** fromYRot */
    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }



    @Override public String m_7912_() { return name; }

    @Override public String toString() { return name; }
}
