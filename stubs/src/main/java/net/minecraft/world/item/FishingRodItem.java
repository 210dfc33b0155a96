// Stand-in for Minecraft's FishingRodItem (net.minecraft.world.item): casts a vanilla FishingHook and reels it in.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Unlike Minecraft's rod, this stub draws the sound pitch before reeling in rather than inside the
 * sound call afterwards, and it keeps the default enchantment value where Minecraft's rod returns
 * 1.
 */
public class FishingRodItem extends Item {
    public FishingRodItem(Item.Properties properties) { super(properties); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        float pitch = 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F);
        if (player.f_36083_ != null) {
            if (!level.f_46443_) stack.m_41622_(player.f_36083_.m_37156_(stack), player, p -> p.m_21190_(hand));
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11939_, SoundSource.NEUTRAL, 1.0F, pitch);
            player.m_146850_(GameEvent.f_223697_);
        } else {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11941_, SoundSource.NEUTRAL, 0.5F, pitch);
            if (!level.f_46443_) level.m_7967_(new FishingHook(player, level, EnchantmentHelper.m_44904_(stack), EnchantmentHelper.m_44916_(stack)));
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            player.m_146850_(GameEvent.f_223698_);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
