// Stand-in for Minecraft's SoundType (net.minecraft.world.level.block): a block's sound set (by name only).
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType f_56736_ = new SoundType("wood");
}
