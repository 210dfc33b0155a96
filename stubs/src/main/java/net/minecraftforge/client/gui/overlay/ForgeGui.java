// Stand-in for Forge's ForgeGui (net.minecraftforge.client.gui.overlay): the ordered HUD overlays (vanilla first) and their drawing.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ForgeGui {
    public static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();
    private final Minecraft minecraft;

    static {
        // Vanilla overlays draw nothing here; in Forge each draws its own vanilla HUD part.
        for (VanillaGuiOverlay v : VanillaGuiOverlay.values()) OVERLAYS.add(new NamedGuiOverlay(v.id(), (gui, g, p, w, h) -> {}));
    }

    public ForgeGui(Minecraft minecraft) { this.minecraft = minecraft; }


    public void render(GuiGraphics g, float partialTick) { for (NamedGuiOverlay o : OVERLAYS) o.overlay().render(this, g, partialTick, g.width, g.height); }
}
