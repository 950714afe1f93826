// Stand-in for Minecraft 1.18.2's net.minecraft.locale.Language: the texts of every
// assets/<namespace>/lang/en_us.json in the class path's folders, read once.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class Language {
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    /**
     * Loads every namespace's en_us file on first use, a later file overwriting an earlier one's
     * keys; Minecraft's client loads the chosen language from its resource packs.
     */
    private Language() {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) read(Files.newInputStream(file));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Reading the language files failed", e);
        }
    }

    private void read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    /** The text for the key, or the key itself when no language file has it. */
    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
