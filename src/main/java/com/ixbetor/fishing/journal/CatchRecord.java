/*
 * An immutable best catch for one species that writes itself to an NBT compound and reads itself
 * back. It also decides whether a new catch replaces a stored one.
 */
package com.ixbetor.fishing.journal;

import net.minecraft.nbt.CompoundTag;

/**
 * 单条鱼种的历史最佳记录。比较规则：先比重量（kg），相同再比长度。
 */
public record CatchRecord(
    String speciesId,
    float sizeCm,
    float weightKg,
    String biomeId,
    long gameDay,
    boolean perfect
) {
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", speciesId);
        tag.m_128350_("size", sizeCm);
        tag.m_128350_("weight", weightKg);
        tag.m_128359_("biome", biomeId);
        tag.m_128356_("day", gameDay);
        // The flag is written only when true, so a false flag adds no entry to the tag.
        if (perfect) tag.m_128379_("perfect", true);
        return tag;
    }

    public static CatchRecord load(CompoundTag tag) {
        return new CatchRecord(
            tag.m_128461_("id"),
            tag.m_128457_("size"),
            tag.m_128457_("weight"),
            tag.m_128461_("biome"),
            tag.m_128454_("day"),
            tag.m_128471_("perfect")
        );
    }

    /** 当前记录是否优于给定旧记录。 */
    public boolean beats(CatchRecord other) {
        // A null old record means nothing is stored yet, so any catch wins.
        if (other == null) return true;
        if (this.weightKg != other.weightKg) return this.weightKg > other.weightKg;
        // Equal weights fall through to a strict length comparison, so an exact tie keeps the
        // older record. For example, 2.0 kg/40 cm does not beat 2.0 kg/40 cm, but it beats 2.0
        // kg/38 cm.
        return this.sizeCm > other.sizeCm;
    }
}
