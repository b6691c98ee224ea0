// Stand-in for Minecraft's language table: reads every assets/<namespace>/lang/en_us.json on the
// class path (the game's own and the mods') into one key-to-text map.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    private static Language load() {
        Language language = new Language();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only class-path folders are walked, so language files packed inside jars are
                // skipped here, unlike the game, which reads its language files from its jars and
                // resource packs.
                if (!"file".equals(root.getProtocol())) continue;
                try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
                    files.filter(p -> p.endsWith(Path.of("lang", "en_us.json"))).forEach(language::read);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read language files", e);
        }
        return language;
    }

    private void read(Path file) {
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            json.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    public boolean has(String key) {
        return table.containsKey(key);
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }

    public String getOrDefault(String key, String fallback) {
        return table.getOrDefault(key, fallback);
    }
}
