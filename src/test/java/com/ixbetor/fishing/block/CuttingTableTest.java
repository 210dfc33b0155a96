/*
 * Exercises the cutting table through normal game calls. place puts a block item on a plank the
 * way a player would, use clicks the table at POS with a held stack, and count sums one item
 * across the 36 main inventory slots. The first test checks the placed facing under rotation and
 * mirror, and that one moon eel becomes one roe bait with a sound and 8 particles. The second sets
 * the block directly and checks which held items give which bait, which ones pass, and how the
 * client level answers.
 */
package com.ixbetor.fishing.block;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.*;
import com.ixbetor.fishing.registry.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.Test;

/** The cutting table faces its placer and cuts one raw fish into bait by rarity. */
class CuttingTableTest {
    static final BlockPos POS = new BlockPos(40, 64, 40);

    /**
     * Also imported by FishermanSmokerTest, so both tests look items up the same way.
     */
    static Item item(String path) { return ForgeRegistries.ITEMS.getValue(IxbetorFishing.id(path)); }

    /**
     * Builds a hit on the top face at the block's centre. It is used both to place onto the block
     * below and to click the table itself.
     */
    static BlockHitResult hit(BlockPos pos) { return new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false); }

    /** Places the block item by clicking the top of a plank under pos. */
    static BlockState place(ServerPlayer p, String block, BlockPos pos) {
        p.m_21008_(MAIN_HAND, new ItemStack(item(block)));
        // A plank under pos gives a face to click, and pos is cleared first, so the placement
        // lands at pos whatever stood there.
        p.m_9236_().m_46597_(pos.m_7495_(), Blocks.f_50705_.m_49966_());
        p.m_9236_().m_7471_(pos, false);
        p.m_21205_().m_41720_().m_6225_(new UseOnContext(p, MAIN_HAND, hit(pos.m_7495_())));
        return p.m_9236_().m_8055_(pos);
    }

    static InteractionResult use(Player p, Level level, String held, int n) {
        p.m_21008_(MAIN_HAND, new ItemStack(item(held), n));
        return level.m_8055_(POS).m_60664_(level, p, MAIN_HAND, hit(POS));
    }

    static int count(ServerPlayer p, String path) {
        int n = 0;
        // Slots 0 to 35 cover the hotbar and the main inventory, so armour and offhand slots are
        // never counted.
        for (int i = 0; i < 36; i++) if (p.m_150109_().m_8020_(i).m_41720_() == item(path)) n += p.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    @Test
    void cutsRareFishIntoRoe() {
        ServerPlayer p = TestHost.freshPlayer();
        // The value set before placing decides the facing. The table must come out EAST, turn
        // SOUTH under a clockwise rotation and face WEST under a front-back mirror.
        p.m_146922_(90);
        BlockState state = place(p, "cutting_table", POS);
        assertEquals(Direction.EAST, state.m_61143_(CuttingTableBlock.f_54117_));
        assertEquals(Direction.SOUTH, state.m_60717_(Rotation.CLOCKWISE_90).m_61143_(CuttingTableBlock.f_54117_));
        assertEquals(Direction.WEST, state.m_60715_(Mirror.FRONT_BACK).m_61143_(CuttingTableBlock.f_54117_));
        Level level = p.m_9236_();
        // Clearing the lists first makes index 0 below the cut's own sound and particle burst, not
        // the placement's.
        level.sounds.clear();
        level.particles.clear();
        // With three eels held, one click cuts only one: the result is CONSUME, two eels remain
        // and one roe bait appears.
        assertEquals(InteractionResult.CONSUME, use(p, level, "fish_moon_eel", 3));
        assertEquals(2, p.m_21205_().m_41613_());
        assertEquals(1, count(p, "roe_bait"));
        assertEquals(SoundEvents.f_11688_, level.sounds.get(0).sound());
        assertEquals(8, level.particles.get(0).count());
    }

    @Test
    void baitByRarityAndWhatPasses() {
        ServerPlayer p = TestHost.freshPlayer();
        Level level = p.m_9236_();
        BlockState table = ModBlocks.CUTTING_TABLE.get().m_49966_();
        // The state is set directly instead of placed, since only the cutting is under test here.
        level.m_46597_(POS, table);
        assertEquals(InteractionResult.CONSUME, use(p, level, "fish_perch", 1));
        assertEquals(1, count(p, "blood_bait"));
        assertEquals(InteractionResult.CONSUME, use(p, level, "fish_magma_snapper", 1));
        assertEquals(2, count(p, "roe_bait"));
        // Cooked fish, the old boot and bait itself are all refused with PASS, and the single held
        // item is left untouched.
        for (String held : new String[]{"cooked_fish_perch", "fish_old_boot", "roe_bait"}) {
            assertEquals(InteractionResult.PASS, use(p, level, held, 1), held);
            assertEquals(1, p.m_21205_().m_41613_());
        }
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_.m_46597_(POS, table);
        // On the client level the same click returns SUCCESS but leaves the eel in hand. The block
        // is then cleared so the client level holds nothing at POS afterwards.
        assertEquals(InteractionResult.SUCCESS, use(mc.f_91074_, mc.f_91073_, "fish_moon_eel", 1));
        assertEquals(1, mc.f_91074_.m_21205_().m_41613_());
        mc.f_91073_.m_7471_(POS, false);
    }
}
