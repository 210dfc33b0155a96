// Stand-in for Minecraft's AbstractContainerScreen (net.minecraft.client.gui.screens.inventory): centred image, slots, hovered slot, labels, clicks, close.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176, f_97727_ = 166, f_97731_ = 72, f_97735_, f_97736_;
    protected final T f_97732_;
    protected final Component f_169604_ = Component.m_237115_("container.inventory");
    protected Slot f_97734_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); this.f_97732_ = menu; }

    protected void m_7856_() { f_97735_ = (f_96543_ - f_97726_) / 2; f_97736_ = (f_96544_ - f_97727_) / 2; }

    public T m_6262_() { return f_97732_; }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        f_97734_ = slotAt(mouseX, mouseY);
        for (Slot s : f_97732_.f_38839_) g.m_280203_(s.m_7993_(), s.f_40220_, s.f_40221_);
        if (f_97734_ != null) g.m_280509_(f_97734_.f_40220_, f_97734_.f_40221_, f_97734_.f_40220_ + 16, f_97734_.f_40221_ + 16, 0x80FFFFFF);
        m_280003_(g, mouseX, mouseY);
        g.m_280203_(f_97732_.m_142621_(), mouseX - f_97735_ - 8, mouseY - f_97736_ - 8);
        g.m_280168_().m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(f_96547_, f_96539_, 8, 6, 0x404040, false);
        g.m_280614_(f_96547_, f_169604_, 8, f_97731_, 0x404040, false);
    }

    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {
        if (f_97732_.m_142621_().m_41619_() && f_97734_ != null && f_97734_.m_6657_()) g.m_280153_(f_96547_, f_97734_.m_7993_(), mouseX, mouseY);
    }

    /**
     * Takes the first slot within a pixel of its 16×16 square, testing every slot; Minecraft also
     * skips slots that are not active.
     */
    private Slot slotAt(double mx, double my) {
        for (Slot s : f_97732_.f_38839_) {
            double x = mx - f_97735_ - s.f_40220_, y = my - f_97736_ - s.f_40221_;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) return s;
        }
        return null;
    }

    /**
     * Sends only plain pickup or shift quick-move clicks; Minecraft also handles drags, double
     * clicks, throws and clones.
     */
    public boolean m_6375_(double mx, double my, int button) {
        if (super.m_6375_(mx, my, button)) return true;
        Slot s = slotAt(mx, my);
        boolean outside = mx < f_97735_ || my < f_97736_ || mx >= f_97735_ + f_97726_ || my >= f_97736_ + f_97727_;
        if (s == null && !outside) return false;
        int id = s == null ? -999 : f_97732_.f_38839_.indexOf(s);
        f_96541_.gameMode.click(f_97732_, id, button, s != null && shiftDown ? ClickType.QUICK_MOVE : ClickType.PICKUP, f_96541_.f_91074_);
        return true;
    }

    public void m_7379_() { f_96541_.gameMode.close(f_97732_); super.m_7379_(); }

    public void m_7861_() { if (f_96541_.f_91074_ != null) f_97732_.m_6877_(f_96541_.f_91074_); }

    public boolean m_7043_() { return false; }
}
