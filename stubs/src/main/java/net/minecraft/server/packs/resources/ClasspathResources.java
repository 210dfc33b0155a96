// Stand-in helper (no Minecraft counterpart): finds resource files on the classpath (directories and jars), the
// stand-in's single "pack". Earlier classpath roots win when two hold the same path.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ClasspathResources {
    private ClasspathResources() {}

    /**
     * All files whose path (relative to a classpath root, '/' separated) starts with {@code top + "/"}, mapped to
     * their bytes, in classpath order.
     */
    public static Map<String, byte[]> list(String top) { return list(top, path -> true); }

    /** As {@link #list(String)}, reading only the files whose path passes the filter. */
    public static Map<String, byte[]> list(String top, Predicate<String> filter) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (File root : roots(top)) {
            try {
                if (root.isDirectory()) scanDir(root.toPath(), top, filter, out);
                else if (root.isFile()) scanJar(root, top, filter, out);
            } catch (IOException e) {
                org.slf4j.LoggerFactory.getLogger(ClasspathResources.class).warn("Cannot read classpath root {}: {}", root, e.toString());
            }
        }
        return out;
    }

    private static Set<File> roots(String top) {
        Set<File> roots = new LinkedHashSet<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = ClasspathResources.class.getClassLoader();
        try {
            Enumeration<URL> urls = cl.getResources(top);
            while (urls.hasMoreElements()) {
                File f = rootOf(urls.nextElement(), top);
                if (f != null) roots.add(f);
            }
        } catch (IOException ignored) {
            // fall through to the class path entries
        }
        for (ClassLoader c = cl; c != null; c = c.getParent()) {
            if (c instanceof URLClassLoader u) for (URL url : u.getURLs()) addFile(roots, url);
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(new File(entry).getAbsoluteFile());
        }
        return roots;
    }

    private static File rootOf(URL url, String top) {
        try {
            if ("file".equals(url.getProtocol())) {
                File dir = Paths.get(url.toURI()).toFile();
                for (String ignored : top.split("/")) dir = dir.getParentFile();
                return dir == null ? null : dir.getAbsoluteFile();
            }
            if ("jar".equals(url.getProtocol()) && url.openConnection() instanceof JarURLConnection j) {
                return Paths.get(j.getJarFileURL().toURI()).toFile().getAbsoluteFile();
            }
        } catch (IOException | URISyntaxException | IllegalArgumentException ignored) {
            // not a local root
        }
        return null;
    }

    private static void addFile(Set<File> roots, URL url) {
        try {
            if ("file".equals(url.getProtocol())) roots.add(Paths.get(url.toURI()).toFile().getAbsoluteFile());
        } catch (URISyntaxException | IllegalArgumentException ignored) {
            // skip
        }
    }

    private static void scanDir(Path root, String top, Predicate<String> filter, Map<String, byte[]> out) throws IOException {
        Path base = root.resolve(top);
        if (!Files.isDirectory(base)) return;
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(base)) {
            walk.filter(Files::isRegularFile).sorted().forEach(files::add);
        }
        for (Path p : files) {
            String rel = root.relativize(p).toString().replace(File.separatorChar, '/');
            if (!out.containsKey(rel) && filter.test(rel)) out.put(rel, Files.readAllBytes(p));
        }
    }

    private static void scanJar(File jar, String top, Predicate<String> filter, Map<String, byte[]> out) throws IOException {
        if (!jar.getName().endsWith(".jar") && !jar.getName().endsWith(".zip")) return;
        try (JarFile jf = new JarFile(jar)) {
            List<JarEntry> entries = new ArrayList<>();
            jf.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(top + "/")).forEach(entries::add);
            entries.sort((a, b) -> a.getName().compareTo(b.getName()));
            for (JarEntry e : entries) {
                if (out.containsKey(e.getName()) || !filter.test(e.getName())) continue;
                try (InputStream in = jf.getInputStream(e)) {
                    out.put(e.getName(), in.readAllBytes());
                }
            }
        }
    }
}
