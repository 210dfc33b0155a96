// Stand-in for Minecraft's ResourceManager (net.minecraft.server.packs.resources): the server data resources.
// The stand-in's manager serves data/<ns>/... from the classpath.
package net.minecraft.server.packs.resources;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** listResources: every file under data/<ns>/<folder>/ keyed "<ns>:<folder>/<rest>" that passes the filter */
    Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter);

    /** getResource: by "<ns>:<path>" below data/<ns>/ */
    Optional<Resource> m_213713_(ResourceLocation id);

    private static boolean inFolder(String path, String folder) {
        String[] parts = path.split("/", 3);
        return parts.length == 3 && parts[2].startsWith(folder + "/");
    }

    /** Stand-in: the manager over the classpath's data/ folder (read afresh on each call). */
    static ResourceManager classpath() { return classpath("data"); }

    /** Stand-in: a manager over the classpath folder top (e.g. "data" or "assets"). */
    static ResourceManager classpath(String top) {
        return new ResourceManager() {
            @Override public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
                Map<ResourceLocation, Resource> out = new LinkedHashMap<>();
                for (Map.Entry<String, byte[]> e : ClasspathResources.list(top, p -> inFolder(p, folder)).entrySet()) {
                    String rest = e.getKey().substring(top.length() + 1);
                    int slash = rest.indexOf('/');
                    if (slash <= 0) continue;
                    String path = rest.substring(slash + 1);
                    if (!path.startsWith(folder + "/")) continue;
                    ResourceLocation id = ResourceLocation.m_214293_(rest.substring(0, slash), path);
                    if (id != null && filter.test(id)) out.put(id, new Resource(top, e.getValue()));
                }
                return out;
            }

            @Override public Optional<Resource> m_213713_(ResourceLocation id) {
                String path = top + "/" + id.m_135827_() + "/" + id.m_135815_();
                byte[] content = ClasspathResources.list(top, path::equals).get(path);
                return Optional.ofNullable(content).map(c -> new Resource(top, c));
            }
        };
    }
}
