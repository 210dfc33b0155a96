// Stand-in for Mojang's RenderSystem (com.mojang.blaze3d.systems): no GPU; only the shader colour is kept for drawn records.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static final float[] SHADER_COLOR = {1F, 1F, 1F, 1F};

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r; SHADER_COLOR[1] = g; SHADER_COLOR[2] = b; SHADER_COLOR[3] = a;
    }
}
