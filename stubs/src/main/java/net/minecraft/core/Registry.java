// Stand-in for a Minecraft registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();

    public void register(Identifier id, T value) {
        // A duplicate id silently replaces the earlier entry, whereas Minecraft's registry throws.
        this.byId.put(id, value);
        this.keys.put(value, id);
    }

    public Identifier getKey(T value) {
        return this.keys.get(value);
    }

    public T getValue(Identifier id) {
        return this.byId.get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return this.byId.values().iterator();
    }
}
