/*
 * Draws the custom fishing hook as a camera-facing textured quad chosen by its bobber index,
 * lowered while the hook's bite flag is set. It then draws a drooping black line from the angler's
 * hand to the bobber. Two poses are pushed: the inner one carries the dip, the scale and the
 * camera rotation for the quad and is popped before the line is drawn, so the line uses the outer,
 * entity-relative pose. The hand position comes from a camera-relative vector for the local player
 * in one camera mode, and from body yaw otherwise. stringVertex bends the hand-to-bobber offset
 * into the curve.
 */
package com.ixbetor.fishing.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.fishing.CustomFishingHook;
import com.ixbetor.fishing.fishing.ModFishingRodItem;
import com.ixbetor.fishing.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders the hook as a billboarded quad picked by bobber colour, draws the
 * fishing line to the rod tip, and dips the bobber on a bite.
 */
public class BobberRenderer extends EntityRenderer<CustomFishingHook> {
    /**
     * One texture per entry of ModItems.BOBBER_COLOURS, in the same order, so a hook's bobber
     * index picks its colour's file.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[ModItems.BOBBER_COLOURS.length];

    static {
        for (int i = 0; i < TEXTURES.length; i++) {
            TEXTURES[i] = IxbetorFishing.id(
                    "textures/entity/bobber/" + ModItems.BOBBER_COLOURS[i] + ".png");
        }
    }

    /** Divided by the FOV setting to scale the first-person rod-tip offset. */
    private static final double FOV_SCALE = 960.0;
    /**
     * Each step of the line loop samples the hand-to-bobber offset at a further 1/16 of its
     * length.
     */
    private static final int LINE_SEGMENTS = 16;

    public BobberRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(CustomFishingHook entity, float yaw, float partialTick, PoseStack pose,
                       MultiBufferSource buffer, int packedLight) {
        Player angler = entity.m_37168_();
        // A hook with no owning player draws nothing, and the super call at the end is skipped
        // too.
        if (angler == null) {
            return;
        }
        pose.m_85836_();
        pose.m_85836_();
        pose.m_252880_(0.0F, biteDip(entity, partialTick), 0.0F);
        pose.m_85841_(0.5F, 0.5F, 0.5F);
        pose.m_252781_(this.f_114476_.m_253208_());
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        PoseStack.Pose last = pose.m_85850_();
        Matrix4f matrix = last.m_252922_();
        Matrix3f normal = last.m_252943_();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110452_(m_5478_(entity)));
        // The corners of a unit quad with UVs over the full texture; v runs opposite to y, so v =
        // 0 sits on the top edge.
        vertex(vc, matrix, normal, packedLight, 0.0F, 0, 0, 1);
        vertex(vc, matrix, normal, packedLight, 1.0F, 0, 1, 1);
        vertex(vc, matrix, normal, packedLight, 1.0F, 1, 1, 0);
        vertex(vc, matrix, normal, packedLight, 0.0F, 1, 0, 0);
        pose.m_85849_();

