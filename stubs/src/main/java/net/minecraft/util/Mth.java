// Stand-in for Minecraft's Mth (net.minecraft.util): the math helpers the mod and host call.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** sin (float) */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    /** cos (float) */
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    /** sqrt (float) */
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    /** atan2 */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /** clamp (float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** lerp (float) */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    /** lerp (double) */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
}
