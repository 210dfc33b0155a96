/*
 * Tests the behaviour that switches on when companion mods are declared in the mod list: the
 * compat line logged by ModCompat.resolve, Boarfolk chest loot added through LootTableLoadEvent,
 * RPG XP for catches, a fishing luck bonus read from a player attribute, and the screen rectangle
 * kept free for the Spirit Way minimap. withMods wraps a test body and afterwards puts back
 * stderr, the mod list, the compat state and the server's loaded tables. set() writes a compat
 * config value and reloads it. load() posts a load event for an empty table, so any pools it ends
 * up with were added by listeners.
 */
package com.ixbetor.fishing.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.*;
import com.ixbetor.fishing.compat.rpg.*;
import com.ixbetor.fishing.compat.spiritway.*;
import com.ixbetor.fishing.config.*;
import com.ixbetor.fishing.fish.*;
import com.ixbetor.fishing.fishing.*;
import com.ixbetor.fishing.fishing.tackle.*;
import com.ixbetor.fishing.registry.*;
import com.yurussrpg.core.level.*;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.fml.*;
import org.junit.jupiter.api.Test;
import ru.ixbetor.spiritway.config.*;

/** Companion mods declared present: the compat line, Boarfolk loot, RPG XP, the Luck bridge, the minimap space. */
class CompatTest {
    /**
     * All three mod ids are declared and undeclared together.
     */
    static final String[] MODS = {ModCompat.IXBETOR_RPG, ModCompat.BOARFOLK, ModCompat.SPIRIT_WAY};

    /** Restores the mod list, the compat state and the loaded tables after the run. */
    static void withMods(Runnable run) {
        // stderr is kept here because the test bodies may redirect it to capture the compat line.
        PrintStream err = System.err;
        ModList.declare(MODS);
        try {
            run.run();
        } finally {
            System.setErr(err);
            ModList.undeclare(MODS);
            // Resolving again after the undeclare brings the compat flags back in line with the
            // restored list.
            ModCompat.resolve();
            // Tables loaded while the mods were declared are dropped so later loads go through the
            // listeners again.
            TestHost.server().m_278653_().clear();
        }
    }

    static void set(String key, double value) {
        ServerConfig.SPEC.set("compat." + key, value);
        // The spec is reloaded so the code under test reads the new value.
        StandInLoader.reloadConfig(ServerConfig.SPEC);
    }

