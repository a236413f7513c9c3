// Stand-in for Polymer's event.
package eu.pb4.polymer.common.api.events;

import java.util.*;
import java.util.function.*;

public final class SimpleEvent<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        this.listeners.add(listener);
    }

    public void invoke(Consumer<T> call) {
        this.listeners.forEach(call);
    }
}
