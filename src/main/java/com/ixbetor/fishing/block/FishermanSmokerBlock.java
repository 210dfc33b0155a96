/*
 * A furnace-style block whose cooking is done by FishermanSmokerBlockEntity: the block creates
 * that entity, and the base helper m_151987_ supplies its ticker for the FISHERMAN_SMOKER type.
 * Using the block opens the entity's menu. While the block is lit, it plays an occasional sound
 * and a smoke particle on each animation tick.
 */
package com.ixbetor.fishing.block;

import com.ixbetor.fishing.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Furnace-style smoker block backed by a FishermanSmokerBlockEntity. */
public class FishermanSmokerBlock extends AbstractFurnaceBlock {
    public FishermanSmokerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FishermanSmokerBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        return m_151987_(level, type, ModBlockEntities.FISHERMAN_SMOKER.get());
    }

    @Override
    protected void m_7137_(Level level, BlockPos pos, Player player) {
        BlockEntity entity = level.m_7702_(pos);
        // The instanceof check covers a missing or different block entity at pos, in which case
        // using the block does nothing; m_36220_ records the Stats.f_12973_ statistic for the
        // player.
        if (entity instanceof FishermanSmokerBlockEntity smoker) {
            player.m_5893_(smoker);
            player.m_36220_(Stats.f_12973_);
        }
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Effects run only while the boolean state property f_48684_ is true.
        if (!state.m_61143_(f_48684_)) {
            return;
        }
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_();
        double z = pos.m_123343_() + 0.5;
        // Roughly one call in ten (a random double below 0.1) also plays the sound at the centre
        // of the block's base, while the particle at y + 1.1, just above the top, is spawned on
        // every call.
        if (random.m_188500_() < 0.1) {
            level.m_7785_(x, y, z, SoundEvents.f_12472_, SoundSource.BLOCKS,
                    1.0f, 1.0f, false);
        }
        level.m_7106_(ParticleTypes.f_123762_, x, y + 1.1, z, 0, 0, 0);
    }
}
