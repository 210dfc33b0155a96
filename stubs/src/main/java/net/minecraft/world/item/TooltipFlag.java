// Stand-in for Minecraft's TooltipFlag (net.minecraft.world.item): normal or advanced tooltips.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default f_256752_ = new Default(false);
    Default f_256730_ = new Default(true);

    boolean m_7050_();

    record Default(boolean m_7050_) implements TooltipFlag {}
}
