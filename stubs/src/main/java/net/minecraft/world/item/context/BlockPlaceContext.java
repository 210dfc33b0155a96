// Stand-in for Minecraft's BlockPlaceContext (net.minecraft.world.item.context): places into the clicked block
// when it is air, else into the block in front of the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext c) { this(c.m_43725_(), c.m_43723_(), c.m_43724_(), c.m_43722_(), c.m_43718_()); }

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
    }

    @Override
    public BlockPos m_8083_() {
        BlockPos p = super.m_8083_();
        Direction d = m_43719_();
        return m_43725_().m_8055_(p).m_60795_() ? p : new BlockPos(p.m_123341_() + d.m_122429_(), p.m_123342_() + d.m_122430_(), p.m_123343_() + d.m_122431_());
    }

    public boolean m_7059_() { return m_43725_().m_8055_(m_8083_()).m_60795_(); }
}
