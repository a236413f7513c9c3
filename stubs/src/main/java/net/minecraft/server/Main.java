// Stand-in for the Minecraft server and its local client.
package net.minecraft.server;

import com.mojang.authlib.*;
import eu.pb4.polymer.networking.api.client.*;
import eu.pb4.polymer.networking.api.server.*;
import eu.pb4.polymer.virtualentity.api.*;
import java.nio.charset.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.loader.impl.launch.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.state.*;
import org.geysermc.floodgate.api.*;
import vectorwing.farmersdelight.*;

public final class Main {
    public static final ServerLevel LEVEL = new ServerLevel();
    public static final List<ServerPlayer> PLAYERS = new ArrayList<>();
    public static final List<ElementHolder> HOLDERS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        // Unlike Minecraft's server Main, this starts no server, world or network; it runs the
        // mods' entrypoints and joins one local player.
        start();
        startClient();
        joinClient("Steve");
    }

    public static void start() throws Exception {
        FarmersDelight.init();
        FabricLauncher.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
    }

    public static void startClient() throws Exception {
        FabricLauncher.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    public static ServerPlayer join(String name, UUID id, Connection connection) {
        var player = new ServerPlayer(new GameProfile(id, name), connection);
        PolymerServerNetworking.ON_PLAY_SYNC.invoke(listener -> listener.accept(player.connection, () -> connection.polymer));
        if (connection.disconnectReason == null) {
            PLAYERS.add(player);
            HOLDERS.forEach(holder -> holder.startWatching(player.connection));
        }
        return player;
    }

    public static ServerPlayer joinClient(String name) {
        var connection = new Connection(true, Map.copyOf(PolymerClientNetworking.CLIENT_METADATA), Set.copyOf(ClientPlayNetworking.RECEIVERS.keySet()));
        PolymerClientNetworking.receiveMetadata(PolymerServerNetworking.SERVER_METADATA);
        return join(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), connection);
    }

    public static void leaveClient() {
        PolymerClientNetworking.disable();
    }

    public static ServerPlayer joinBedrock(String name, UUID id) {
        FloodgateApi.getInstance().addPlayer(id);
        return join(name, id, new Connection(false, Map.of(), Set.of()));
    }

    public static void place(BlockPos pos, BlockState state) {
        LEVEL.setBlock(pos, state);
        var block = BlockWithElementHolder.get(state);
        if (block != null) {
            var holder = block.createElementHolder(LEVEL, pos, state);
            HOLDERS.add(holder);
            PLAYERS.forEach(player -> holder.startWatching(player.connection));
        }
    }

    public static void tick() {
        HOLDERS.forEach(ElementHolder::tick);
    }
}
