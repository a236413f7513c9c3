// Stand-in for Polymer's client networking.
package eu.pb4.polymer.networking.api.client;

import eu.pb4.polymer.common.api.events.*;
import java.util.*;
import net.minecraft.resources.*;

public final class PolymerClientNetworking {
    public static final Map<Identifier, Object> CLIENT_METADATA = new HashMap<>();
    public static final SimpleEvent<Runnable> AFTER_METADATA_RECEIVED = new SimpleEvent<>();
    public static final SimpleEvent<Runnable> AFTER_DISABLE = new SimpleEvent<>();
    private static Map<Identifier, Object> serverMetadata = Map.of();

    public static void setClientMetadata(Identifier id, Object tag) {
        CLIENT_METADATA.put(id, tag);
    }

    public static <T> T getMetadata(Identifier id, Class<T> type) {
        var tag = serverMetadata.get(id);
        return type.isInstance(tag) ? type.cast(tag) : null;
    }

    public static void receiveMetadata(Map<Identifier, Object> metadata) {
        serverMetadata = Map.copyOf(metadata);
        AFTER_METADATA_RECEIVED.invoke(Runnable::run);
    }

    public static void disable() {
        serverMetadata = Map.of();
        AFTER_DISABLE.invoke(Runnable::run);
    }
}
