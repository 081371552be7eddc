// Stand-in for Minecraft 1.20.4, which no registry here serves: MutableText: a literal or a translation key (resolved from every assets/*/lang/en_us.json on the classpath),
// with its appended texts and formatting.
package net.minecraft;

import com.google.gson.Gson;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Text that reads translations straight from every en_us.json on the classpath, loaded once, and
 * fills them in with String.format. Minecraft instead takes its language from the loaded resource
 * packs and parses placeholders itself.
 */
public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    /**
     * A plain list rather than a Style as in Minecraft.
     */
    public final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        Collections.addAll(formatting, formats);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(literal != null ? literal : translate());
        for (class_2561 sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    private String translate() {
        String template = language().getOrDefault(key, key);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) values[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        try {
            return String.format(template, values);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                // When two language files share a key, the one read later wins.
                for (URL url : Collections.list(class_5250.class.getClassLoader().getResources("assets"))) {
                    URI uri = url.toURI();
                    Path assets = "jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()).getPath("assets") : Path.of(uri);
                    try (Stream<Path> namespaces = Files.list(assets)) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                            language.putAll(new Gson().fromJson(Files.readString(lang), Map.class));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return language;
    }
}
