// Stand-in for Minecraft 1.20.4, which no registry here serves: GameRules: registered keys with their defaults; each world holds the values.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
    private static final Map<String, class_4313<?>> KEYS = new LinkedHashMap<>();
    private final Map<class_4313<?>, Object> rules = new HashMap<>();

    public class_1928() {
        for (class_4313<?> key : KEYS.values()) rules.put(key, key.type.factory.get());
    }

    public static <T> class_4313<T> register(String name, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, type);
        // A second key with the same name replaces the first without error; the game's GameRules
        // throws on a duplicate registration.
        KEYS.put(name, key);
        return key;
    }

    public static Collection<class_4313<?>> keys() {
        return KEYS.values();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_4313<T> key) {
        return (T) rules.get(key);
    }

    public boolean method_8355(class_4313<class_4310> key) {
        return get(key).value;
    }

    public static class class_4310 {
        public boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }
    }

    public static class class_4313<T> {
        public final String name;
        final class_4314<T> type;

        class_4313(String name, class_4314<T> type) {
            this.name = name;
            this.type = type;
        }
    }

    public static class class_4314<T> {
        final Supplier<T> factory;

        public class_4314(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public enum class_5198 {
        field_24100
    }
}
