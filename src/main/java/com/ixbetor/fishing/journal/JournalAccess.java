/*
 * Connects the journal to Forge's capability system. Each Provider owns one FishingJournal,
 * exposes it through a LazyOptional under CAPABILITY, and forwards NBT saving and loading to it.
 * get looks the capability up on a player and resolves the LazyOptional into an Optional. That
 * Optional is empty when the player has no provider or the provider was invalidated.
 */
package com.ixbetor.fishing.journal;

import java.util.Optional;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 玩家身上的渔夫档案能力——走 Forge Capability 体系。
 *
 * 使用入口：
 *   · 写入：{@code JournalAccess.get(player).ifPresent(j -> j.recordCatch(...))}
 *   · 读取：{@code JournalAccess.get(player).map(j -> j.best(id))}
 */
public final class JournalAccess {

    private JournalAccess() {}

    /** 档案的 Capability 句柄。 */
    public static final Capability<IFishingJournal> CAPABILITY =
        CapabilityManager.get(new CapabilityToken<>() {});

    /** 取出玩家档案；不存在时返回空 Optional。 */
    public static Optional<IFishingJournal> get(Player player) {
        return player.getCapability(CAPABILITY).resolve();
    }

    // ---------------- Capability Provider ----------------

    /**
     * 玩家 Entity 上的 Capability 包装器，负责档案的 NBT 序列化。
     */
    public static final class Provider implements ICapabilitySerializable<CompoundTag> {

        private final FishingJournal journal = new FishingJournal();
        /**
         * Built once per Provider, so every lookup hands out the same journal until invalidate is
         * called.
         */
        private final LazyOptional<IFishingJournal> optional = LazyOptional.of(() -> journal);

        @Override @NotNull
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // orEmpty returns the journal only when the requested capability is CAPABILITY. Any
            // other capability, on any side, gets an empty LazyOptional.
            return CAPABILITY.orEmpty(cap, optional);
        }

        @Override
        public CompoundTag serializeNBT() {
            return journal.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            journal.deserializeNBT(tag);
        }

        /** 作废本 Provider 暴露的 LazyOptional。 */
        public void invalidate() {
            optional.invalidate();
        }

        /** 直接拿本地 journal。 */
        public FishingJournal journal() { return journal; }

        /** 仅校验 NBT 结构完整性。 */
        public static boolean looksValid(Tag tag) {
            // Only the tag's type is checked; its keys and values are not.
            return tag instanceof CompoundTag;
        }
    }
}
