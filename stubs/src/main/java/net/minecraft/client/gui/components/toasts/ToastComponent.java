// Stand-in for Minecraft's ToastComponent (net.minecraft.client.gui.components.toasts): toasts stacked top-right, each told the ms since it first showed; HIDE drops it.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ToastComponent {
    private final Minecraft minecraft;
    public final List<Toast> toasts = new ArrayList<>();
    private final Map<Toast, Long> shownAt = new IdentityHashMap<>();

    public ToastComponent(Minecraft minecraft) { this.minecraft = minecraft; }

    public void m_94922_(Toast toast) { toasts.add(toast); }

    public Minecraft m_94929_() { return minecraft; }

    /**
     * Every queued toast shows at once, without the slide animation or the limit on visible slots
     * that Minecraft's ToastComponent has.
     */
    public void render(GuiGraphics g, long nowMillis) {
        int y = 0;
        for (Toast t : List.copyOf(toasts)) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(g.width - t.m_7828_(), y, 800);
            boolean hide = t.m_7172_(g, this, nowMillis - shownAt.computeIfAbsent(t, k -> nowMillis)) == Toast.Visibility.HIDE;
            g.m_280168_().m_85849_();
            if (hide) toasts.remove(t);
            else y += t.m_94899_();
        }
    }
}
