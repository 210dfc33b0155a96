// Stand-in for Minecraft's EntityRenderDispatcher (net.minecraft.client.renderer.entity): camera, options, registered renderers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    public final Camera f_114358_ = new Camera();
    public final Options f_114360_;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(Options options) { this.f_114360_ = options; }

    public Quaternionf m_253208_() { return f_114358_.rotation; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(Entity entity, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        EntityRenderer r = renderers.computeIfAbsent(entity.m_6095_(), t -> PROVIDERS.get(t).m_174009_(new EntityRendererProvider.Context(this)));
        // Always passes a yaw of 0, where Minecraft passes on the yaw its caller gives.
        r.m_7392_(entity, 0F, partialTick, pose, buffer, light);
    }
}
