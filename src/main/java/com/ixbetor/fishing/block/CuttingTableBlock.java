/*
 * Turns a raw, non-junk fish held by a player into bait when the player uses the table, with the
 * bait type and count chosen from the fish's rarity. The use handler returns PASS for anything it
 * cannot cut and asks baitFor for a stack before changing anything. Only then does it take one
 * fish from the held stack, give the bait, and play a sound and item particles. bait looks the
 * item up in ModItems.BAITS. The block also keeps a horizontal facing, set on placement and
 * carried through rotation and mirroring.
 */
package com.ixbetor.fishing.block;

import com.ixbetor.fishing.fish.FishItem;
import com.ixbetor.fishing.fish.FishRarity;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.fishing.tackle.BaitType;
import com.ixbetor.fishing.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/** Cutting table: cuts one raw fish into bait. */
public class CuttingTableBlock extends HorizontalDirectionalBlock {
    /**
     * The tabletop spans y 13 to 16 over the full 16x16 footprint, with four 3-wide legs from y 0
     * to 13 set one pixel in from each corner; the result is symmetric, so one shape serves every
     * facing.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(0, 13, 0, 16, 16, 16),
            Block.m_49796_(1, 0, 1, 4, 13, 4),
            Block.m_49796_(12, 0, 1, 15, 13, 4),
            Block.m_49796_(1, 0, 12, 4, 13, 15),
            Block.m_49796_(12, 0, 12, 15, 13, 15));

    public CuttingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH; the facing property must also be added in m_7926_ below
        // for this state to carry it.
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        // Only uncooked FishItem stacks go further; anything else returns PASS, leaving the
        // interaction to other handlers.
        if (!(held.m_41720_() instanceof FishItem fish) || fish.cooked()) {
            return InteractionResult.PASS;
        }
        FishSpecies species = fish.species();
        // A fish with no species, or a junk species, yields nothing; JUNK rarity is also mapped to
        // the empty stack in baitFor.
        if (species == null || species.isJunk()) {
            return InteractionResult.PASS;
        }
        ItemStack bait = baitFor(species.rarity());
        // An empty result covers JUNK rarity and any bait item that is not registered, so a fish
        // is never used up without bait to give.
        if (bait.m_41619_()) {
            return InteractionResult.PASS;
        }
        // With f_46443_ set, the method returns SUCCESS without changing anything; the stack
        // change, the sound and the ServerLevel cast below run only on the other side.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        ItemStack cut = held.m_41620_(1);
        // If m_36054_ cannot add the bait to the inventory, the stack goes to m_36176_ instead.
        if (!player.m_150109_().m_36054_(bait)) {
            player.m_36176_(bait, false);
        }
        // Pitch is 1.2 plus 0.2 times a random float, e.g. 1.3 for a draw of 0.5; eight particles
        // of the cut fish then appear 1.05 above the block base, spread 0.2 on x and z.
        level.m_5594_(null, pos, SoundEvents.f_11688_, SoundSource.BLOCKS, 0.8f,
                1.2f + level.m_213780_().m_188501_() * 0.2f);
        ((ServerLevel) level).m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, cut),
                pos.m_123341_() + 0.5, pos.m_123342_() + 1.05, pos.m_123343_() + 0.5,
                8, 0.2, 0.05, 0.2, 0.02);
        return InteractionResult.CONSUME;
    }

    /**
     * Common and uncommon give one blood bait, rare and epic one roe, legendary and mythic two
     * roe, and JUNK gives the empty stack; as a switch expression with no default, it must name
     * every FishRarity constant to compile.
     */
    private static ItemStack baitFor(FishRarity rarity) {
        return switch (rarity) {
            case COMMON, UNCOMMON -> bait(BaitType.BLOOD, 1);
            case RARE, EPIC -> bait(BaitType.ROE, 1);
            case LEGENDARY, MYTHIC -> bait(BaitType.ROE, 2);
            case JUNK -> ItemStack.f_41583_;
        };
    }

    /**
     * ModItems.BAITS may lack the type or hold an absent entry; either case gives the empty stack,
     * which the caller treats as nothing to hand out.
     */
    private static ItemStack bait(BaitType type, int count) {
        var registered = ModItems.BAITS.get(type);
        return registered != null && registered.isPresent()
                ? new ItemStack(registered.get(), count)
                : ItemStack.f_41583_;
    }
}
