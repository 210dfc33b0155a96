// Stand-in for Minecraft's client (net.minecraft.client.Minecraft): level, player, screen, toasts, sounds, font, options, a client tick (with the blocks' animate tick).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final ToastComponent toasts = new ToastComponent(this);
    private final SoundManager sounds = new SoundManager();
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(f_91066_);
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public final ForgeGui gui = new ForgeGui(this);
    public int guiWidth = 480, guiHeight = 270;
    public long millis;
    public Input lastInput;

    public static Minecraft m_91087_() { return instance == null ? instance = new Minecraft() : instance; }

    public static Minecraft reset() { return instance = new Minecraft(); }

    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        f_91080_ = screen;
        // Setting null with no level or with a dead player just clears the screen here; Minecraft
        // would open the title screen or the death screen instead.
        if (old != null && old != screen) old.m_7861_();
        if (screen != null) { KeyMapping.releaseAll(); screen.m_6575_(this, guiWidth, guiHeight); }
    }

    public ToastComponent m_91300_() { return toasts; }

    public SoundManager m_91106_() { return sounds; }

    public void tick() {
        millis += 50;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        lastInput = null;
        if (f_91074_ != null) {
            lastInput = new Input();
            // Only jumping is filled in; Minecraft's keyboard input also sets the movement keys,
            // sneaking and the forward and left impulses.
            lastInput.f_108572_ = f_91066_.keyJump.m_90857_();
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, lastInput));
        }
        if (f_91073_ != null && f_91074_ != null) animateTick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** ClientLevel.animateTick: 667 times, a random block within 16 and one within 32 of the player get
     * their animate tick in the client level. The stand-in's client level holds no blocks, so they are
     * read from the level of the local server player, which does. */
    private void animateTick() {
        MinecraftServer server = MinecraftServer.current();
        ServerPlayer sp = server == null ? null : server.localServerPlayer();
        if (sp == null) return;
        BlockPos at = f_91074_.m_20183_();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int i = 0; i < 667; i++) {
            animateTick(sp.m_9236_(), at, 16, pos);
            animateTick(sp.m_9236_(), at, 32, pos);
        }
    }

    private void animateTick(Level blocks, BlockPos at, int range, BlockPos.MutableBlockPos pos) {
        RandomSource random = f_91073_.f_46441_;
        pos.m_122178_(at.m_123341_() + random.m_188503_(range) - random.m_188503_(range),
                at.m_123342_() + random.m_188503_(range) - random.m_188503_(range),
                at.m_123343_() + random.m_188503_(range) - random.m_188503_(range));
        BlockState state = blocks.m_8055_(pos);
        // Only the block's animate tick runs here; Minecraft's doAnimateTick also animates the
        // fluid state and spawns the biome's ambient particles.
        state.m_60734_().m_214162_(state, f_91073_, pos, random);
    }

    public GuiGraphics renderGui(float partialTick) {
        GuiGraphics g = new GuiGraphics(guiWidth, guiHeight);
        if (!f_91066_.f_92062_) gui.render(g, partialTick);
        return g;
    }

    public GuiGraphics renderScreen(int mouseX, int mouseY, float partialTick) {
        GuiGraphics g = new GuiGraphics(guiWidth, guiHeight);
        if (f_91080_ != null) f_91080_.m_88315_(g, mouseX, mouseY, partialTick);
        return g;
    }

    public GuiGraphics renderToasts() {
        GuiGraphics g = new GuiGraphics(guiWidth, guiHeight);
        toasts.render(g, millis);
        return g;
    }
}
