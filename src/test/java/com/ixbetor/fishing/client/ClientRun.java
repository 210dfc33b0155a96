/*
 * Helpers for tests that run the client. castAtPond gives a fresh player a water pond at its own x
 * offset and casts a willow rod with the given bobber. tick advances the server and client in
 * step, and tickUntil stops once a condition holds. The drawing helpers pick fills by row, the
 * first text with its colour, and a recorded entity render.
 */
package com.ixbetor.fishing.client;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.fishing.CustomFishingHook;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.fishing.tackle.TackleData;
import com.ixbetor.fishing.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;

/** A fresh player casting into a pond of its own (far from spawn), game ticks, drawing. */
public final class ClientRun {
    private static int ponds;

    public static ServerPlayer castAtPond(String bobber) {
        ServerPlayer p = TestHost.freshPlayer();
        // Each pond is 100 blocks further along x from 4000 (4000, 4100, 4200, and so on), so
        // casts from earlier calls never share water.
        int x0 = 4000 + 100 * ponds++;
        // Water fills x -6 to 6, z 2 to 40 and y 58 to 63, which is 13 × 39 × 6 = 3042 blocks. The
        // player then stands at z 0.5 on y 64, level with the surface's upper side.
        for (int x = -6; x <= 6; x++) for (int z = 2; z <= 40; z++) for (int y = 58; y <= 63; y++)
            p.m_9236_().setFluid(new BlockPos(x0 + x, y, z), Fluids.f_76193_.m_76145_());
        p.m_6034_(x0 + 0.5, 64, 0.5);
        ItemStack rod = new ItemStack(ModItems.RODS.get(RodTier.WILLOW).get());
        // The bobber is set on the stack before the rod is used, so the cast hook takes that
        // bobber.
        TackleData.setBobber(rod, bobber);
        p.m_21008_(InteractionHand.MAIN_HAND, rod);
        rod.m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        return p;
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            // The server ticks first and the client second, so the client sees each server step in
            // the same iteration.
            TestHost.server().tick();
            Minecraft.m_91087_().tick();
        }
    }

    public static boolean tickUntil(int max, BooleanSupplier done) {
        // The condition is checked before each step and once more at the end. A condition that is
        // already true costs no ticks, and the result says whether it held within max steps.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) tick(1);
        return done.getAsBoolean();
    }

    static GuiGraphics draw() { return Minecraft.m_91087_().renderGui(0F); }

    static List<Fill> fills(GuiGraphics g, int y1) { return g.all(Fill.class).stream().filter(f -> f.y1() == y1).toList(); }

    static String phrase(String key) { return Component.m_237115_("gui.yurussfishing.minigame." + key).getString(); }

    static List<Object> text(GuiGraphics g) {
        var t = g.all(GuiGraphics.Text.class).get(0);
        return List.of(t.text(), t.colour());
    }

    static MultiBufferSource.Recording render(CustomFishingHook hook) {
        var buf = new MultiBufferSource.Recording();
        // 0xF000F0 is full brightness. Everything the renderer draws lands in buf for the
        // assertions.
        Minecraft.m_91087_().entityRenderDispatcher.render(hook, 0F, new PoseStack(), buf, 0xF000F0);
        return buf;
    }
}
