// Stand-in for Minecraft's play-state packet listener.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.context.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

public class ServerGamePacketListenerImpl implements PacketContext {
    public final Connection connection;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player) {
        this.connection = connection;
        this.player = player;
    }

    public PacketContext getPacketContext() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return key == CONNECTION ? (T) this.connection : null;
    }

    public void disconnect(Component reason) {
        // This only records the reason; unlike Minecraft, no packet is sent and the connection
        // stays open.
        this.connection.disconnectReason = reason;
    }
}
