/*
 * Runs a fishing bobber through its whole cast. The throw constructor aims and launches it from
 * the owner. Each tick, the server advances a small state machine, while the client only runs the
 * shared buoyancy physics. When the bobber lands in water (or in lava, if the rod allows it), a
 * randomized bite countdown starts. When the countdown ends, startBite draws a species and either
 * hands it straight to FishingRewards or opens a MinigameSession and tells the client. Right-click
 * attempts arrive through handleAttempt. Catch and failure paths both end in resetAfterCatch,
 * which puts the hook back to waiting with a fresh timer.
 */
package com.ixbetor.fishing.fishing;

import com.ixbetor.fishing.config.ServerConfig;
import com.ixbetor.fishing.fish.CatchConditions;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.fish.FishingEnv;
import com.ixbetor.fishing.fish.WeightedPool;
import com.ixbetor.fishing.fishing.minigame.MinigameConfig;
import com.ixbetor.fishing.fishing.minigame.MinigameSession;
import com.ixbetor.fishing.fishing.tackle.TackleData;
import com.ixbetor.fishing.journal.JournalAccess;
import com.ixbetor.fishing.network.ModNetwork;
import com.ixbetor.fishing.network.packet.S2CMinigameResultPacket;
import com.ixbetor.fishing.network.packet.S2CStartMinigamePacket;
import com.ixbetor.fishing.registry.ModEntities;
import com.ixbetor.fishing.registry.ModItems;
import com.ixbetor.fishing.registry.ModSounds;
import com.ixbetor.fishing.sets.SetBonusHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The custom bobber projectile. Handles the wait in the fluid, the bite, the
 * minigame fight and the catch delivery.
 *
 * <p>State machine: FLYING → (first fluid contact) → BOBBING ⇄ (bite) HOOKED;
 * a bobber that never reaches fluid ends up in DONE.</p>
 */
public class CustomFishingHook extends FishingHook {

    /**
     * Only FLYING, BOBBING and HOOKED have tick handling; the switch ignores DONE, so a DONE hook
     * only runs physics.
     */
    private enum State { FLYING, BOBBING, HOOKED, DONE }

    /**
     * Synced so clients can read the bite through isBiteVisual; it is set in startBite and cleared
     * in resetAfterCatch.
     */
    private static final EntityDataAccessor<Boolean> DATA_BITE_VISUAL =
            SynchedEntityData.m_135353_(CustomFishingHook.class, EntityDataSerializers.f_135035_);
    /**
     * Synced bobber variant from ModItems.bobberIndex, written by the throw constructor and read
     * through bobberIndex.
     */
    private static final EntityDataAccessor<Integer> DATA_BOBBER =
            SynchedEntityData.m_135353_(CustomFishingHook.class, EntityDataSerializers.f_135028_);

    private State state = State.FLYING;
    private RodStats rodStats = RodStats.VANILLA;
    /**
     * Ticks left before a bite; -1 means no countdown is running, and 0 makes the next bobbing
     * tick call startBite.
     */
    private int timeUntilBite = -1;
    /**
     * Ticks since the last environment refresh while bobbing, compared against
     * ServerConfig.hookLogicInterval.
     */
    private int envAge;
    /**
     * Catch conditions at the bobber, rebuilt on entering fluid and periodically while bobbing;
     * while it is still null, startBite treats the hook as unable to bite.
     */
    @Nullable private FishingEnv env;
    /**
     * Non-null only between startBite and the end of a fight; it is cleared on catch, failure,
     * line snap, reel-in and removal.
     */
    @Nullable private MinigameSession session;
    /**
     * Counted on both sides; it drives the 200-tick FLYING cutoff and the fishing time added to
     * the journal on removal.
     */
    private int lifeTicks;

    /** EntityType-constructor entry point for the vanilla spawn machinery. */
    public CustomFishingHook(EntityType<? extends FishingHook> type, Level level) {
        super(type, level);
        // Render even when the bounding box is off-screen.
        this.f_19811_ = true;
    }

