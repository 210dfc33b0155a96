// Stand-in for Forge's ItemFishedEvent: a vanilla hook is about to give its catch; if cancelled the host gives nothing and damages the rod by getRodDamage().
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemFishedEvent extends PlayerEvent {
    public final List<ItemStack> drops;
    private int rodDamage;

    public ItemFishedEvent(List<ItemStack> drops, int rodDamage, FishingHook hook) {
        super(hook.m_37168_());
        this.drops = drops;
        this.rodDamage = rodDamage;
    }

    public int getRodDamage() { return rodDamage; }

    public void damageRodBy(int rodDamage) { this.rodDamage = rodDamage; }
}
