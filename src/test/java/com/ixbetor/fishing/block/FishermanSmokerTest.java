/*
 * Drives the fisherman smoker end to end on one placed block. The test opens its menu and screen,
 * loads two raw perch and one coal, ticks the server, and checks the burn time, the smoked output,
 * the lit state and the client smoke. It then calls the block's display tick directly on a lit and
 * an unlit state to count particles and sounds. A second test matches every GeneratedFish species
 * against the smoking recipes.
 */
package com.ixbetor.fishing.block;

import static com.ixbetor.fishing.block.CuttingTableTest.item;
import static net.minecraft.world.level.block.AbstractFurnaceBlock.f_48684_;
import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.*;
import com.ixbetor.fishing.registry.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.SmokerScreen;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import org.junit.jupiter.api.Test;

/** The smoker opens its menu, burns fuel twice as long and smokes raw fish by the shipped recipes. */
class FishermanSmokerTest {
    @Test
    void smokesRawFishOnDoubledFuel() {
        ServerPlayer p = TestHost.freshPlayer();
        MinecraftServer server = TestHost.server();
        Level level = p.m_9236_();
        BlockPos pos = new BlockPos(50, 64, 50);
        p.m_6034_(50.5, 64, 47.5);
        BlockState state = CuttingTableTest.place(p, "fisherman_smoker", pos);
        var smoker = (FishermanSmokerBlockEntity) level.m_7702_(pos);
        // An empty hand makes the click below open the smoker rather than use a held item on it.
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        state.m_60664_(level, p, InteractionHand.MAIN_HAND, CuttingTableTest.hit(pos));
        // Opening sets a SmokerMenu on the server player and shows a SmokerScreen over that menu
        // on the client, titled Fisherman's Smoker.
        SmokerMenu menu = assertInstanceOf(SmokerMenu.class, p.f_36096_);
        Minecraft mc = Minecraft.m_91087_();
        assertInstanceOf(SmokerMenu.class, assertInstanceOf(SmokerScreen.class, mc.f_91080_).m_6262_());
        assertTrue(mc.renderScreen(0, 0, 0).strings().contains("Fisherman's Smoker"));
        mc.m_91152_(null);
        smoker.m_6836_(0, new ItemStack(item("fish_perch"), 2));
        smoker.m_6836_(1, new ItemStack(Items.f_42413_));
        // After 100 ticks the coal is already gone from slot 1, one perch is smoked into slot 2
        // and one still waits in slot 0.
        server.tick(100);
        int coal = AbstractFurnaceBlockEntity.m_58423_().get(Items.f_42413_);
        // Menu data slot 1 holds the burn duration, which is expected to be twice the fuel map's
        // value for coal.
        assertEquals(2 * coal, menu.data().m_6413_(1));
        assertTrue(smoker.m_8020_(1).m_41619_());
        assertEquals(item("cooked_fish_perch"), smoker.m_8020_(2).m_41720_());
        assertEquals(1, smoker.m_8020_(0).m_41613_());
        // This brings the total to exactly 2 × coal ticks: the block is still lit with both perch
        // smoked. One more server tick after the client check puts it out.
        server.tick(2 * coal - 100);
        BlockState lit = level.m_8055_(pos);
        assertTrue(lit.m_61143_(f_48684_));
        assertEquals(2, smoker.m_8020_(2).m_41613_());
        // beside the lit smoker, client ticks show its smoke above it
        var particles = mc.f_91073_.particles;
        particles.clear();
        // Client ticks are capped at 2000 and stop at the first particle. That smoke must be at y
        // 65.1, above the block at y 64.
        for (int i = 0; i < 2000 && particles.isEmpty(); i++) mc.tick();
        assertEquals(ParticleTypes.f_123762_, particles.get(0).particle());
        assertEquals(65.1, particles.get(0).y(), 1e-9);
        server.tick();
        assertFalse(level.m_8055_(pos).m_61143_(f_48684_));
        level.m_7471_(pos, false);
        // The lists are cleared so the counts below come only from the direct calls on the saved
        // lit state.
        level.particles.clear();
        level.sounds.clear();
        // A fixed seed makes the counts repeatable. 100 lit calls must give exactly 100 smoke
        // particles and between 1 and 29 sounds, and the unlit call must add no particle.
        RandomSource random = RandomSource.m_216335_(7);
        for (int i = 0; i < 100; i++) lit.m_60734_().m_214162_(lit, level, pos, random);
        lit.m_60734_().m_214162_(lit.m_61124_(f_48684_, false), level, pos, random);
        assertEquals(100, level.particles.size());
        assertEquals(ParticleTypes.f_123762_, level.particles.get(0).particle());
        assertTrue(level.sounds.size() > 0 && level.sounds.size() < 30);
        assertEquals(SoundEvents.f_12472_, level.sounds.get(0).sound());
    }

    @Test
    void everyCookableSpeciesHasItsSmokingRecipe() {
        TestHost.server();
        // For each shipped id, the smoking recipe for the raw fish must yield the cooked item
        // exactly when COOKABLE is true. A missing recipe compares as null, so storm_pike and
        // old_boot must have none.
        for (int i = 0; i < GeneratedFish.IDS.length; i++) {
            var r = RecipeManager.find(RecipeType.f_44110_, new ItemStack(item("fish_" + GeneratedFish.IDS[i])));
            assertEquals(GeneratedFish.COOKABLE[i] ? item("cooked_fish_" + GeneratedFish.IDS[i]) : null, r == null ? null : r.m_8043_().m_41720_());
        }
    }
}
