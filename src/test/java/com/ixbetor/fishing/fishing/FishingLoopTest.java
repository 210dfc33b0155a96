/*
 * Drives the whole fishing flow through the mod's code on the shared TestHost server and client. A
 * water pool is built once per class, and each test gets a fresh player at its edge during the
 * day, with the base bite wait pinned to 20 ticks. Tests cast by calling the held item's use
 * method, tick server and client together until a condition holds, then inspect the hook, packets
 * recorded on the main channel, level sounds, the journal and the inventory. Config, time and
 * entities are shared state, so restore resets them after every test, and drain removes the pool
 * and logs the player out.
 */
package com.ixbetor.fishing.fishing;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.client.ClientJournal;
import com.ixbetor.fishing.client.ClientMinigame;
import com.ixbetor.fishing.config.ServerConfig;
import com.ixbetor.fishing.fish.CatchData;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.fishing.tackle.BaitType;
import com.ixbetor.fishing.fishing.tackle.ReelType;
import com.ixbetor.fishing.fishing.tackle.TackleData;
import com.ixbetor.fishing.journal.IFishingJournal;
import com.ixbetor.fishing.journal.JournalAccess;
import com.ixbetor.fishing.network.packet.S2CJournalDeltaPacket;
import com.ixbetor.fishing.network.packet.S2CMinigameResultPacket;
import com.ixbetor.fishing.network.packet.S2CStartMinigamePacket;
import com.ixbetor.fishing.registry.ModItems;
import com.ixbetor.fishing.registry.ModSounds;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

/** A player at a pool of water in the plains overworld at day fishes through the mod's code. */
class FishingLoopTest {
    static MinecraftServer server;
    static ServerLevel level;
    /**
     * Static so the static helpers and drain can reach the current test's player; stand replaces
     * it before each test.
     */
    static ServerPlayer p;
    static Minecraft mc = Minecraft.m_91087_();
    /**
     * The species this plains pool is expected to yield by day; catches are checked against this
     * set.
     */
    static final Set<String> HERE = Set.of("perch", "old_boot");
    /**
     * The level time before the test changed it, put back in restore.
     */
    long dayTime;

    @BeforeAll
    static void pool() {
        server = TestHost.server();
        level = server.m_129783_();
        // Fills the pool once for the whole class; drain empties it again.
        water(Fluids.f_76193_.m_76145_());
    }

    @AfterAll
    static void drain() {
        water(Fluids.f_76191_.m_76145_());
        server.logout(p); // the client is free again for the next class
    }

    static void water(FluidState f) {
        // Covers an 11 by 11 area four blocks deep at y 60 to 63, so the surface sits at y 63, the
        // height the bite test expects the hook at.
        for (int x = 995; x <= 1005; x++) for (int z = 1000; z <= 1010; z++) for (int y = 60; y <= 63; y++) level.setFluid(new BlockPos(x, y, z), f);
    }

    @BeforeEach
    void stand() {
        // A fresh player per test, so journal, inventory and messages start empty.
        p = TestHost.freshPlayer();
        dayTime = level.m_46468_();
        level.setDayTime(6000);
        p.m_7678_(1000.5, 64, 999.5, 0f, 30f);
        // Both bounds are 20, so bites come quickly and well within the 200-tick limits the tests
        // use.
        config("gameplay.baseWaitTicksMin", 20, "gameplay.baseWaitTicksMax", 20);
    }

    @AfterEach
    void restore() {
        // Writes back a fixed value for every key the tests change, because the config is shared
        // by all tests in the run.
        config("gameplay.baseWaitTicksMin", 100, "gameplay.baseWaitTicksMax", 600, "gameplay.minigameEnabled", true,
                "gameplay.requireBait", false, "minigame.escapeChanceMultiplier", 1.0);
        level.setDayTime(dayTime);
        // Removes entities past the 900 cutoff other than the player, so flung fish and orbs from
        // one test are not counted by near() in the next.
        level.entities().stream().filter(e -> e.m_20185_() > 900 && e != p).forEach(Entity::m_146870_);
        // Releases keys and stops the client minigame, so a test that fails mid-game does not
        // leave Space held or a game running.
        KeyMapping.releaseAll();
        ClientMinigame.stop();
    }

    /**
     * Takes alternating key and value pairs; an odd count would run past the end of the array. The
     * reload applies the new values.
     */
    static void config(Object... kv) {
        for (int i = 0; i < kv.length; i += 2) ServerConfig.SPEC.set((String) kv[i], kv[i + 1]);
        StandInLoader.reloadConfig(ServerConfig.SPEC);
    }

