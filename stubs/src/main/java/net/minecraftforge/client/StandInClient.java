// Stand-in host hook (no Forge counterpart): posts the client registration events (keys, overlays, renderers) on a mod bus.
package net.minecraftforge.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.eventbus.api.IEventBus;

public final class StandInClient {
    public static void fireRegistration(IEventBus modBus, String modId) {
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        modBus.post(new RegisterGuiOverlaysEvent(ForgeGui.OVERLAYS, modId));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }
}
