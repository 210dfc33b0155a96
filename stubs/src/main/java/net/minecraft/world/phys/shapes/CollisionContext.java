// Stand-in for Minecraft's CollisionContext (net.minecraft.world.phys.shapes): who asks for a shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY_CONTEXT = new CollisionContext() {};

    /** empty */
    static CollisionContext m_82749_() { return EMPTY_CONTEXT; }

    /** isDescending */
    default boolean m_6226_() { return false; }
}