    /** Server-side throw constructor. */
    public CustomFishingHook(Player owner, Level level, RodStats stats, String bobberId) {
        this(ModEntities.BOBBER.get(), level);
        this.rodStats = stats;
        this.f_19804_.m_135381_(DATA_BOBBER, ModItems.bobberIndex(bobberId));
        m_5602_(owner);
        float xRot = owner.m_146909_();
        float yRot = owner.m_146908_();
        float cosYaw = Mth.m_14089_(-yRot * 0.017453292F - (float) Math.PI);
        float sinYaw = Mth.m_14031_(-yRot * 0.017453292F - (float) Math.PI);
        float cosPitch = -Mth.m_14089_(-xRot * 0.017453292F);
        float sinPitch = Mth.m_14031_(-xRot * 0.017453292F);
        double x = owner.m_20185_() - sinYaw * 0.3;
        double y = owner.m_20188_();
        double z = owner.m_20189_() - cosYaw * 0.3;
        // Line starts at the owner's eye position.
        m_7678_(x, y, z, yRot, xRot);
        // The vertical term divides by cosPitch, which nears zero when looking straight up or down.
        // The clamp to [-5, 5] keeps the throw finite.
        Vec3 velocity = new Vec3(-sinYaw, Mth.m_14036_(-(sinPitch / cosPitch), -5.0f, 5.0f), -cosYaw);
        double length = velocity.m_82553_();
        // Each axis is scaled so the base vector has length 0.6, then gets its own random term, so
        // two throws with identical aim still differ slightly.
        velocity = velocity.m_82542_(0.6 / length + this.f_19796_.m_216328_(0.5, 0.0103365),
                0.6 / length + this.f_19796_.m_216328_(0.5, 0.0103365),
                0.6 / length + this.f_19796_.m_216328_(0.5, 0.0103365));
        m_20256_(velocity);
        // Yaw and pitch are recomputed from the final velocity rather than kept from the owner, so
        // they match the randomized launch direction.
        m_146922_((float) (Mth.m_14136_(velocity.f_82479_, velocity.f_82481_) * 57.2957763671875));
        m_146926_((float) (Mth.m_14136_(velocity.f_82480_, velocity.m_165924_()) * 57.2957763671875));
        this.f_19859_ = m_146908_();
        this.f_19860_ = m_146909_();
        owner.f_36083_ = this; // tether the line
    }

    @Override
    protected void m_8097_() {
        // Gives the two synced values their starting values, false and 0, after the base hook
        // registers its own.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BITE_VISUAL, false);
        this.f_19804_.m_135372_(DATA_BOBBER, 0);
    }

    public RodStats rodStats() {
        return rodStats;
    }

    @Nullable
    public MinigameSession session() {
        return session;
    }

    public boolean isBiteVisual() {
        return this.f_19804_.m_135370_(DATA_BITE_VISUAL);
    }

    public int bobberIndex() {
        return this.f_19804_.m_135370_(DATA_BOBBER);
    }

    @Override
    public void m_8119_() {
        m_6075_(); // base entity tick
        lifeTicks++;
        // Both sides discard the hook as soon as the owner is missing or fails either check,
        // before any state logic runs.
        Player owner = m_37168_();
        if (owner == null || !owner.m_6084_() || owner.m_213877_()) {
            m_146870_();
            return;
        }
        // Client: physics only; server owns all logic.
        if (this.m_9236_().f_46443_) {
            tickPhysics(fluidHeightHere());
            return;
        }
        // Line snap, server only: abandonSession drops any fight with a failure packet and no
        // escape roll, then the owner's line reference is cleared.
        if (owner.m_20280_(this) > 1024.0 || !holdsRod(owner)) {
            abandonSession(); // line snap
            m_146870_();
            owner.f_36083_ = null;
            return;
        }
        // Measured once, so the state step and tickPhysics act on the same fluid reading this
        // tick.
        float fluidHeight = fluidHeightHere();
        boolean inFluid = fluidHeight > 0.0f;

        switch (state) {
            case FLYING -> {
                if (inFluid) {
                    enterBobbing();
                } else if (lifeTicks > 200 && env == null) {
                    state = State.DONE; // never reached fluid
                }
            }
            case BOBBING -> tickBobbing(inFluid);
            case HOOKED -> tickHooked();
            default -> { }
        }
        // Physics runs after the state step in every server state, DONE included.
        tickPhysics(fluidHeight);
    }

