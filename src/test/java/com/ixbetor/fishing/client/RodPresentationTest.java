/*
 * Tests rod and bobber rendering on a player that ClientRun.castAtPond has cast at the pond. The
 * first test writes colour indices just outside the valid range into the hook's DATA_BOBBER field
 * through reflection and checks that the renderer falls back to the classic texture. cast() reads
 * the "cast" item property of a stack as the client's level and player see it, and the second test
 * uses it to check that only the rod holding the line reads 1.
 */
package com.ixbetor.fishing.client;

import static com.ixbetor.fishing.client.ClientRun.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.fishing.CustomFishingHook;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.registry.ModItems;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The bobber texture by colour with its fallback, and the `cast` rod property with rods in both hands. */
class RodPresentationTest {

    @Test
    @SuppressWarnings("unchecked")
    void bobberColourOutOfRangeFallsBackToTheFirstTexture() throws Exception {
        ServerPlayer p = castAtPond("pearl");
        CustomFishingHook hook = (CustomFishingHook) p.f_36083_;
        // DATA_BOBBER is not accessible from here, so it is fetched by reflection; get(null) below
        // works only because the field is static.
        Field data = CustomFishingHook.class.getDeclaredField("DATA_BOBBER");
        data.setAccessible(true);
        // The values -1 and BOBBER_COLOURS.length sit just outside the valid range 0 to length -
        // 1, one on each side.
        for (int colour : new int[] {-1, ModItems.BOBBER_COLOURS.length}) {
            hook.m_20088_().m_135381_((EntityDataAccessor<Integer>) data.get(null), colour);
            // Only the first render buffer's texture is checked.
            assertEquals(IxbetorFishing.id("textures/entity/bobber/classic.png"), render(hook).buffers.keySet().iterator().next().texture());
        }
    }

    static float cast(ItemStack rod) {
        Minecraft mc = Minecraft.m_91087_();
        return ItemProperties.value(rod, new ResourceLocation("cast"), mc.f_91073_, mc.f_91074_, 0);
    }

    @Test
    void castReadsOneOnlyForTheRodThatHoldsTheLine() {
        ServerPlayer p = castAtPond("classic");
        // The bamboo rod goes in the off hand while the main-hand rod still holds the cast line.
        p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.RODS.get(RodTier.BAMBOO).get()));
        // One tick lets the client see the change before the property is read.
        tick(1);
        var lp = Minecraft.m_91087_().f_91074_;
        assertEquals(List.of(1F, 0F), List.of(cast(lp.m_21205_()), cast(lp.m_21206_())));
        // Once the main hand is emptied, the off-hand rod must read 1 while the line is still out.
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        tick(1);
        assertEquals(1F, cast(lp.m_21206_()));
        // The off-hand rod's item is invoked with OFF_HAND through m_7203_, and after one tick the
        // property reads 0.
        p.m_21206_().m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.OFF_HAND);
        tick(1);
        assertEquals(0F, cast(lp.m_21206_()));
    }
}
