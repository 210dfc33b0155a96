// Stand-in for Minecraft's Language (net.minecraft.locale): translation lookup. The default instance reads
// assets/<ns>/lang/en_us.json of every namespace found on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.packs.resources.ClasspathResources;

public abstract class Language {
    private static volatile Language instance;

    /** getInstance: the injected language, else the classpath en_us one (loaded once) */
    public static Language m_128107_() {
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = loadDefault();
                l = instance;
            }
        }
        return l;
    }

    /** inject */
    public static void m_128114_(Language language) { instance = language; }

    /** getOrDefault(key, fallback) */
    public abstract String m_118919_(String key, String fallback);

    /** has */
    public abstract boolean m_6722_(String key);

    /** getOrDefault(key): the key itself when absent */
    public String m_6834_(String key) { return m_118919_(key, key); }

    /** Stand-in: the en_us language from the classpath, one entry per key (earlier roots win). */
    public static Language loadDefault() {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, byte[]> e : ClasspathResources.list("assets", Language::isEnUs).entrySet()) {
            try {
                JsonElement root = JsonParser.parseString(new String(e.getValue(), StandardCharsets.UTF_8));
                if (!(root instanceof JsonObject o)) continue;
                for (Map.Entry<String, JsonElement> kv : o.entrySet()) {
                    if (kv.getValue().isJsonPrimitive()) map.putIfAbsent(kv.getKey(), kv.getValue().getAsString());
                }
            } catch (RuntimeException ex) {
                org.slf4j.LoggerFactory.getLogger(Language.class).error("Couldn't read strings from {}", e.getKey(), ex);
            }
        }
        return of(map);
    }

    private static boolean isEnUs(String path) {
        String[] parts = path.split("/");
        return parts.length == 4 && parts[2].equals("lang") && parts[3].equals("en_us.json");
    }

    /** Stand-in: a language over a fixed map. */
    public static Language of(Map<String, String> entries) {
        Map<String, String> copy = Map.copyOf(entries);
        return new Language() {
            @Override public String m_118919_(String key, String fallback) { return copy.getOrDefault(key, fallback); }
            @Override public boolean m_6722_(String key) { return copy.containsKey(key); }
        };
    }
}