    private void enterBobbing() {
        state = State.BOBBING;
        // On first contact, horizontal speed drops to 30% and vertical speed to 20%.
        m_20256_(m_20184_().m_82542_(0.3, 0.2, 0.3)); // splash damp
        // The environment is built before the timer so startBite has one ready when the countdown
        // ends.
        refreshEnv();
        rollBiteTimer();
    }

    private void tickBobbing(boolean inFluid) {
        if (!inFluid) {
            state = State.FLYING; // dragged onto shore
            timeUntilBite = -1;
            return;
        }
        // Refresh the environment only every few ticks
        envAge++;
        // With an interval of 20, biome, weather, depth and bait are re-read once every 20 ticks;
        // an interval of 1 or less refreshes every tick.
        if (envAge >= ServerConfig.hookLogicInterval()) {
            envAge = 0;
            refreshEnv();
        }
        // Decrement and firing happen on different ticks: the bite starts on the tick after the
        // counter reaches 0, and particles show only when the timer was at least 21. The minimum
        // timer of 20 drops straight to 19 and never shows them.
        if (timeUntilBite > 0) {
            timeUntilBite--;
            if (timeUntilBite == 20) {
                spawnApproachParticles(); // the bite is near
            }
            return;
        }
        if (timeUntilBite == 0) {
            // Reset before startBite; most of its no-bite paths call rollBiteTimer to arm a new
            // countdown.
            timeUntilBite = -1;
            startBite();
        }
    }

    private void tickHooked() {
        MinigameSession current = session;
        if (current == null) {
            // No session — go back to waiting for a bite.
            state = State.BOBBING;
            rollBiteTimer();
            return;
        }
        // Completion is checked before timeout, so a session that finished on its deadline tick
        // still counts as a catch.
        if (current.isComplete()) {
            completeCatch(current);
            return;
        }
        if (current.timedOut(tickCount())) {
            failCatch(current, true);
        }
    }

    private int tickCount() {
        // Sessions are created, attempted and timed out with this value, so all three must read
        // the same clock: the server level's value narrowed to int, or the entity's own counter
        // elsewhere.
        return m_9236_() instanceof ServerLevel server ? (int) server.m_46467_() : this.f_19797_;
    }

    private void rollBiteTimer() {
        int min = ServerConfig.baseWaitTicksMin();
        int max = Math.max(min + 1, ServerConfig.baseWaitTicksMax());
        // Example: min 100 and max 400 give a base from 100 upward within a span of 300. With a
        // rod multiplier of 0.5 and rain, 0.5 × 0.8 = 0.4, so a base of 150 waits 60 ticks. If max
        // is not above min, the span is forced to 1.
        int base = min + this.f_19796_.m_188503_(max - min);
        float multiplier = rodStats.waitTimeMultiplier();
        if (m_9236_().m_46758_(m_20183_())) {
            multiplier *= 0.8f; // slightly faster in rain
        }
        timeUntilBite = Math.max(20, (int) (base * multiplier)); // at least one second
    }

