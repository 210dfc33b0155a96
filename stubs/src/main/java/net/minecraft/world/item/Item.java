// Stand-in for Minecraft's Item (net.minecraft.world.item) with the Forge item extensions the mod uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    static { Object vanilla = Items.f_41852_; } // the vanilla items register with the first item class use
    private final Properties p;
    private Object renderProperties;

    // the CLIENT dist: Forge's initClient keeps what initializeClient hands over
    public Item(Properties properties) { p = properties; initializeClient(e -> renderProperties = e); }

    public Object getRenderPropertiesInternal() { return renderProperties; }

    @Override public Item m_5456_() { return this; }
    public int m_41459_() { return p.maxStackSize; }
    public int m_41462_() { return p.maxDamage; }
    public boolean m_41472_() { return p.food != null; }
    public FoodProperties m_41473_() { return p.food; }
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return m_41473_(); }
    public Item m_41469_() { return p.remainder; }

    // getRarity: enchanting lifts common/uncommon to rare and rare to epic
    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) return p.rarity;
        return p.rarity == Rarity.RARE ? Rarity.EPIC : p.rarity == Rarity.EPIC ? Rarity.EPIC : Rarity.RARE;
    }

    public String m_5524_() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }

    public String m_5671_(ItemStack stack) { return m_5524_(); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    // use: an edible item is eaten at once when the player can eat (stand-in: use ticks are not simulated)
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!m_41472_()) return InteractionResultHolder.m_19098_(stack);
        FoodProperties food = getFoodProperties(stack, player);
        if (!food.m_38747_() && !player.m_36324_().m_38721_()) return InteractionResultHolder.m_19100_(stack);
        m_5922_(stack, level, player);
        return InteractionResultHolder.m_19096_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    // finishUsingItem: food for a player, each effect by its chance on the server, one item used
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!m_41472_()) return stack;
        FoodProperties food = getFoodProperties(stack, entity);
        if (entity instanceof Player player) player.m_36324_().m_38707_(food.m_38744_(), food.m_38745_());
        if (!level.f_46443_) {
            for (FoodProperties.Effect e : food.effects()) {
                if (level.m_213780_().m_188501_() < e.chance()) entity.m_7292_(e.effect().get());
            }
        }
        // Unlike Minecraft, one item is removed even for a creative-mode player, and no eating
        // sound, stat or game event follows.
        stack.m_41774_(1);
        return stack;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }
    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) { return false; }
    public boolean m_142305_(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) { return false; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    /**
     * Minecraft gives only the path of the key, while this stub gives the whole key, or the text
     * null for an unregistered item.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Item remainder;
        Rarity rarity = Rarity.COMMON;
        FoodProperties food;

        public Properties m_41489_(FoodProperties food) { this.food = food; return this; }
        /**
         * Minecraft throws when a stack size is set on properties that already have durability,
         * but this stub just sets it.
         */
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Properties m_41495_(Item item) { remainder = item; return this; }
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
    }
}
