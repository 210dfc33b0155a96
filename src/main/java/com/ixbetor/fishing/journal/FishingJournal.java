/*
 * Keeps one player's catch count per species, best record per species and running totals, and
 * converts them to and from one NBT compound. Every record method changes in-memory state and sets
 * the dirty flag, which stays set until clearDirty is called and is never saved. deserializeNBT
 * replaces counts and best wholesale and loads stats into the existing object. copyFrom reuses
 * that round trip to mirror another journal.
 */
package com.ixbetor.fishing.journal;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * 图鉴/档案的实际实现。
 * {@link JournalAccess.Provider} 持有一个本类实例转发调用。
 *
 * NBT 布局（未知键被忽略，缺失键用默认值）：
 *   · counts    : { speciesId → int }
 *   · best      : List<CatchRecord>
 *   · stats     : JournalStats
 */
public class FishingJournal implements IFishingJournal {

    /**
     * Catch count per species. The constructor sets defaultReturnValue(0), so getInt on an unknown
     * species returns 0.
     */
    private final Object2IntOpenHashMap<String> counts = new Object2IntOpenHashMap<>();
    private final Map<String, CatchRecord> best = new HashMap<>();
    private final JournalStats stats = new JournalStats();
    private boolean dirty = false;

    public FishingJournal() {
        counts.defaultReturnValue(0);
    }

    // ---------- 写路径 ----------

    @Override
    public boolean recordCatch(String speciesId, float sizeCm, float weightKg,
                               String biomeId, long gameDay, boolean perfect,
                               int rarityOrdinal, boolean junk) {
        // A species counts as a first catch when it is absent or its count is 0, such as a count
        // loaded as 0 from NBT. The check must run before the increment below.
        boolean firstCatchOfSpecies = !counts.containsKey(speciesId) || counts.getInt(speciesId) == 0;
        counts.put(speciesId, counts.getInt(speciesId) + 1);

        CatchRecord newBest = new CatchRecord(speciesId, sizeCm, weightKg, biomeId, gameDay, perfect);
        CatchRecord old = best.get(speciesId);
        // beats treats a missing old record as beaten, so the first catch of a species always
        // becomes its best.
        if (newBest.beats(old)) {
            best.put(speciesId, newBest);
        }

        stats.totalCatches++;
        if (junk) stats.junkCollected++;
        // Ordinals outside the 8-slot byRarity array, negatives included, are skipped instead of
        // throwing.
        if (rarityOrdinal >= 0 && rarityOrdinal < stats.byRarity.length) {
            stats.byRarity[rarityOrdinal]++;
        }
        if (perfect) stats.perfectHits++;
        // The streak grows only here and is reset only by recordEscape, while longestStreak keeps
        // the peak. For example, three catches, an escape, then two catches leaves current 2 and
        // longest 3.
        stats.currentStreak++;
        if (stats.currentStreak > stats.longestStreak) stats.longestStreak = stats.currentStreak;
        // The comparison is strict, so a later catch of equal weight keeps the earlier species.
        if (weightKg > stats.heaviestOverall) {
            stats.heaviestOverall = weightKg;
            stats.heaviestSpecies = speciesId;
        }
        // firstCatchTime stays -1 until set, so only the first catch's game day is stored.
        if (stats.firstCatchTime < 0) stats.firstCatchTime = gameDay;

        dirty = true;
        return firstCatchOfSpecies;
    }

    @Override
    public void recordCast() { stats.totalCasts++; dirty = true; }

    @Override
    public void recordEscape(Player player) {
        stats.escapes++;
        stats.currentStreak = 0;
        dirty = true;
    }

    @Override
    public void recordFragment(int amount) {
        stats.fragmentsFound += amount;
        dirty = true;
    }

    @Override
    public void recordSetCompleted() {
        stats.setsCompleted++;
        dirty = true;
    }

    @Override
    public void addFishingTime(int ticks) {
        stats.timeFishingTicks += ticks;
        dirty = true;
    }

    // ---------- 读路径 ----------

    @Override @Nullable
    public CatchRecord best(String speciesId) { return best.get(speciesId); }

    @Override
    public int caughtCount(String speciesId) { return counts.getInt(speciesId); }

    @Override
    public boolean isDiscovered(String speciesId) {
        // Checks the count, not just key presence, because a loaded count of 0 leaves the key
        // present.
        return counts.containsKey(speciesId) && counts.getInt(speciesId) > 0;
    }

    @Override
    public Set<String> discovered() { return Collections.unmodifiableSet(counts.keySet()); }

    @Override
    public Map<String, CatchRecord> allBest() { return Collections.unmodifiableMap(best); }

    /**
     * Returns the live stats object, not a view. Edits made through it do not set the dirty flag.
     */
    @Override
    public JournalStats stats() { return stats; }

    @Override public boolean isDirty() { return dirty; }
    @Override public void clearDirty() { this.dirty = false; }

    // ---------- 序列化 ----------

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag root = new CompoundTag();
        // counts
        CompoundTag countsTag = new CompoundTag();
        // Each species becomes an int entry, named by its id, inside the counts compound.
        counts.object2IntEntrySet().fastForEach(e ->
            countsTag.m_128405_(e.getKey(), e.getIntValue())
        );
        root.m_128365_("counts", countsTag);

        // best
        ListTag bestList = new ListTag();
        // Records are listed in HashMap iteration order. On load each one is re-keyed by its own
        // speciesId, so the order does not matter.
        for (CatchRecord r : best.values()) bestList.add(r.save());
        root.m_128365_("best", bestList);

        // stats
        CompoundTag statsTag = new CompoundTag();
        stats.save(statsTag);
        root.m_128365_("stats", statsTag);
        // 脏标志不入盘
        return root;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Clearing first means species missing from the tag are dropped, not merged. stats is not
        // cleared here; its load overwrites it from the tag instead.
        counts.clear();
        best.clear();

        CompoundTag countsTag = tag.m_128469_("counts");
        for (String key : countsTag.m_128431_()) {
            counts.put(key, countsTag.m_128451_(key));
        }

        // 10 = CompoundTag 的类型 id
        ListTag bestList = tag.m_128437_("best", 10);
        for (int i = 0; i < bestList.size(); i++) {
            CatchRecord r = CatchRecord.load(bestList.m_128728_(i));
            best.put(r.speciesId(), r);
        }

        stats.load(tag.m_128469_("stats"));
        // 反序列化后标记为脏
        dirty = true;
    }

    /** 把另一份 journal 全量覆盖自己。 */
    public void copyFrom(IFishingJournal other) {
        // Runs a full serialize and deserialize, so this journal ends up dirty and holds freshly
        // built records rather than objects shared with the other journal.
        deserializeNBT(other.serializeNBT());
    }
}
