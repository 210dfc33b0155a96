// Stand-in for Minecraft's OverlayTexture (net.minecraft.client.renderer.texture): NO_OVERLAY packed (0, 10).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;
}
