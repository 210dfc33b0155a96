// Stand-in for Minecraft's BlockItem (net.minecraft.world.item): an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override public String m_5524_() { return block.m_7705_(); }

    // useOn: places the block's placement state and uses one item
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext ctx = new BlockPlaceContext(context);
        BlockState state = ctx.m_7059_() ? block.m_5573_(ctx) : null;
        Level level = ctx.m_43725_();
        if (state == null || !level.m_7731_(ctx.m_8083_(), state, 11)) return InteractionResult.FAIL;
        // Unlike Minecraft, this removes one item even in creative mode and plays no placing
        // sound.
        ctx.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
