// Stand-in for Minecraft's CollisionContext (net.minecraft.world.phys.shapes): who asks for a shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