    /**
     * Returns the stack that was handed to the player, so tests can read its tackle and damage
     * after using it.
     */
    static ItemStack hold(ItemLike item) {
        ItemStack s = new ItemStack(item);
        p.m_21008_(InteractionHand.MAIN_HAND, s);
        return s;
    }

    static ItemStack rod(RodTier tier) { return hold(ModItems.RODS.get(tier).get()); }

    /**
     * Calls the held item's use for the main hand; tests call it to cast and again to reel in.
     */
    static void use() { p.m_21205_().m_41720_().m_7203_(level, p, InteractionHand.MAIN_HAND); }

    /**
     * The cast fails with a ClassCastException if the player's hook is not the mod's hook, as with
     * the vanilla rod.
     */
    static CustomFishingHook hook() { return (CustomFishingHook) p.f_36083_; }

    static IFishingJournal journal() { return JournalAccess.get(p).orElseThrow(); }

    /**
     * The server ticks first, so packets it sends are handled by the client in the same step.
     */
    static void tick() {
        server.tick();
        mc.tick();
    }

    /**
     * The condition is checked before each tick, so it can pass with zero ticks. Reaching max
     * ticks fails the test.
     */
    static void until(BooleanSupplier done, int max) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < max, "not reached");
            tick();
        }
    }

    /** Ticks until the slider is in the zone (or too far from it for the server's tolerance), then presses Space. */
    static void press(boolean inZone) {
        // Each round ticks the server, checks the client's slider against the zone, and holds
        // Space only for the client tick that follows. For a wanted miss, the slider must be more
        // than three ticks of its own speed beyond the zone edge, so the server's tolerance window
        // cannot count the press as a hit.
        for (int i = 0; i < 300; i++) {
            server.tick();
            float d = Math.abs(ClientMinigame.sliderPosition(0) - ClientMinigame.zoneCentre()), half = ClientMinigame.zoneWidth() / 2;
            boolean go = inZone ? d <= half : d > half + 3 * ClientMinigame.config().speedFor(ClientMinigame.hitIndex());
            if (go) KeyMapping.pressKey(GLFW.GLFW_KEY_SPACE);
            mc.tick();
            KeyMapping.releaseKey(GLFW.GLFW_KEY_SPACE);
            if (go) return;
        }
        fail("slider never got there");
    }

    /**
     * Covers every message on the main channel, for all players and earlier tests, in send order;
     * callers compare counts before and after an action, or take the last one.
     */
    static <T> List<T> sent(Class<T> type) {
        return NetworkRegistry.channel(IxbetorFishing.id("main")).deliveries.stream().map(d -> d.message())
                .filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Throws an index exception if no message of that type was sent.
     */
    static <T> T last(Class<T> type) { List<T> l = sent(type); return l.get(l.size() - 1); }

    /**
     * Callers record the sound list size before an action and pass it here, to see only the sounds
     * that action played.
     */
    static List<SoundEvent> sounds(int from) { return level.sounds.subList(from, level.sounds.size()).stream().map(s -> s.sound()).toList(); }

    /**
     * Uses the same past-900 cutoff as restore.
     */
    static <T extends Entity> List<T> near(Class<T> type) { return level.entitiesOf(type).stream().filter(e -> e.m_20185_() > 900).toList(); }

    @Test
    void castAndReelIn() {
        ItemStack rod = rod(RodTier.WILLOW);
        int s0 = level.sounds.size();
        use();
        CustomFishingHook hook = hook();
        assertTrue(level.entities().contains(hook));
        assertSame(p, hook.m_37168_());
        // The hook carries the stats the rod resolved at cast time.
        assertEquals(((ModFishingRodItem) rod.m_41720_()).resolveStats(p, rod), hook.rodStats());
        assertEquals(1, journal().stats().totalCasts);
        assertTrue(sounds(s0).contains(SoundEvents.f_11941_));
        until(hook::isBiteVisual, 200);
        use(); // during a visible bite the rod does not reel in
        assertSame(hook, p.f_36083_);
        assertNotNull(hook.session());
        until(() -> !hook.isBiteVisual(), 200); // untouched, the fish times out and the line is back in the water
        use();
        assertNull(p.f_36083_);
        assertTrue(hook.m_213877_());
        // Reeling in with nothing on the line costs no durability.
        assertEquals(0, rod.m_41773_());
    }

    @Test
    void biteNeedsBaitWhenRequiredAndDrawsWhatTheWaterHolds() {
        config("gameplay.requireBait", true);
        ItemStack rod = rod(RodTier.WILLOW);
        use();
        // With bait required and none on the rod, 200 ticks pass without a bite.
        for (int i = 0; i < 200; i++) tick();
        assertFalse(hook().isBiteVisual());
        // Reels in, so the next use casts again with the bait added below.
        use();
        // One worm item holds 16 bites.
        TackleData.addBaitItems(rod, BaitType.WORM, 1, 16);
        int starts = sent(S2CStartMinigamePacket.class).size(), s0 = level.sounds.size();
        use();
        CustomFishingHook hook = hook();
        until(hook::isBiteVisual, 200);
        // The hook sits in water at the pool surface, y 63.
        assertTrue(level.m_6425_(hook.m_20183_()).m_192917_(Fluids.f_76193_));
        assertEquals(63, hook.m_20183_().m_123342_());
        assertEquals("worm_bait", hook.rodStats().baitId());
        // One bite used, 16 becomes 15.
        assertEquals(15, TackleData.baitBites(rod));
        assertTrue(HERE.contains(FishData.byIndex(hook.session().speciesIndex()).id()));
        assertTrue(sounds(s0).contains(ModSounds.BITE.get()));
        assertEquals(starts + 1, sent(S2CStartMinigamePacket.class).size());
        // The client gets the session's own seed, so both sides build the same track.
        assertEquals(hook.session().seed(), last(S2CStartMinigamePacket.class).seed);
    }

    @Test
    void requiredBaitRunsOutWithinOneCast() {
        // With the minigame off, every bite is an instant catch and the hook stays out, so bites
        // keep coming in the one cast.
        config("gameplay.requireBait", true, "gameplay.minigameEnabled", false);
        ItemStack rod = rod(RodTier.WILLOW);
        TackleData.addBaitItems(rod, BaitType.ENDER, 1, 16); // six bites
        use();
        // 1000 ticks leaves room for six bites at the pinned wait.
        until(() -> !TackleData.hasBait(rod), 1000);
        // A further 200 ticks with the bait gone must bring no seventh catch.
        for (int i = 0; i < 200; i++) tick();
        assertEquals(6, journal().stats().totalCatches); // no bait left, no bite
        // Once spent, the bait id on the hook's stats is empty.
        assertEquals("", hook().rodStats().baitId());
    }

    @Test
    void minigameJudgesTheSpaceKeyAndLandsOrLosesTheFish() {
        // With no escape chance, a snapped line still lands the fish.
        config("minigame.escapeChanceMultiplier", 0.0);
        ItemStack rod = rod(RodTier.WILLOW);
        TackleData.setReel(rod, ReelType.BRASS); // line 2
        use();
        until(ClientMinigame::isActive, 200);
        assertEquals(last(S2CStartMinigamePacket.class).speciesIndex, hook().session().speciesIndex());
        // The brass reel gives two line.
        assertEquals(2, ClientMinigame.lineLeft());
        // A deliberate miss costs one line, two becomes one.
        press(false);
        S2CMinigameResultPacket r = last(S2CMinigameResultPacket.class);
        assertEquals(S2CMinigameResultPacket.Kind.PROGRESS, r.kind);
        assertFalse(r.hit);
        assertEquals(1, ClientMinigame.lineLeft());
        assertFalse(mc.lastInput.f_108572_); // Space held in a game does not jump
        press(true);
        List<S2CMinigameResultPacket> rs = sent(S2CMinigameResultPacket.class);
        assertTrue(rs.get(rs.size() - 2).hit); // HIT or PERFECT, and one hit lands a difficulty-1 fish
        assertEquals(S2CMinigameResultPacket.Kind.SUCCESS, rs.get(rs.size() - 1).kind);
        assertFalse(ClientMinigame.isActive());
        // The first landed fish goes into inventory slot 1; the second below lands in slot 2.
        assertTrue(CatchData.has(p.m_150109_().m_8020_(1)));
        // second bite: two misses snap the line; with no escape chance the fish is landed, rescued
        until(ClientMinigame::isActive, 200);
        press(false);
        // A few ticks between the two presses, so the second falls after the cooldown that follows
        // a miss.
        for (int i = 0; i < 3; i++) tick();
        press(false);
        r = last(S2CMinigameResultPacket.class);
        // The second miss snaps the last line; with no escape chance the fish is landed, marked
        // rescued and not perfect.
        assertTrue(r.kind == S2CMinigameResultPacket.Kind.SUCCESS && r.rescued && !r.perfect);
        assertTrue(CatchData.has(p.m_150109_().m_8020_(2)));
        // third bite: untouched it times out and, never fought, gets away
        until(ClientMinigame::isActive, 200);
        // The start is awaited first, so this wait measures the untouched game running into its
        // timeout.
        until(() -> !ClientMinigame.isActive(), 200);
        r = last(S2CMinigameResultPacket.class);
        assertTrue(r.kind == S2CMinigameResultPacket.Kind.FAILURE && r.timedOut);
        assertEquals(1, journal().stats().escapes);
        // Two fish landed and one escape across the three bites.
        assertEquals(2, journal().stats().totalCatches);
    }

    @Test
    void catchRewardsGoToInventoryJournalsAndLevel() {
        config("gameplay.minigameEnabled", false); // a bite is an instant catch
        rod(RodTier.WILLOW);
        int starts = sent(S2CStartMinigamePacket.class).size(), s0 = level.sounds.size(), toasts = mc.m_91300_().toasts.size();
        use();
        // Waits until the catch fills slot 1.
        until(() -> !p.m_150109_().m_8020_(1).m_41619_(), 200);
        ItemStack fish = p.m_150109_().m_8020_(1);
        // Recovers the species id by stripping everything up to "fish_" from the item name.
        String id = fish.m_41720_().toString().replaceFirst(".*:fish_", "");
        FishSpecies sp = FishData.byId(id);
        assertTrue(HERE.contains(id));
        assertTrue(CatchData.size(fish) >= sp.sizeCm().min() && CatchData.size(fish) <= sp.sizeCm().max());
        assertTrue(CatchData.weight(fish) >= sp.weightKg().min() && CatchData.weight(fish) <= sp.weightKg().max());
        assertEquals("minecraft:plains", CatchData.biome(fish));
        // The stored day is the level time divided by 24000, with integer division.
        assertEquals(level.m_46468_() / 24000, CatchData.day(fish));
        assertFalse(CatchData.perfect(fish));
        // The first orb past the cutoff carries exactly the species' xp.
        assertEquals(sp.xp(), near(ExperienceOrb.class).get(0).m_20801_());
        assertEquals(1, journal().caughtCount(id));
        // The client journal shows the catch too, having applied the delta packet.
        assertEquals(1, ClientJournal.get().caughtCount(id));
        assertTrue(last(S2CJournalDeltaPacket.class).firstTime);
        // A first catch of a species adds one toast and plays the new-species sound.
        assertEquals(toasts + 1, mc.m_91300_().toasts.size());
        assertTrue(sounds(s0).contains(ModSounds.NEW_SPECIES.get()));
        // With the minigame off, no start packet is sent.
        assertEquals(starts, sent(S2CStartMinigamePacket.class).size());
        // a full inventory: the next fish is flung from the hook towards the player
        for (int i = 1; i < 36; i++) p.m_150109_().m_6836_(i, new ItemStack(Items.f_42526_, 64));
        CustomFishingHook hook = hook();
        until(() -> near(ItemEntity.class).size() == 1, 200);
        ItemEntity flung = near(ItemEntity.class).get(0);
        assertTrue(CatchData.has(flung.m_32055_()));
        // The flung item starts beside the hook and is already moving, rather than appearing at
        // the player.
        assertTrue(flung.m_20280_(hook) < 2 && flung.m_20184_().f_82481_ < 0);
        // a teleporting rod drops it at the player instead
        use();
        rod(RodTier.VOID);
        use();
        until(() -> near(ItemEntity.class).size() > 1, 200); // the void rod may catch two
        ItemEntity dropped = near(ItemEntity.class).get(1);
        // The void rod's drop lies nearer the player than the hook.
        assertTrue(dropped.m_20280_(p) < dropped.m_20280_(hook()));
        // At least three catches: one willow catch, one flung, and at least one from the void rod.
        assertTrue(journal().stats().totalCatches >= 3);
    }

    @Test
    void vanillaRodCatchIsCancelledWhileTheMinigameIsOn() {
        // A plain vanilla rod, tried with the minigame on and then off.
        ItemStack rod = hold(Items.f_42523_);
        for (boolean minigame : new boolean[] {true, false}) {
            config("gameplay.minigameEnabled", minigame);
            use();
            FishingHook hook = p.f_36083_;
            // Waits for the vanilla hook's own nibble, allowing far longer than the mod rod's 200
            // ticks.
            until(() -> hook.nibble() > 0, 800);
            use();
            // With the minigame on, the vanilla catch is cancelled and no item appears; with it
            // off, one fish is dropped.
            assertEquals(minigame ? 0 : 1, near(ItemEntity.class).size());
        }
        // Each of the two reel-ins costs one durability, whether or not the catch went through.
        assertEquals(2, rod.m_41773_());
        assertEquals("message.yurussfishing.vanilla_rod", ((ComponentContents.Translatable) p.messages.get(0).text().m_214077_()).key());
        assertTrue(p.messages.get(0).actionBar());
        // Exactly one message was shown, an action-bar notice with the vanilla_rod key, across
        // both runs.
        assertEquals(1, p.messages.size());
    }
}