    private void refreshEnv() {
        if (!(m_9236_() instanceof ServerLevel server)) return;
        BlockPos pos = m_20183_();
        CatchConditions.FluidKind fluid = fluidKindAt(pos);
        // Bait is captured here, so the bait cleared by consumeBaitCharge only changes pool
        // selection after the next refresh.
        env = new FishingEnv(
                server.m_204166_(pos),
                server.m_46472_(),
                CatchConditions.TimeOfDay.of(server.m_46468_()),
                FishingEnv.weatherOf(server),
                server.m_46941_(),
                pos.m_123342_(),
                measureDepth(pos),
                fluid,
                rodStats.tier(),
                rodStats.baitId());
    }

    /** Walk down the fluid column from the bobber's block (capped). */
    private int measureDepth(BlockPos surface) {
        BlockPos.MutableBlockPos cursor = surface.m_122032_();
        int depth = 0;
        // Example: three water blocks below the bobber and then stone give 3. No fluid below still
        // gives 1, and deep water is capped at 8.
        for (int i = 0; i < 8; i++) {
            cursor.m_122184_(0, -1, 0);
            FluidState fluid = m_9236_().m_6425_(cursor);
            if (fluid.m_76178_()) break;
            depth++;
        }
        return Math.max(1, depth);
    }

    private void startBite() {
        FishingEnv environment = env;
        // These no-bite cases re-arm the timer, so the hook keeps waiting instead of stalling.
        if (environment == null || !FishData.isLoaded()) {
            rollBiteTimer();
            return;
        }
        if (ServerConfig.requireBait() && rodStats.baitId().isEmpty()) {
            rollBiteTimer(); // no bait, no bite
            return;
        }
        WeightedPool pool = FishData.pools().poolFor(environment);
        if (pool.isEmpty()) {
            rollBiteTimer();
            return;
        }
        // The drawn index is what the session, both packets and FishingRewards carry from here on.
        int speciesIndex = pool.drawWithLuck(this.f_19796_, rodStats.luck());
        FishSpecies species = FishData.byIndex(speciesIndex);
        if (species == null) {
            rollBiteTimer();
            return;
        }
        Player owner = m_37168_();
        if (!(owner instanceof ServerPlayer serverPlayer)) return;

        // Bait is spent only after a species is chosen and the owner is a server player, so empty
        // pools and missing data cost nothing.
        consumeBaitCharge();
        this.f_19804_.m_135381_(DATA_BITE_VISUAL, true); // dip the float, play the hook splash
        playHookSound(ModSounds.BITE.get(), 0.6f, 1.0f);
        spawnBiteParticles();

        if (!ServerConfig.minigameEnabled()) {
            // Instant catch when the minigame is disabled.
            FishingRewards.deliver(serverPlayer, this, speciesIndex, false, false);
            resetAfterCatch();
            return;
        }

        // Difficulty combines the species, the rod stats and a per-player reduction from
        // SetBonusHandler.
        MinigameConfig config = MinigameConfig.forCatch(species, rodStats,
                SetBonusHandler.difficultyReduction(serverPlayer));
        // The same seed and start tick go into the server session and the start packet, so both
        // sides begin from identical inputs.
        long seed = this.f_19796_.m_188505_();
        session = new MinigameSession(speciesIndex, config, seed, tickCount());
        state = State.HOOKED;
        ModNetwork.sendTo(new S2CStartMinigamePacket(speciesIndex, config, seed, tickCount()), serverPlayer);
    }

