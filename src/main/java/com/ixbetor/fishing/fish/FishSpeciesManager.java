/*
 * Decodes each JSON resource under the fish_species directory with the FishSpecies codec into a
 * map keyed by species id, rejecting any file that fails to decode or whose path differs from its
 * declared id. The accepted map goes to FishData in one call, after which the mod's item fish
 * index is rebuilt, and a summary line reports accepted and rejected counts.
 */
package com.ixbetor.fishing.fish;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.registry.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Loads {@code data/<ns>/fish_species/*.json} into {@link FishData}.
 *
 * <p>Bad files are logged and skipped, and the dataset minus them is applied, so one broken file does not
 * invalidate every other species.</p>
 */
public final class FishSpeciesManager extends SimpleJsonResourceReloadListener {

    /**
     * Pretty printing and disabled HTML escaping affect only Gson output, not how the listener
     * parses the files.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    public static final String DIRECTORY = "fish_species";

    public FishSpeciesManager() {
        super(GSON, DIRECTORY);
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> objects,
                         ResourceManager resourceManager,
                         ProfilerFiller profiler) {
        Map<String, FishSpecies> loaded = new HashMap<>(objects.size());
        int failed = 0;

        for (var entry : objects.entrySet()) {
            ResourceLocation file = entry.getKey();
            DataResult<FishSpecies> result = FishSpecies.CODEC.parse(JsonOps.INSTANCE, entry.getValue());

            // A result carrying an error is skipped even if it also carries a partial value, so
            // the orElseThrow below only runs on a clean decode.
            if (result.error().isPresent()) {
                IxbetorFishing.LOGGER.error("Skipping fish species {}: {}",
                        file, result.error().get().message());
                failed++;
                continue;
            }

            FishSpecies species = result.result().orElseThrow();

            // The file name must agree with the declared id.
            if (!species.id().equals(file.m_135815_())) {
                IxbetorFishing.LOGGER.error("Fish species {} declares id '{}'; file name and id must match",
                        file, species.id());
                failed++;
                continue;
            }

            // Ids that share a path in different namespaces collide here; put keeps whichever
            // entry is iterated last.
            FishSpecies previous = loaded.put(species.id(), species);
            if (previous != null) {
                IxbetorFishing.LOGGER.warn("Fish species '{}' defined twice; the later datapack wins", species.id());
            }
        }

        // Runs even when every file was rejected, passing an empty map.
        FishData.load(loaded);
        ModItems.rebuildFishIndex();

        IxbetorFishing.LOGGER.info("Loaded {} fish species ({} rejected)", loaded.size(), failed);
    }
}
