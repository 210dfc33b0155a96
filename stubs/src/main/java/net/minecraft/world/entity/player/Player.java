// Stand-in for Minecraft's Player (net.minecraft.world.entity.player): inventory-backed hands and
// armour, the fishing-hook field, food data, stats, experience, messages, dropping items, the open
// menu, and a tick that posts Forge's PlayerTickEvent START and END.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private FoodData foodData = new FoodData();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    /** fishing: the hook this player has out, if any */
    @Nullable public FishingHook f_36083_;
    /** containerMenu: the open menu (null while none is open in the stand-in) */
    @Nullable public AbstractContainerMenu f_36096_;
    /** experienceLevel, totalExperience, experienceProgress */
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;
    private int containerCounter;
    /** Stand-in: the chat and action-bar messages shown to this player, in order. */
    public final List<Message> messages = new ArrayList<>();

    public record Message(Component text, boolean actionBar) {}

    protected Player(Level level, String name, UUID uuid) {
        super(EntityType.f_20532_, level);
        this.name = name;
        m_20084_(uuid);
    }

    @Override protected void m_8097_() {}

    /** getName */
    @Override public Component m_7755_() { return Component.m_237113_(name); }
    /** getScoreboardName */
    public String m_6302_() { return name; }
    @Override public float m_20192_() { return m_6047_() ? 1.27f : 1.62f; }

    // ---- inventory / equipment ----
    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_[0];
            default -> inventory.f_35975_[slot.m_20749_()];
        };
    }

    @Override
    protected void putItemBySlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.m_6836_(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_[0] = stack;
            default -> inventory.f_35975_[slot.m_20749_()] = stack;
        }
    }

    /** drop(stack, includeThrowerName): throws the stack (itself, not a copy) from the player's eyes into the level. */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return m_7197_(stack, false, includeThrowerName);
    }

    /** drop(stack, throwRandomly, includeThrowerName) */
    @Nullable
    public ItemEntity m_7197_(ItemStack stack, boolean throwRandomly, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        if (includeThrowerName) item.thrower = m_20148_();
        if (throwRandomly) {
            float f = f_19796_.m_188501_() * 0.5f, g = f_19796_.m_188501_() * ((float) Math.PI * 2f);
            item.m_20334_(-Math.sin(g) * f, 0.2, Math.cos(g) * f);
        } else {
            float xr = m_146909_() * ((float) Math.PI / 180f), yr = m_146908_() * ((float) Math.PI / 180f);
            float spread = f_19796_.m_188501_() * ((float) Math.PI * 2f), power = 0.02f * f_19796_.m_188501_();
            item.m_20334_(-Math.sin(yr) * Math.cos(xr) * 0.3 + Math.cos(spread) * power,
                    -Math.sin(xr) * 0.3 + 0.1 + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.1,
                    Math.cos(yr) * Math.cos(xr) * 0.3 + Math.sin(spread) * power);
        }
        m_9236_().m_7967_(item);
        return item;
    }

    // ---- menus ----
    /** openMenu: makes the provider's menu with the next container id and keeps it open. */
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != null) m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        onMenuOpened(menu, provider);
        return OptionalInt.of(containerCounter);
    }

    /** Stand-in hook: the server player shows the menu's screen on the local client. */
    protected void onMenuOpened(AbstractContainerMenu menu, MenuProvider provider) {}

    /** Stand-in: the next container id (for hosts that open menus themselves). */
    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** closeContainer */
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        f_36096_ = null;
    }

    // ---- food, stats, experience, messages ----
    /** getFoodData */
    public FoodData m_36324_() { return foodData; }
    /** causeFoodExhaustion */
    public void m_36399_(float exhaustion) { foodData.m_38703_(exhaustion); }

    /** awardStat(ResourceLocation): a custom stat */
    public void m_36220_(ResourceLocation stat) { m_36246_(Stats.f_12988_.m_12902_(stat)); }
    /** awardStat(Stat) */
    public void m_36246_(Stat<?> stat) { m_6278_(stat, 1); }
    /** awardStat(Stat, amount) */
    public void m_6278_(Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }

    /** giveExperiencePoints */
    public void m_6756_(int points) { f_36079_ += points; }

    /** displayClientMessage: kept in {@link #messages} and in the level's messages. */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(new Message(message, actionBar));
        m_9236_().messages.add(new Level.MessageRecord(this, message, actionBar));
    }


    // ---- tick ----
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (f_36096_ != null && !f_36096_.m_6875_(this)) m_6915_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // ---- save / load ----
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        tag.m_128405_("XpTotal", f_36079_);
        tag.m_128350_("Health", m_21223_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        inventory.m_36035_(tag.m_128437_("Inventory", 10));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        f_36079_ = tag.m_128451_("XpTotal");
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }
}
