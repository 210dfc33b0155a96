// Stand-in for Minecraft's ContainerListener (net.minecraft.world): told when a SimpleContainer changes.
package net.minecraft.world;

public interface ContainerListener {
    void m_5757_(Container container);
}
