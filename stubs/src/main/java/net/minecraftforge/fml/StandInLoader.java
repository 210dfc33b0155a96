// Stand-in host (no Forge counterpart): plays FML's part for one mod: load, registration, setup and config reload.
package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.StandInClient;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInLoader {
    /** Vanilla holders whose static initialisers register the vanilla objects (the game's bootstrap). */
    private static final String[] VANILLA = {"world.level.block.Blocks", "world.item.Items", "world.entity.EntityType",
            "world.inventory.MenuType", "world.effect.MobEffects", "sounds.SoundEvents", "core.particles.ParticleTypes",
            "world.entity.ai.attributes.Attributes", "world.item.crafting.RecipeType"};
    public static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static final IEventBus MOD_BUS = new EventBus();
    private static String modId;
    private static Object mod;

    public static IEventBus modBus() { return MOD_BUS; }

    public static String modId() { return modId; }

    /**
     * Bootstraps the vanilla objects, constructs the @Mod class, then registers every class under its
     * package with a matching @Mod.EventBusSubscriber (CLIENT dist) on its bus. Once per JVM: a second
     * call returns the same instance.
     */
    public static synchronized Object load(Class<?> modClass) throws Exception {
        if (mod != null) return mod;
        for (String name : VANILLA) Class.forName("net.minecraft." + name);
        modId = modClass.getAnnotation(Mod.class).value();
        ModList.declare(modId);
        var ctor = modClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        mod = ctor.newInstance();
        for (String name : classesUnder(modClass)) {
            Class<?> c = Class.forName(name, false, modClass.getClassLoader());
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                sub.bus().bus().get().register(c);
            }
        }
        return mod;
    }

    /** Class names (nested ones too) under the mod class's package, from its classpath directory or jar. */
    private static TreeSet<String> classesUnder(Class<?> modClass) throws Exception {
        String pkg = modClass.getPackageName().replace('.', '/');
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        TreeSet<String> names = new TreeSet<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
                files.forEach(f -> names.add(root.relativize(f).toString().replace(File.separatorChar, '/')));
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                Collections.list(jar.entries()).forEach(e -> names.add(e.getName()));
            }
        }
        names.removeIf(n -> !n.startsWith(pkg + "/") || !n.endsWith(".class") || n.endsWith("-info.class"));
        TreeSet<String> out = new TreeSet<>();
        names.forEach(n -> out.add(n.substring(0, n.length() - 6).replace('/', '.')));
        return out;
    }

    /** RegisterEvent per registry (blocks, items, then the rest), capability registration, then the client registration events. */
    public static void fireRegistration() {
        for (IForgeRegistry<?> registry : List.copyOf(ForgeRegistries.ALL.values())) MOD_BUS.post(new RegisterEvent(registry));
        MOD_BUS.post(new RegisterCapabilitiesEvent());
        StandInClient.fireRegistration(MOD_BUS, modId);
    }

    /** Common and client configs load, common then client setup, then server configs load (as at server start). */
    public static void fireSetup() {
        CONFIGS.stream().filter(c -> c.getType() != ModConfig.Type.SERVER).forEach(c -> MOD_BUS.post(new ModConfigEvent.Loading(c)));
        MOD_BUS.post(new FMLCommonSetupEvent());
        MOD_BUS.post(new FMLClientSetupEvent());
        CONFIGS.stream().filter(c -> c.getType() == ModConfig.Type.SERVER).forEach(c -> MOD_BUS.post(new ModConfigEvent.Loading(c)));
    }

    /** load, fireRegistration and fireSetup, once per JVM. */
    public static synchronized Object boot(Class<?> modClass) throws Exception {
        if (mod != null) return mod;
        Object m = load(modClass);
        fireRegistration();
        fireSetup();
        return m;
    }

    /** Fires ModConfigEvent.Reloading for the config of that spec (after a run set its values). */
    public static void reloadConfig(ForgeConfigSpec spec) {
        CONFIGS.stream().filter(c -> c.getSpec() == spec).forEach(c -> MOD_BUS.post(new ModConfigEvent.Reloading(c)));
    }
}
