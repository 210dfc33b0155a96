// Stand-in for Forge's RegisterGuiOverlaysEvent (net.minecraftforge.client.event): inserts a mod's overlay into the ordered list.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final List<NamedGuiOverlay> overlays;
    private final String modId;

    public RegisterGuiOverlaysEvent(List<NamedGuiOverlay> overlays, String modId) { this.overlays = overlays; this.modId = modId; }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        int i = 0;
        while (!overlays.get(i).id().equals(other)) i++;
        overlays.add(i + 1, new NamedGuiOverlay(new ResourceLocation(modId, id), overlay));
    }
}
