// Stand-in for Floodgate's API.
package org.geysermc.floodgate.api;

import java.util.*;
import java.util.concurrent.*;

public final class FloodgateApi {
    private static final FloodgateApi INSTANCE = new FloodgateApi();
    private final Set<UUID> players = ConcurrentHashMap.newKeySet();

    public static FloodgateApi getInstance() {
        return INSTANCE;
    }

    public boolean isFloodgatePlayer(UUID uuid) {
        return this.players.contains(uuid);
    }

    /**
     * Floodgate has no such method; nothing here ever removes the id.
     */
    public void addPlayer(UUID uuid) {
        this.players.add(uuid);
    }
}