    static LootTable load(String path) {
        LootTable table = new LootTable();
        // The table starts with no pools, so whatever it holds afterwards was added by the event's
        // listeners.
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("boarfolk", path), table));
        return table;
    }

    @Test
    void companionModsPresent() {
        ServerPlayer p = TestHost.freshPlayer();
        withMods(() -> {
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            // The auto-flushing stream captures what resolve() prints to stderr.
            System.setErr(new PrintStream(log, true));
            ModCompat.resolve();
            assertTrue(log.toString().contains("Compat: yurussrpg, boarfolk, spiritway"), log.toString());

            // The table is fetched through the server's table manager, so the loot is added on the
            // normal load path.
            LootTable house = TestHost.server().m_278653_().m_278676_(new ResourceLocation("boarfolk", "chests/boarhold_house"));
            var tackle = List.of(ModItems.RODS.get(RodTier.WILLOW).get(), ModItems.RODS.get(RodTier.BAMBOO).get(),
                    ModItems.BAITS.get(BaitType.WORM).get(), ModItems.BAITS.get(BaitType.GRASSHOPPER).get(),
                    ModItems.BAITS.get(BaitType.BREAD).get(), ModItems.JOURNAL.get());
            RandomSource random = RandomSource.m_216335_(3);
            List<ItemStack> got = new ArrayList<>();
            // With 40 rolls at seed 3 the house yields at least one item but fewer than 40, so the
            // pool does not give an item on every roll.
            for (int i = 0; i < 40; i++) got.addAll(house.roll(random));
            assertTrue(got.size() > 0 && got.size() < 40);
            // Every item rolled must be one of the six tackle items listed above.
            got.forEach(s -> assertTrue(tackle.contains(s.m_41720_()), s.toString()));

            // A player with no XP entry counts as 0.
            long before = LevelUpService.XP.getOrDefault(p.m_20148_(), 0L);
            int epic = FishData.indexOf("glacier_char");
            FishingRewards.deliver(p, new CustomFishingHook(p, p.m_9236_(), RodStats.VANILLA, ""), epic, true, false);
            ItemStack fish = p.m_150109_().m_8020_(0);
            assertEquals(ModItems.rawFor(epic), fish.m_41720_());
            // An epic catch gives 45 XP, times 3, times 2 when the catch is a trophy: 270 for a
            // trophy and 135 otherwise.
            assertEquals(45 * 3 * (CatchData.trophy(fish) ? 2 : 1), LevelUpService.XP.get(p.m_20148_()) - before);
            p.m_9236_().entitiesOf(ExperienceOrb.class).forEach(Entity::m_146870_);

            p.m_21051_(Attributes.f_22286_).m_22100_(2);
            // An attribute value of 2 gives a bonus of 2.
            assertEquals(2, FishingLuck.bonus(p));
            // On a 480x270 screen the reserved rectangle is the top-right one the overlay test
            // also expects.
            assertArrayEquals(new int[]{338, 2, 478, 142}, MinimapSpace.reserved(480, 270));
        });
    }

    @Test
    void boarholdPoolsOnlyWithBoarfolk() {
        TestHost.server();
        // Before withMods, Boarfolk is absent and the house table gets no pools.
        assertTrue(load("chests/boarhold_house").pools().isEmpty());
        withMods(() -> {
            ModCompat.resolve();
            // Boarfolk tables other than the boarhold ones stay untouched.
            assertTrue(load("chests/other").pools().isEmpty());
            LootTable chief = load("chests/boarhold_chieftain");
            assertNotNull(chief.getPool("yurussfishing_chieftain_tackle"));
            RandomSource random = RandomSource.m_216335_(5);
            // Every one of the 20 rolls of the chieftain table must give exactly one item.
            for (int i = 0; i < 20; i++) assertEquals(1, chief.roll(random).size());
        });
    }

    @Test
    void rpgXpByRarityBonusesAndScale() {
        ServerPlayer p = TestHost.freshPlayer();
        try {
            RpgProgression.awardCatch(p, FishRarity.EPIC, false, false, false);
            assertEquals(45, LevelUpService.XP.get(p.m_20148_()));
            RpgProgression.awardCatch(p, FishRarity.RARE, true, true, true);
            set("rpgXpScale", 0.1);
            RpgProgression.awardCatch(p, FishRarity.COMMON, false, false, false);
            RpgProgression.awardCatch(p, FishRarity.MYTHIC, false, false, false);
            set("rpgXpScale", 0);
            RpgProgression.awardCatch(p, FishRarity.MYTHIC, true, true, true);
            // The total is 45 from the epic, 180 from the rare with all three bonuses, 22 from the
            // common and the mythic at scale 0.1, and nothing from the mythic at scale 0.
            assertEquals(45 + 180 + 22, LevelUpService.XP.get(p.m_20148_()));
        } finally {
            set("rpgXpScale", 1);
        }
    }

    @Test
    void luckFlooredCappedAndOff() {
        ServerPlayer p = TestHost.freshPlayer();
        var luck = p.m_21051_(Attributes.f_22286_);
        luck.m_22100_(2.9);
        // The bonus is floored, so 2.9 gives 2.
        assertEquals(2, FishingLuck.bonus(p));
        luck.m_22100_(9);
        // A value of 9 is capped at 3.
        assertEquals(3, FishingLuck.bonus(p));
        luck.m_22100_(-4);
        // A negative value gives 0, not a penalty.
        assertEquals(0, FishingLuck.bonus(p));
        luck.m_22100_(9);
        set("externalLuckScale", 0);
        try {
            // With the scale at 0 the bonus is 0 even though the attribute is still at 9.
            assertEquals(0, FishingLuck.bonus(p));
        } finally {
            set("externalLuckScale", 1);
        }
    }

    @Test
    void minimapCornersAndWhenNothingIsReserved() {
        TestHost.server();
        var c = SpiritWayConfig.CLIENT;
        var options = Minecraft.m_91087_().f_91066_;
        // The current size and corner are saved so the finally block can put them back.
        int size = c.minimapSize.value;
        var corner = c.minimapCorner.value;
        try {
            c.minimapSize.value = 64;
            c.minimapCorner.value = SpiritWayConfig.MinimapCorner.TOP_LEFT;
            // The minimap is 64 px with an 8 px margin and a 6 px pad, so the rectangle runs from
            // 8 - 6 = 2 to 8 + 64 + 6 = 78.
            assertArrayEquals(new int[]{2, 2, 78, 78}, MinimapSpace.reserved(480, 270));
            c.minimapCorner.value = SpiritWayConfig.MinimapCorner.BOTTOM_RIGHT;
            // In the bottom-right corner on 480x270 this gives x from 480 - 8 - 64 - 6 = 402 to
            // 478 and y from 270 - 78 = 192 to 268.
            assertArrayEquals(new int[]{402, 192, 478, 268}, MinimapSpace.reserved(480, 270));
            options.f_92062_ = true;
            // When f_92062_ is set, nothing is reserved and the method returns null.
            assertNull(MinimapSpace.reserved(480, 270));
            options.f_92062_ = false;
            c.minimapEnabled.value = false;
            // Nothing is reserved when the minimap is disabled either.
            assertNull(MinimapSpace.reserved(480, 270));
        } finally {
            c.minimapSize.value = size;
            c.minimapCorner.value = corner;
            c.minimapEnabled.value = true;
            options.f_92062_ = false;
        }
    }
}
