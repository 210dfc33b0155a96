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
    /** clamp (int) */
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    /** clamp (double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** lerp (float) */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    /** lerp (double) */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    /** floor (double) */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    /** floor (float) */
    public static int m_14143_(float v) { return (int) Math.floor(v); }
    /** ceil (double) */
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    /** abs (float) */
    public static float m_14154_(float v) { return Math.abs(v); }
    /** square (double) */
    public static double m_144952_(double v) { return v * v; }
    /** wrapDegrees (float) */
    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
