// Stand-in for Minecraft's LivingEntity (net.minecraft.world.entity): hands and equipment (with
// Forge's LivingEquipmentChangeEvent), mob effects, attributes, health, body rotation, swinging.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private AttributeMap attributes;
    private float health;
    /** yBodyRot, yBodyRotO */
    public float f_20883_;
    public float f_20884_;
    /** yHeadRot */
    public float f_20885_;
    /** swinging, swingingArm, swingTime, attackAnim, oAttackAnim */
    public boolean f_20911_;
    public InteractionHand f_20912_;
    public int f_20913_;
    public float f_20921_;
    public float f_20920_;
    /** Stand-in: hands that broadcast a break event, in order. */
    public final java.util.List<EquipmentSlot> brokenItems = new java.util.ArrayList<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    /** The attributes this kind of entity has (the stand-in default: max health and luck). */
    protected AttributeMap createAttributes() {
        // Every living entity here gets just max health 20 and luck, not Minecraft's per-type
        // default attributes.
        AttributeMap map = new AttributeMap();
        map.add(Attributes.f_22276_, 20.0);
        map.add(Attributes.f_22286_, Attributes.f_22286_.m_22082_());
        return map;
    }

    // ---- equipment ----
    /** getItemBySlot */
    public abstract ItemStack m_6844_(EquipmentSlot slot);
    /** setItemSlot: stores the stack and posts LivingEquipmentChangeEvent when it changed. */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        // Minecraft posts this event from the server tick's equipment check; this stub posts it at
        // once on either side.
        ItemStack old = m_6844_(slot);
        putItemBySlot(slot, stack);
        if (!ItemStack.m_41728_(old, stack)) postEquipmentChange(slot, old, stack);
    }
    /** Stand-in: stores the stack in the slot without events (each kind of entity keeps its own). */
    protected abstract void putItemBySlot(EquipmentSlot slot, ItemStack stack);

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    /** getMainHandItem, getOffhandItem */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    /** getMainArm */
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    /** broadcastBreakEvent(slot) */
    public void m_21166_(EquipmentSlot slot) { brokenItems.add(slot); }
    /** broadcastBreakEvent(hand) */
    public void m_21190_(InteractionHand hand) {
        m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    /** swing */
    public void m_6674_(InteractionHand hand) {
        // Minecraft also restarts a swing past half its duration; here only an idle swing or one
        // with negative time restarts.
        if (!f_20911_ || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
            f_20912_ = hand;
        }
    }
    /** getAttackAnim */
    public float m_21324_(float partialTick) {
        float d = f_20921_ - f_20920_;
        if (d < 0.0f) d += 1.0f;
        return f_20920_ + d * partialTick;
    }

    private void postEquipmentChange(EquipmentSlot slot, ItemStack from, ItemStack to) {
        lastEquipment.put(slot, to.m_41777_());
        MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, from, to));
    }

    /** Like the real server tick: changes made straight to the slots are noticed and posted once. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (!ItemStack.m_41728_(last, now)) postEquipmentChange(slot, last, now);
        }
    }

    // ---- effects ----
    /** addEffect: a stronger or longer effect replaces the current one. */
    public boolean m_7292_(MobEffectInstance effect) {
        // Minecraft with Forge also checks the effect can apply, posts effect events and updates
        // the current instance instead of replacing it.
        MobEffectInstance current = activeEffects.get(effect.m_19544_());
        if (current == null || effect.m_19564_() > current.m_19564_()
                || (effect.m_19564_() == current.m_19564_() && effect.m_19557_() > current.m_19557_())) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return false;
    }
    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    /** removeEffect */
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }

    private void tickEffects() {
        // Expired effects are simply dropped, with no removal callback or Forge expiry event as in
        // Minecraft.
        activeEffects.values().removeIf(effect -> !effect.m_19552_(this, () -> {}));
    }

    // ---- attributes / health ----
    /** getAttributes */
    public AttributeMap m_21204_() {
        if (attributes == null) attributes = createAttributes();
        return attributes;
    }
    /** getAttribute */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return m_21204_().m_22146_(attribute); }
    /** getAttributeValue */
    public double m_21133_(Attribute attribute) { return m_21204_().m_22181_(attribute); }
    /** getHealth, setHealth, getMaxHealth */
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0f, Math.min(m_21233_(), health)); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0.0f; }

    // ---- tick ----
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) detectEquipmentUpdates();
        tickEffects();
        f_20884_ = f_20883_;
        f_20920_ = f_20921_;
        if (f_20911_) {
            // Fixed at 6 ticks; Minecraft's swing length changes with Haste and Mining Fatigue.
            if (++f_20913_ >= 6) { f_20913_ = 0; f_20911_ = false; }
        } else {
            f_20913_ = 0;
        }
        f_20921_ = f_20913_ / 6.0f;
    }
}