    /** Right-click while hooked. */
    public void handleAttempt(ServerPlayer player) {
        MinigameSession current = session;
        // Attempts are ignored unless a session exists and the hook is HOOKED.
        if (current == null || state != State.HOOKED) return;
        MinigameSession.Outcome outcome = current.attempt(tickCount());
        switch (outcome) {
            case HIT, PERFECT -> {
                playHookSound(outcome == MinigameSession.Outcome.PERFECT ? ModSounds.PERFECT.get() : ModSounds.HIT.get(),
                        0.7f, 1.0f);
                ModNetwork.sendTo(S2CMinigameResultPacket.progress(outcome, current), player);
                // A hit that finishes the session completes the catch right away instead of
                // waiting for tickHooked.
                if (current.isComplete()) completeCatch(current);
            }
            case MISS -> {
                playHookSound(ModSounds.ROD_CREAK.get(), 0.6f, 1.0f); // whiffed the hook
                ModNetwork.sendTo(S2CMinigameResultPacket.progress(outcome, current), player);
            }
            // SNAPPED goes through failCatch with timedOut false, so an engaged fish can still be
            // landed by the escape roll.
            case SNAPPED -> failCatch(current, false);
            default -> { }
        }
    }

    private void completeCatch(MinigameSession current) {
        completeCatch(current, false);
    }

    private void completeCatch(MinigameSession current, boolean rescued) {
        if (m_37168_() instanceof ServerPlayer player) {
            // The perfect flag reaches the rewards only for an unrescued catch where every attempt
            // was perfect.
            FishingRewards.deliver(player, this, current.speciesIndex(), true, !rescued && current.perfectAll());
            ModNetwork.sendTo(S2CMinigameResultPacket.success(current, rescued), player);
        }
        // The reset runs even without a server-player owner, so the hook never stays HOOKED on a
        // finished session.
        resetAfterCatch();
    }

    /** Line snap / timeout. Returns the hook to the water. */
    private void failCatch(MinigameSession current, boolean timedOut) {
        // A fish that was actually fought is still landed unless the escape roll succeeds.
        double escape = RodTier.escapeChance(rodStats.tier()) * ServerConfig.escapeChanceMultiplier();
        // Example: a tier escape chance of 0.25 with a config multiplier of 2 gives 0.5, so an
        // engaged fish is landed whenever the draw is at least 0.5.
        if (current.engaged() && this.f_19796_.m_188500_() >= escape) {
            completeCatch(current, true);
            return;
        }
        // Unengaged sessions, and engaged ones that lose the roll, escape: the client gets the
        // failure, the journal records the escape, and the hook returns to bobbing.
        current.abandon();
        if (m_37168_() instanceof ServerPlayer player) {
            ModNetwork.sendTo(S2CMinigameResultPacket.failure(timedOut), player);
            JournalAccess.get(player).ifPresent(j -> j.recordEscape(player));
        }
        playHookSound(ModSounds.ESCAPE.get(), 0.7f, 1.0f);
        resetAfterCatch();
    }

    private void resetAfterCatch() {
        this.session = null;
        this.state = State.BOBBING;
        // Clearing the synced flag ends the bite visual on clients.
        this.f_19804_.m_135381_(DATA_BITE_VISUAL, false);
        rollBiteTimer();
    }

    private void consumeBaitCharge() {
        Player owner = m_37168_();
        if (owner == null) return;
        ItemStack rod = ModFishingRodItem.findRod(owner);
        if (!rod.m_41619_()) {
            TackleData.consumeBait(rod);
            // The last bite spent leaves the rest of the cast without bait.
            if (!TackleData.hasBait(rod)) rodStats = rodStats.withBait("");
        }
    }

    private void abandonSession() {
        MinigameSession current = session;
        // Unlike failCatch, this has no escape roll, sound or journal entry, and it does not
        // re-arm the timer.
        if (current != null && m_37168_() instanceof ServerPlayer player) {
            current.abandon();
            ModNetwork.sendTo(S2CMinigameResultPacket.failure(false), player);
        }
        session = null;
    }

