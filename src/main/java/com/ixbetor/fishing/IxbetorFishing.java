/*
 * Builds the mod at load time. The constructor hands each deferred register to the mod event bus,
 * registers the client and server config specs and the network channel, and adds mod-bus listeners
 * for common setup and capability registration. It then subscribes the static handler classes to
 * the Forge bus. It also adds three listeners that give each Player a journal capability, copy
 * that journal when the player entity is cloned, and push it to the client at login. id builds the
 * yurussfishing resource locations these listeners use.
 */
package com.ixbetor.fishing;

import com.ixbetor.fishing.compat.ModCompat;
import com.ixbetor.fishing.compat.boarfolk.BoarholdLoot;
import com.ixbetor.fishing.config.ClientConfig;
import com.ixbetor.fishing.config.ServerConfig;
import com.ixbetor.fishing.effect.TravellersFillHandler;
import com.ixbetor.fishing.fish.FishDataEvents;
import com.ixbetor.fishing.fishing.VanillaRodCompat;
import com.ixbetor.fishing.journal.FishingJournal;
import com.ixbetor.fishing.journal.IFishingJournal;
import com.ixbetor.fishing.journal.JournalAccess;
import com.ixbetor.fishing.network.ModNetwork;
import com.ixbetor.fishing.network.packet.S2CJournalSyncPacket;
import com.ixbetor.fishing.registry.ModBlockEntities;
import com.ixbetor.fishing.registry.ModBlocks;
import com.ixbetor.fishing.registry.ModCreativeTabs;
import com.ixbetor.fishing.registry.ModEffects;
import com.ixbetor.fishing.registry.ModEntities;
import com.ixbetor.fishing.registry.ModItems;
import com.ixbetor.fishing.registry.ModMenus;
import com.ixbetor.fishing.registry.ModSounds;
import com.ixbetor.fishing.sets.SetBonusHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point: wires the registers, configs, network channel, Forge-bus handlers and the
 * journal capability.
 */
@Mod("yurussfishing")
public final class IxbetorFishing {

    public static final Logger LOGGER = LoggerFactory.getLogger("yurussfishing");

    public IxbetorFishing() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // ModBlocks first: loading it adds its block items to ModItems.ITEMS before the item
        // registry fires.
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModEntities.register(modBus);
        ModBlockEntities.register(modBus);
        ModMenus.register(modBus);
        ModEffects.register(modBus);
        ModSounds.register(modBus);
        ModCreativeTabs.register(modBus);

        // A CLIENT config is read on each client, while a SERVER config is kept per world and
        // synced to joining clients.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        // Sets up the channel that syncJournal, JournalItem and both journal packets send over.
        ModNetwork.register();

        // Compat resolution waits for common setup, which Forge fires only after every mod has
        // been constructed and its registries filled.
        modBus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class,
                event -> ModCompat.resolve());
        // Registers the journal interface as a capability type. attachJournal then supplies a
        // provider for each player.
        modBus.addListener(EventPriority.NORMAL, false, RegisterCapabilitiesEvent.class,
                event -> event.register(IFishingJournal.class));

        IEventBus forgeBus = MinecraftForge.EVENT_BUS;
        // Registering a Class, not an instance, subscribes only its static event handler methods.
        forgeBus.register(FishDataEvents.class);
        forgeBus.register(VanillaRodCompat.class);
        forgeBus.register(BoarholdLoot.class);
        forgeBus.register(SetBonusHandler.class);
        forgeBus.register(TravellersFillHandler.class);
        // The generic filter matters because AttachCapabilitiesEvent also fires for item stacks,
        // chunks and other objects. With Entity here, attachJournal only ever sees entity attach
        // events.
        forgeBus.addGenericListener(Entity.class, EventPriority.NORMAL, false,
                AttachCapabilitiesEvent.class, IxbetorFishing::attachJournal);
        forgeBus.addListener(EventPriority.NORMAL, false, PlayerEvent.Clone.class,
                IxbetorFishing::copyJournal);
        forgeBus.addListener(EventPriority.NORMAL, false, PlayerEvent.PlayerLoggedInEvent.class,
                IxbetorFishing::syncJournal);
    }

    /** {@code yurussfishing:<path>}. */
    public static ResourceLocation id(String path) {
        // For example, id("journal") gives yurussfishing:journal, the key attachJournal attaches
        // under, and id("main") names the network channel.
        return new ResourceLocation("yurussfishing", path);
    }

    /**
     * Runs as each entity is constructed and adds a fresh JournalAccess.Provider only when that
     * entity is a Player. Other entities get no journal.
     */
    private static void attachJournal(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(id("journal"), new JournalAccess.Provider());
        }
    }

    /**
     * Moves the journal from the discarded player entity to its replacement. The copy happens only
     * when both journals are present and the new one is a FishingJournal, since copyFrom is
     * defined on that class.
     */
    private static void copyJournal(PlayerEvent.Clone event) {
        // The original player is removed before Clone, its capabilities invalidated: revive them
        // for the copy only.
        event.getOriginal().reviveCaps();
        JournalAccess.get(event.getOriginal()).ifPresent(old ->
                JournalAccess.get(event.getEntity()).ifPresent(journal -> {
                    if (journal instanceof FishingJournal copy) {
                        copy.copyFrom(old);
                    }
                }));
        // The old entity's capabilities are invalidated again, so they don't stay live after the
        // copy.
        event.getOriginal().invalidateCaps();
    }

    /**
     * Sends the whole journal NBT at login, so the client's ClientJournal starts from the server's
     * copy. Only a ServerPlayer can be addressed by ModNetwork.sendTo, hence the check.
     */
    private static void syncJournal(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            JournalAccess.get(player).ifPresent(journal ->
                    ModNetwork.sendTo(new S2CJournalSyncPacket(journal.serializeNBT()), player));
        }
    }
}