        // side is +1 for a right main arm and -1 otherwise; when the stack from m_21205_ is not a
        // rod, side flips to the other hand.
        int side = angler.m_5737_() == HumanoidArm.RIGHT ? 1 : -1;
        if (!ModFishingRodItem.isRod(angler.m_21205_())) {
            side = -side;
        }
        float attack = angler.m_21324_(partialTick);
        // swing is sin(sqrt(attack) * pi): 0 at the start and end of an attack and 1 at attack =
        // 0.25, since sqrt(0.25) * pi = pi/2.
        float swing = Mth.m_14031_(Mth.m_14116_(attack) * (float) Math.PI);
        float bodyYaw = Mth.m_14179_(partialTick, angler.f_20884_, angler.f_20883_) * ((float) Math.PI / 180F);
        double bodySin = Mth.m_14031_(bodyYaw);
        double bodyCos = Mth.m_14089_(bodyYaw);
        double armX = side * 0.35D;
        double handX;
        double handY;
        double handZ;
        float handYOff;
        // The view-based hand position applies only to the local player f_91074_ and only when
        // m_90612_ holds (or f_114360_ is null); every other case uses the body-yaw estimate.
        if ((this.f_114476_.f_114360_ == null
                || this.f_114476_.f_114360_.m_92176_().m_90612_())
                && angler == Minecraft.m_91087_().f_91074_) {
            // The view offset scales inversely with the FOV value: at 70 the factor is 960 / 70,
            // about 13.7.
            double fovScale = FOV_SCALE
                    / this.f_114476_.f_114360_.m_231837_().m_231551_();
            Vec3 view = this.f_114476_.f_114358_.m_167684_()
                    .m_167695_(side * 0.525F, -0.1F)
                    .m_82490_(fovScale)
                    .m_82524_(swing * 0.5F)
                    .m_82496_(-swing * 0.7F);
            handX = Mth.m_14139_(partialTick, angler.f_19854_, angler.m_20185_()) + view.f_82479_;
            handY = Mth.m_14139_(partialTick, angler.f_19855_, angler.m_20186_()) + view.f_82480_;
            handZ = Mth.m_14139_(partialTick, angler.f_19856_, angler.m_20189_()) + view.f_82481_;
            handYOff = angler.m_20192_();
        } else {
            // Estimated hand: 0.35 sideways by side and 0.8 along the body-yaw direction, 0.45
            // below eye height; the line end drops a further 0.1875 when m_6047_ is true.
            handX = Mth.m_14139_(partialTick, angler.f_19854_, angler.m_20185_()) - bodyCos * armX - bodySin * 0.8D;
            handY = angler.f_19855_ + angler.m_20192_()
                    + (angler.m_20186_() - angler.f_19855_) * partialTick - 0.45D;
            handZ = Mth.m_14139_(partialTick, angler.f_19856_, angler.m_20189_()) - bodySin * armX + bodyCos * 0.8D;
            handYOff = angler.m_6047_() ? -0.1875F : 0.0F;
        }
        double bobX = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
        // The bobber end is taken 0.25 above the hook's interpolated position.
        double bobY = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) + 0.25D;
        double bobZ = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());
        float dx = (float) (handX - bobX);
        float dy = (float) (handY - bobY) + handYOff;
        float dz = (float) (handZ - bobZ);
        VertexConsumer lines = buffer.m_6299_(RenderType.m_173247_());
        PoseStack.Pose lineLast = pose.m_85850_();
        // Each call emits one vertex at fraction i/16, with its normal pointing toward the next
        // sample.
        for (int i = 0; i <= LINE_SEGMENTS; i++) {
            stringVertex(dx, dy, dz, lines, lineLast,
                    fraction(i, LINE_SEGMENTS), fraction(i + 1, LINE_SEGMENTS));
        }
        pose.m_85849_();
        // Both pushes are now popped, so super receives the pose stack as it was passed in.
        super.m_7392_(entity, yaw, partialTick, pose, buffer, packedLight);
    }

    /** Brief downward dip driven by the client-side bite-visual flag and tick age. */
    private static float biteDip(CustomFishingHook entity, float partialTick) {
        if (!entity.isBiteVisual()) {
            return 0.0F;
        }
        // The dip swings ±0.05 around -0.09, so the bobber sits between 0.04 and 0.14 below rest;
        // adding partialTick to f_19797_ keeps the motion smooth between ticks.
        float age = entity.f_19797_ + partialTick;
        return -0.09F + 0.05F * Mth.m_14031_(age * 0.55F);
    }

    @Override
    public ResourceLocation m_5478_(CustomFishingHook entity) {
        int index = entity.bobberIndex();
        // A negative index, or one at or beyond the texture count, falls back to the first colour
        // instead of throwing.
        return TEXTURES[index >= 0 && index < TEXTURES.length ? index : 0];
    }

    private static float fraction(int numerator, int denominator) {
        // The cast forces float division; integer division would make every fraction below 1 equal
        // to 0.
        return (float) numerator / denominator;
    }

    private static void vertex(VertexConsumer vc, Matrix4f matrix, Matrix3f normal,
                               int light, float x, int y, int u, int v) {
        // Subtracting 0.5 centres the quad on the origin, so it turns about the hook's position;
        // the normal is fixed at +y.
        vc.m_252986_(matrix, x - 0.5F, y - 0.5F, 0.0F)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    /** One segment of the drooping line between the rod tip and the bobber. */
    private static void stringVertex(float x, float y, float z, VertexConsumer lines, PoseStack.Pose pose,
                                     float t0, float t1) {
        float x0 = x * t0;
        // Height follows y * (t^2 + t) / 2, which is 0 at t = 0 and y at t = 1 but only 0.375y at
        // t = 0.5, so the line sags below a straight path when y is positive; x and z stay linear.
        float y0 = y * (t0 * t0 + t0) * 0.5F + 0.25F;
        float z0 = z * t0;
        float x1 = x * t1 - x0;
        float y1 = y * (t1 * t1 + t1) * 0.5F + 0.25F - y0;
        float z1 = z * t1 - z0;
        float length = Mth.m_14116_(x1 * x1 + y1 * y1 + z1 * z1);
        x1 /= length;
        y1 /= length;
        z1 /= length;
        lines.m_252986_(pose.m_252922_(), x0, y0, z0)
                .m_6122_(0, 0, 0, 255)
                .m_252939_(pose.m_252943_(), x1, y1, z1)
                .m_5752_();
    }
}
