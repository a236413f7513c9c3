// Stand-in for Polymer's server networking.
package eu.pb4.polymer.networking.api.server;

import eu.pb4.polymer.common.api.events.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.network.*;

public final class PolymerServerNetworking {
    public static final Map<Identifier, Object> SERVER_METADATA = new HashMap<>();
    public static final SimpleEvent<BiConsumer<ServerGamePacketListenerImpl, PolymerHandshakeHandler>> ON_PLAY_SYNC = new SimpleEvent<>();

    public static void setServerMetadata(Identifier id, Object tag) {
        SERVER_METADATA.put(id, tag);
    }

    public static <T> T getMetadata(Connection connection, Identifier id, Class<T> type) {
        var tag = connection.polymerMetadata.get(id);
        return type.isInstance(tag) ? type.cast(tag) : null;
    }
}
