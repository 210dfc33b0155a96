package com.ixbetor.fishing.journal;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

/** The journal's rules: first catch, best record, streaks, NBT round trip, stats defaults. */
class JournalRulesTest {

    /**
     * Checks the journal rules: a first catch is reported once per species, best records are
     * chosen by weight then size, escapes end streaks, and state round-trips through NBT.
     * Deserializing replaces the journal's state rather than merging into it, and a missing
     * firstCatch key means no catch yet.
     */
    @Test
    void firstCatchIsReportedOncePerSpeciesAndAStoredZeroCountIsNotDiscovered() {
        FishingJournal j = new FishingJournal();
        // recordCatch returns true only for the first catch of a species.
        assertTrue(j.recordCatch("perch", 20, 1, "b", 1, false, 0, false));
        assertFalse(j.recordCatch("perch", 20, 1, "b", 1, false, 0, false));
        assertTrue(j.recordCatch("carp", 20, 1, "b", 1, false, 1, false));
        assertEquals(2, j.caughtCount("perch"));
        CompoundTag counts = new CompoundTag();
        counts.m_128405_("eel", 0);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("counts", counts);
        // Loading the tag replaces all earlier state, so perch, absent from the tag, is forgotten.
        j.deserializeNBT(tag);
        // A species stored with a count of 0 does not count as discovered.
        assertFalse(j.isDiscovered("eel"));
        assertFalse(j.isDiscovered("perch"));
        // The eel's next catch is therefore reported as a first catch.
        assertTrue(j.recordCatch("eel", 20, 1, "b", 1, false, 0, false));
    }

    @Test
    void bestRecordGoesByWeightThenSizeAndATieKeepsTheOlder() {
        FishingJournal j = new FishingJournal();
        j.recordCatch("pike", 28, 2.0f, "old", 1, false, 0, false);
        // With equal weight, the larger size wins: 30 beats 28.
        j.recordCatch("pike", 30, 2.0f, "a", 2, false, 0, false);
        assertEquals(30f, j.best("pike").sizeCm());
        j.recordCatch("pike", 40, 1.9f, "b", 3, false, 0, false);
        // 40 cm at 1.9 kg loses on weight, and an exact tie with 30 cm and 2.0 kg keeps the older
        // record, a.
        j.recordCatch("pike", 30, 2.0f, "c", 4, true, 0, false);
        assertEquals(new CatchRecord("pike", 30, 2.0f, "a", 2, false), j.best("pike"));
        // A heavier fish wins whatever its size, and heaviestSpecies follows it.
        j.recordCatch("pike", 10, 2.5f, "d", 5, false, 0, false);
        assertEquals(2.5f, j.best("pike").weightKg());
        assertEquals("pike", j.stats().heaviestSpecies);
    }

    @Test
    void anEscapeEndsTheStreakButKeepsTheLongest() {
        FishingJournal j = new FishingJournal();
        for (int i = 0; i < 3; i++) j.recordCatch("perch", 20, 1, "b", 1, false, 0, false);
        // A null argument is accepted.
        j.recordEscape(null);
        j.recordCatch("perch", 20, 1, "b", 1, false, 0, false);
        JournalStats s = j.stats();
        // The escape resets the streak, so one catch after it makes the streak 1, while the
        // longest stays 3.
        assertEquals(1, s.currentStreak);
        assertEquals(3, s.longestStreak);
        assertEquals(1, s.escapes);
        assertEquals(4, s.totalCatches);
    }

    @Test
    void nbtRoundTripRestoresEverythingAndDropsWhatTheTagLacks() {
        FishingJournal j = new FishingJournal();
        j.recordCast();
        j.recordCatch("perch", 21.5f, 1.25f, "river", 0, true, 2, false);
        j.recordCatch("boot", 30, 0.5f, "river", 3, false, 6, true);
        j.recordEscape(null);
        j.recordFragment(2);
        j.recordSetCompleted();
        j.addFishingTime(2400);
        CompoundTag tag = j.serializeNBT();
        FishingJournal back = new FishingJournal();
        back.recordCatch("carp", 20, 9, "b", 1, false, 0, false);
        // back already holds a carp, which deserializing drops.
        back.deserializeNBT(tag);
        // Serializing the loaded journal gives back the identical tag.
        assertEquals(tag, back.serializeNBT());
        assertFalse(back.isDiscovered("carp"));
        assertNull(back.best("carp"));
        assertEquals(new CatchRecord("perch", 21.5f, 1.25f, "river", 0, true), back.best("perch"));
        JournalStats s = back.stats();
        // The perch was caught at time 0, and that 0 survives the round trip.
        assertEquals(0, s.firstCatchTime);
        // The rarity-2 perch is counted in byRarity[2], and the boot flagged as junk is counted in
        // junkCollected.
        assertEquals(1, s.byRarity[2]);
        assertEquals(1, s.junkCollected);
        assertEquals("perch", s.heaviestSpecies);
        assertEquals(2400, s.timeFishingTicks);
        assertEquals(0, s.byRarity[0]);
    }

    @Test
    void statsLoadOfAMissingFirstCatchMeansNoneYet() {
        JournalStats s = new JournalStats();
        s.firstCatchTime = 7;
        s.load(new CompoundTag());
        // A tag without firstCatch resets the value to -1, meaning none yet; an explicit 0 below
        // is kept as a real time.
        assertEquals(-1L, s.firstCatchTime);
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("firstCatch", 0L);
        s.load(tag);
        assertEquals(0L, s.firstCatchTime);
    }
}
