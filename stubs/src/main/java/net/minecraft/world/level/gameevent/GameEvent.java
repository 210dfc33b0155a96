// Stand-in for Minecraft's GameEvent (net.minecraft.world.level.gameevent): a named event (vibrations are not simulated).
package net.minecraft.world.level.gameevent;

public record GameEvent(String m_157821_) {
    public static final GameEvent f_223697_ = new GameEvent("item_interact_finish");
    public static final GameEvent f_223698_ = new GameEvent("item_interact_start");
}
