// Stand-in for Minecraft's SmokerScreen (net.minecraft.client.gui.screens.inventory): the smoker's container screen, under the title it is given.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.SmokerMenu;

public class SmokerScreen extends AbstractContainerScreen<SmokerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/smoker.png");

    public SmokerScreen(SmokerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

    /**
     * Blits only the background; Minecraft also draws the fuel flame and cooking-progress arrow
     * here.
     */
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        g.m_280163_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, 256, 256);
    }
}
