// Stand-in for Minecraft 1.20.4, which no registry here serves: Registry: entries by Identifier, raw ids in registration order.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final List<T> byRawId = new ArrayList<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration for " + id);
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        registry.byRawId.add(entry);
        return entry;
    }

    public T method_10223(class_2960 id) {
        // Unknown ids here, and unregistered entries in getId, give null; the game's item and
        // block registries fall back to air.
        return byId.get(id);
    }

    public class_2960 getId(T entry) {
        return ids.get(entry);
    }

    public int getRawId(T entry) {
        return byRawId.indexOf(entry);
    }

    public T get(int rawId) {
        return rawId >= 0 && rawId < byRawId.size() ? byRawId.get(rawId) : null;
    }

    @Override
    public Iterator<T> iterator() {
        return byRawId.iterator();
    }
}
