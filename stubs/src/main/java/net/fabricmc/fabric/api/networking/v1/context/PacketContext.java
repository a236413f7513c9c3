// Stand-in for Fabric API's packet context.
package net.fabricmc.fabric.api.networking.v1.context;

import net.minecraft.network.*;

public interface PacketContext {
    Key<Connection> CONNECTION = new Key<>("connection");

    <T> T get(Key<T> key);

    record Key<T>(String name) {
    }
}
