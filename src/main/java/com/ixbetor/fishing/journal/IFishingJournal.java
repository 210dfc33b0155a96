package com.ixbetor.fishing.journal;

import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * 渔夫档案/图鉴的能力接口——绑定在 {@link Player} 实例上。
 */
public interface IFishingJournal {

    // ---------------- 写路径 ----------------

    /**
     * 记录一次成功 catch。
     * @param speciesId      命中鱼种
     * @param sizeCm         本次体长
     * @param weightKg       本次体重
     * @param biomeId        发生地生物群系
     * @param gameDay        游戏日
     * @param perfect        是否 perfect catch
     * @param rarityOrdinal  稀有度序号
     * @param junk           是否为杂物
     * @return true 表示这是该档案首次发现该鱼种
     */
    boolean recordCatch(String speciesId, float sizeCm, float weightKg,
                        String biomeId, long gameDay, boolean perfect,
                        int rarityOrdinal, boolean junk);

    /** 一次抛竿。 */
    void recordCast();

    /** 一次鱼逃脱（连钓清零）。 */
    void recordEscape(Player player);

    /** 记录找到的残页数。 */
    void recordFragment(int amount);

    /** 完成一套。 */
    void recordSetCompleted();

    /** 累加钓鱼时间（ticks）。 */
    void addFishingTime(int ticks);

    // ---------------- 读路径 ----------------

    /** 该鱼种的历史最佳记录；未捕获过返回 null。 */
    @Nullable
    CatchRecord best(String speciesId);

    /** 该鱼种捕获总数（含首捕那次）。 */
    int caughtCount(String speciesId);

    /** 是否已发现（图鉴解锁）。 */
    boolean isDiscovered(String speciesId);

    /** 已发现的所有 species id（只读视图）。 */
    Set<String> discovered();

    /** 所有鱼种的最佳记录（只读视图）。 */
    Map<String, CatchRecord> allBest();

    /** 全量统计。 */
    JournalStats stats();

    /** 自上次 {@link #clearDirty()} 后是否被修改过。 */
    boolean isDirty();

    /** 清脏标志。 */
    void clearDirty();

    // ---------------- 序列化 ----------------

    /** 把当前状态打包成可持久化的 NBT 树；供 capability 入盘。 */
    CompoundTag serializeNBT();

    /** 从 NBT 树恢复状态；与 serializeNBT 对偶。 */
    void deserializeNBT(CompoundTag tag);
}
