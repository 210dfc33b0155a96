// Stand-in for Minecraft's EntityRendererProvider (net.minecraft.client.renderer.entity).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    /**
     * Holds only the dispatcher, unlike Minecraft's fuller context.
     */
    record Context(EntityRenderDispatcher dispatcher) {}
}
