/*
 * Public mutable counters for a journal's totals, written to and read from one NBT compound and
 * copyable field by field. FishingJournal updates the fields directly and calls save and load
 * during its own serialization. load reads each value back under the same key that save wrote it
 * to, so the two methods must change together.
 */
package com.ixbetor.fishing.journal;

import net.minecraft.nbt.CompoundTag;

/**
 * 钓鱼档案的全量统计。
 */
public final class JournalStats {

    // ----- 累计数量 -----
    public int totalCasts;          // 抛竿次数
    public int totalCatches;        // 总入桶次数
    public int escapes;             // 鱼脱钩/逃跑
    public int perfectHits;         // perfect catch 次数
    public int longestStreak;       // 最长连钓
    public int currentStreak;       // 当前连钓段（逃脱后清零）
    public int timeFishingTicks;    // 钓鱼总时间（ticks）

    // ----- 杂项与残页 -----
    public int junkCollected;       // 杂物总数
    public int fragmentsFound;      // 残页总计
    public int setsCompleted;       // 已完成套数

    // ----- 鱼王（仅主数据，详情走 best 表）-----
    public float heaviestOverall;                // 总鱼王重量（kg）
    public String heaviestSpecies = "";          // 总鱼王的 species id

    // ----- 时间戳 -----
    public long firstCatchTime = -1L;            // 首钓的游戏日；-1 表示尚无

    // ----- 各稀有档的入桶计数 -----
    public final int[] byRarity = new int[8];

    public void save(CompoundTag tag) {
        tag.m_128405_("casts", totalCasts);
        tag.m_128405_("catches", totalCatches);
        tag.m_128405_("escapes", escapes);
        tag.m_128405_("perfect", perfectHits);
        tag.m_128405_("streak", longestStreak);
        tag.m_128405_("curStreak", currentStreak);
        tag.m_128405_("timeTicks", timeFishingTicks);
        tag.m_128405_("junk", junkCollected);
        tag.m_128405_("fragments", fragmentsFound);
        tag.m_128405_("sets", setsCompleted);
        tag.m_128350_("heaviest", heaviestOverall);
        tag.m_128359_("heaviestId", heaviestSpecies);
        tag.m_128356_("firstCatch", firstCatchTime);
        // A clone is stored, so later increments to byRarity do not alter the tag being written.
        tag.m_128385_("byRarity", byRarity.clone());
    }

    public void load(CompoundTag tag) {
        totalCasts = tag.m_128451_("casts");
        totalCatches = tag.m_128451_("catches");
        escapes = tag.m_128451_("escapes");
        perfectHits = tag.m_128451_("perfect");
        longestStreak = tag.m_128451_("streak");
        currentStreak = tag.m_128451_("curStreak");
        timeFishingTicks = tag.m_128451_("timeTicks");
        junkCollected = tag.m_128451_("junk");
        fragmentsFound = tag.m_128451_("fragments");
        setsCompleted = tag.m_128451_("sets");
        heaviestOverall = tag.m_128457_("heaviest");
        heaviestSpecies = tag.m_128461_("heaviestId");
        // The key-presence check lets an absent firstCatch fall back to -1, the no-catch marker,
        // rather than whatever the long getter returns.
        firstCatchTime = tag.m_128441_("firstCatch") ? tag.m_128454_("firstCatch") : -1L;
        int[] arr = tag.m_128465_("byRarity");
        // Copies only the overlap. A saved array of length 5 refreshes slots 0-4 and leaves slots
        // 5-7 with their current values, and a longer array has its extra entries ignored.
        System.arraycopy(arr, 0, byRarity, 0, Math.min(arr.length, byRarity.length));
    }

    /**
     * Copies every field by value, with byRarity copied element by element into this object's own
     * array, so the two objects share no array afterwards.
     */
    public void copyFrom(JournalStats other) {
        totalCasts = other.totalCasts;
        totalCatches = other.totalCatches;
        escapes = other.escapes;
        perfectHits = other.perfectHits;
        longestStreak = other.longestStreak;
        currentStreak = other.currentStreak;
        timeFishingTicks = other.timeFishingTicks;
        junkCollected = other.junkCollected;
        fragmentsFound = other.fragmentsFound;
        setsCompleted = other.setsCompleted;
        heaviestOverall = other.heaviestOverall;
        heaviestSpecies = other.heaviestSpecies;
        firstCatchTime = other.firstCatchTime;
        System.arraycopy(other.byRarity, 0, byRarity, 0, byRarity.length);
    }
}
