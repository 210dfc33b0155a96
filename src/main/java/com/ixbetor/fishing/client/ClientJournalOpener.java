package com.ixbetor.fishing.client;

import com.ixbetor.fishing.client.screen.JournalScreen;

import net.minecraft.client.Minecraft;

/**
 * Client-side only opener for the journal screen.
 */
public final class ClientJournalOpener {
    /**
     * Private constructor: this class only holds a static opener.
     */
    private ClientJournalOpener() {}

    /**
     * Each call builds a new JournalScreen, so no screen state carries over between openings.
     */
    public static void open() {
        Minecraft.m_91087_().m_91152_(new JournalScreen());
    }
}