    /** Buoyancy + gravity + drag. */
    private void tickPhysics(float fluidHeight) {
        Vec3 motion = m_20184_();
        if (fluidHeight > 0.0f) {
            BlockPos pos = m_20183_();
            // Example: fluid height 0.9 in block 64, y at 64.95 and no vertical motion give an
            // offset of 0.05, so vertical speed drops by up to 0.01 and the bobber settles toward
            // the surface.
            double offset = m_20186_() + motion.f_82480_ - pos.m_123342_() - fluidHeight;
            // An offset of exactly 0 has a signum of 0 and gets no nudge.
            if (Math.abs(offset) < 0.01) offset += Math.signum(offset) * 0.1; // anti-stick nudge
            m_20334_(motion.f_82479_ * 0.9, motion.f_82480_ - offset * this.f_19796_.m_188501_() * 0.2, motion.f_82481_ * 0.9);
        } else if (state == State.FLYING) {
            m_20256_(motion.m_82520_(0.0, -0.03, 0.0)); // airborne
        } else {
            m_20256_(motion.m_82490_(0.5)); // out of fluid: damp
        }
        m_6478_(MoverType.SELF, m_20184_());
        m_37283_(); // collision check
        // The 0.92 drag applies after the move in every branch.
        m_20256_(m_20184_().m_82490_(0.92));
        m_20090_();
    }

    /** Water height at the bobber's block, counting lava when lava-proof. */
    private float fluidHeightHere() {
        BlockPos pos = m_20183_();
        FluidState fluid = m_9236_().m_6425_(pos);
        // Water always counts. Lava counts only with a lava-proof rod; without one, lava reads as
        // dry, and a BOBBING hook reverts to FLYING.
        if (fluid.m_205070_(FluidTags.f_13131_)) {
            return fluid.m_76155_(m_9236_(), pos);
        }
        if (rodStats.lavaProof() && fluid.m_205070_(FluidTags.f_13132_)) {
            return fluid.m_76155_(m_9236_(), pos);
        }
        return 0.0f;
    }

    private CatchConditions.FluidKind fluidKindAt(BlockPos pos) {
        FluidState fluid = m_9236_().m_6425_(pos);
        // Any non-lava fluid, or no fluid at all, is reported as WATER.
        return fluid.m_205070_(FluidTags.f_13132_) ? CatchConditions.FluidKind.LAVA : CatchConditions.FluidKind.WATER;
    }

    private boolean holdsRod(Player owner) {
        // A rod in either hand keeps the line alive.
        return ModFishingRodItem.isRod(owner.m_21205_()) || ModFishingRodItem.isRod(owner.m_21206_());
    }

    private void spawnBiteParticles() {
        if (m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123816_, m_20185_(), m_20186_() + 0.1, m_20189_(),
                    12, 0.25, 0.05, 0.25, 0.02);
            server.m_8767_(ParticleTypes.f_123769_, m_20185_(), m_20186_() + 0.1, m_20189_(),
                    8, 0.2, 0.0, 0.2, 0.1);
        }
    }

    private void spawnApproachParticles() {
        if (m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123795_, m_20185_(), m_20186_(), m_20189_(),
                    4, 0.2, 0.0, 0.2, 0.01);
        }
    }

    private void playHookSound(SoundEvent sound, float volume, float pitch) {
        this.m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    // Reel in.
    @Override
    public int m_37156_(ItemStack rod) {
        Player owner = m_37168_();
        if (this.m_9236_().f_46443_ || owner == null) {
            return 0;
        }
        // Returns the durability cost: 1 when a fight was in progress, otherwise 0. The failCatch
        // call can still land an engaged fish through the escape roll.
        int damage = 0;
        if (session != null) {
            failCatch(session, false); // reeling mid-fight costs durability
            damage = 1;
        }
        m_146870_();
        owner.f_36083_ = null;
        return damage;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // The session is dropped without a packet before the base removal runs.
        MinigameSession current = session;
        if (current != null) {
            current.abandon();
            session = null;
        }
        // The ticks this line was out go to the owner's journal.
        if (!m_9236_().f_46443_ && m_37168_() instanceof ServerPlayer player) {
            JournalAccess.get(player).ifPresent(j -> j.addFishingTime(lifeTicks));
        }
        super.m_142687_(reason);
    }
}
