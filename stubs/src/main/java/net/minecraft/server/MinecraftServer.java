// Stand-in for Minecraft's MinecraftServer (net.minecraft.server): the single-player server in this
// process: the overworld, nether and end levels, the player list, ticking, the datapack reload (Forge's
// AddReloadListenerEvent and OnDatapackSyncEvent), login / logout / respawn, and the local client's
// level and player (kept in step with the server: time, weather, position, inventory, fishing hook).
package net.minecraft.server;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private static MinecraftServer current;

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();
    @Nullable private ServerPlayer localPlayer;
    private int tickCount;
    private final LootDataManager lootData = new LootDataManager();
    /** Stand-in: where players appear at login and respawn (feet position). */
    public BlockPos spawnPos = new BlockPos(0, 64, 0);

    public MinecraftServer() {
        for (ResourceKey<Level> key : new ResourceKey[]{Level.f_46428_, Level.f_46429_, Level.f_46430_}) {
            levels.put(key, new ServerLevel(this, key));
        }
        current = this;
    }

    /** Stand-in: the running server (the last one made), or null. */
    @Nullable
    public static MinecraftServer current() { return current; }

    /** Stand-in: stops this server; the local client loses its level and player. */
    public void close() {
        if (current == this) current = null;
        if (localPlayer != null) detachClient();
    }

    // ---- levels / players ----
    /** overworld */
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public ServerLevel overworld() { return m_129783_(); }
    public PlayerList getPlayerList() { return playerList; }
    /** getLootData */
    public LootDataManager m_278653_() { return lootData; }

    /** Stand-in: the server player of the local client (the sender of to-server packets). */
    @Nullable
    public ServerPlayer localServerPlayer() { return localPlayer; }

    // ---- tick ----
    /** Stand-in tick: every level ticks (with its entities and players), then the client is brought in step. */
    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels.values()) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        syncClient();
    }

    /** Stand-in: ticks n times. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    // ---- datapack reload ----
    /** Posts AddReloadListenerEvent, runs each listener added over the classpath data (data/...), then
     * posts OnDatapackSyncEvent for all players. */
    public void reloadResources() {
        lootData.clear();
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        for (PreparableReloadListener listener : event.getListeners()) {
            listener.reloadNow(ResourceManager.classpath(), ProfilerFiller.EMPTY);
        }
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, null));
    }

    // ---- login / logout / respawn ----
    /** Creates the player in the overworld (restoring what it saved at logout), adds it, gives the
     * first player a local client (ClientLevel + LocalPlayer in Minecraft), posts PlayerLoggedInEvent,
     * then OnDatapackSyncEvent for that player. */
    public ServerPlayer login(String name) {
        ServerLevel level = overworld();
        ServerPlayer player = new ServerPlayer(this, level, name);
        CompoundTag saved = savedPlayers.get(player.m_20148_());
        if (saved != null) player.m_20258_(saved);
        else player.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0.0f, 0.0f);
        playerList.add(player);
        level.m_7967_(player);
        if (localPlayer == null) attachClient(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, player));
        return player;
    }

    /** Posts PlayerLoggedOutEvent, saves the player's data (with its capabilities) for the next login
     * and takes it out of the list and level; the local client is dropped with its player. */
    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savedPlayers.put(player.m_20148_(), player.m_20240_(new CompoundTag()));
        player.m_6915_();
        playerList.remove(player);
        player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        player.m_9236_().detach(player);
        if (player == localPlayer) detachClient();
    }


    /** Respawn after death: the old player is removed first (its capabilities invalidated), then a new
     * server player is made and PlayerEvent.Clone is posted, and the new player replaces the old one. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerLevel level = overworld();
        old.m_6915_();
        old.m_142687_(Entity.RemovalReason.DISCARDED);
        old.m_9236_().detach(old);
        ServerPlayer player = new ServerPlayer(this, level, old.m_6302_());
        player.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0.0f, 0.0f);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        playerList.replace(old, player);
        level.m_7967_(player);
        if (old == localPlayer) {
            localPlayer = player;
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null) {
                if (mc.f_91074_ != null) mc.f_91073_.detach(mc.f_91074_);
                LocalPlayer lp = new LocalPlayer(mc.f_91073_, player.m_6302_());
                mc.f_91073_.m_7967_(lp);
                mc.f_91074_ = lp;
            }
            syncClient();
        }
        return player;
    }

    // ---- the local client ----
    private void attachClient(ServerPlayer player) {
        localPlayer = player;
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel clientLevel = new ClientLevel(player.m_9236_().m_46472_());
        LocalPlayer lp = new LocalPlayer(clientLevel, player.m_6302_());
        clientLevel.m_7967_(lp);
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = lp;
        MultiPlayerGameMode.serverSide = new MultiPlayerGameMode.ServerSide() {
            @Override
            public void clicked(AbstractContainerMenu clientMenu, int slotId, int button, ClickType type) {
                ServerPlayer sp = localPlayer;
                if (sp != null && sp.f_36096_ != null && sp.f_36096_.f_38840_ == clientMenu.f_38840_) {
                    sp.f_36096_.m_150399_(slotId, button, type, sp);
                }
            }

            @Override
            public void closed(AbstractContainerMenu clientMenu) {
                ServerPlayer sp = localPlayer;
                if (sp != null && sp.f_36096_ != null && sp.f_36096_.f_38840_ == clientMenu.f_38840_) sp.m_6915_();
            }
        };
        syncClient();
    }

    private void detachClient() {
        localPlayer = null;
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        MultiPlayerGameMode.serverSide = null;
    }

    /** Stand-in for the open-screen packet: builds the client menu of the same type and id over the
     * local player's inventory and shows its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void showMenuOnClient(AbstractContainerMenu menu, Component title) {
        LocalPlayer lp = Minecraft.m_91087_().f_91074_;
        if (lp == null) return;
        syncClient();
        MenuType type = menu.m_6772_();
        AbstractContainerMenu clientMenu = type.m_39985_(menu.f_38840_, lp.m_150109_());
        lp.f_36096_ = clientMenu;
        MenuScreens.create(type, clientMenu, lp.m_150109_(), title);
    }

    /** Stand-in for the server-to-client updates: the client level's time and weather, and the local
     * player's position, rotation, selected slot, inventory (changed slots only) and fishing hook. */
    public void syncClient() {
        ServerPlayer sp = localPlayer;
        Minecraft mc = Minecraft.m_91087_();
        if (sp == null) return;
        if (mc.f_91073_ != null) mc.f_91073_.copyTimeAndWeather(sp.m_9236_());
        LocalPlayer lp = mc.f_91074_;
        if (lp == null) return;
        lp.f_19854_ = sp.f_19854_; lp.f_19855_ = sp.f_19855_; lp.f_19856_ = sp.f_19856_;
        lp.m_6034_(sp.m_20185_(), sp.m_20186_(), sp.m_20189_());
        lp.m_146922_(sp.m_146908_()); lp.m_146926_(sp.m_146909_());
        lp.f_20883_ = sp.f_20883_; lp.f_20884_ = sp.f_20884_;
        lp.m_20260_(sp.m_6144_());
        Inventory from = sp.m_150109_(), to = lp.m_150109_();
        to.f_35977_ = from.f_35977_;
        for (int i = 0; i < from.m_6643_(); i++) {
            if (!ItemStack.m_41728_(from.m_8020_(i), to.m_8020_(i))) to.m_6836_(i, from.m_8020_(i).m_41777_());
        }
        lp.f_36083_ = sp.f_36083_;
        if (sp.f_36096_ == null) lp.f_36096_ = null;
    }

    /** Stand-in: the levels by dimension. */
    public Collection<ServerLevel> levels() { return levels.values(); }
}
