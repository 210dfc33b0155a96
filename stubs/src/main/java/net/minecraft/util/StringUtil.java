// Stand-in for Minecraft's StringUtil (net.minecraft.util): string helpers the mod calls.
package net.minecraft.util;

public final class StringUtil {
    private StringUtil() {}

    /** formatTickDuration: ticks as "m:ss". */
    public static String m_14404_(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;
    }

}
