// Stand-in for Polymer's registry overlay.
package eu.pb4.polymer.core.api.utils;

import java.util.*;
import net.fabricmc.fabric.api.networking.v1.context.*;

public interface PolymerSyncedObject<T> {
    Map<Object, PolymerSyncedObject<?>> OVERLAYS = new IdentityHashMap<>();

    T getPolymerReplacement(T object, PacketContext context);

    default boolean canSyncRawToClient(PacketContext context) {
        return false;
    }

    default boolean canSynchronizeToPolymerClient(PacketContext context) {
        return true;
    }

    static <T> void setSyncedObject(T object, PolymerSyncedObject<T> overlay) {
        OVERLAYS.put(object, overlay);
    }

    @SuppressWarnings("unchecked")
    static <T> PolymerSyncedObject<T> getSyncedObject(T object) {
        return (PolymerSyncedObject<T>) OVERLAYS.get(object);
    }

    static <T> T getSyncedReplacement(T object, PacketContext context) {
        var overlay = getSyncedObject(object);
        return overlay == null || overlay.canSyncRawToClient(context) ? object : overlay.getPolymerReplacement(object, context);
    }
}
