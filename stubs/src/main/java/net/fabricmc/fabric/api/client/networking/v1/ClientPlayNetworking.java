// Stand-in for Fabric API's client play networking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;
import java.util.function.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;

public final class ClientPlayNetworking {
    public static final Map<Identifier, BiConsumer<?, ?>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, ?> handler) {
        if (!PayloadTypeRegistry.clientboundPlay().codecs.containsKey(type.id())) {
            throw new IllegalArgumentException("No codec registered for " + type.id());
        }
        // A second registration for the same id silently replaces the first here, while Fabric API
        // keeps the existing handler and returns false.
        RECEIVERS.put(type.id(), handler);
    }
}
