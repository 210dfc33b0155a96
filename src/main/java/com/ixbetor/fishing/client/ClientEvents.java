/*
 * Hooks the client into Forge's two event buses. ModBus does one-time registration: the minigame
 * overlay above the hotbar, the HOOK and JOURNAL key mappings, the bobber renderer, and (queued
 * during client setup) item properties and the tackle screen factory. ForgeBus runs on every
 * client tick. It advances ClientMinigame, sends a hook attempt when HOOK is first pressed during
 * an active minigame, and opens the journal for each JOURNAL press. It also clears a movement
 * input flag while HOOK is held in the minigame.
 */
package com.ixbetor.fishing.client;

import com.ixbetor.fishing.client.overlay.MinigameOverlay;
import com.ixbetor.fishing.client.screen.JournalScreen;
import com.ixbetor.fishing.client.screen.TackleScreen;
import com.ixbetor.fishing.network.ModNetwork;
import com.ixbetor.fishing.network.packet.C2SHookAttemptPacket;
import com.ixbetor.fishing.network.packet.C2SOpenJournalPacket;
import com.ixbetor.fishing.registry.ModEntities;
import com.ixbetor.fishing.registry.ModMenus;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Client event wiring: GUI overlay, keybinds, renderers, screens and input. */
public final class ClientEvents {
    private ClientEvents() {
    }

    @Mod.EventBusSubscriber(modid = "yurussfishing", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {
        private ModBus() {
        }

        @SubscribeEvent
        public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
            event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "fishing_minigame", MinigameOverlay.INSTANCE);
        }

        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(KeyBindings.HOOK);
            event.register(KeyBindings.JOURNAL);
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.BOBBER.get(), BobberRenderer::new);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers these registrations to the main thread, since setup events may
            // run in parallel.
            event.enqueueWork(() -> {
                ModItemProperties.register();
                MenuScreens.m_96206_(ModMenus.TACKLE.get(),
                        (menu, inventory, title) -> new TackleScreen(menu, inventory, title));
            });
        }
    }

    @Mod.EventBusSubscriber(modid = "yurussfishing", value = Dist.CLIENT)
    public static final class ForgeBus {
        /**
         * The HOOK state from the previous tick, used to spot a new press; it is reset to false
         * whenever there is no player or level.
         */
        private static boolean hookHeld;

        private ForgeBus() {
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the END phase is handled, so each tick is processed once.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null) {
                hookHeld = false;
                return;
            }
            // The minigame advances before the key check, so isActive and sliderPosition reflect
            // this tick.
            ClientMinigame.clientTick();
            boolean down = KeyBindings.HOOK.m_90857_();
            // A packet goes out only on the tick the key changes from up to down; holding the key
            // sends nothing more. The packet carries m_46467_ cast to int and the slider position
            // at partial tick 0.
            if (down && !hookHeld && ClientMinigame.isActive()) {
                ModNetwork.sendToServer(new C2SHookAttemptPacket(
                        (int) mc.f_91073_.m_46467_(), ClientMinigame.sliderPosition(0.0F)));
            }
            hookHeld = down;

            // The loop repeats for as long as m_90859_ reports a press, so two presses in one tick
            // send two packets and open two screens.
            while (KeyBindings.JOURNAL.m_90859_()) {
                ModNetwork.sendToServer(new C2SOpenJournalPacket());
                mc.m_91152_(new JournalScreen());
            }
        }

        @SubscribeEvent
        public static void onMovementInput(MovementInputUpdateEvent event) {
            // While the minigame is active and HOOK is held, f_108572_ is cleared for this input
            // update.
            if (ClientMinigame.isActive() && KeyBindings.HOOK.m_90857_()) {
                event.getInput().f_108572_ = false;
            }
        }
    }
}
