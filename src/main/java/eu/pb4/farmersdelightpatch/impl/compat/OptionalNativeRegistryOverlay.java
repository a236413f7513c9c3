/*
 * Generic overlay for a synced registry entry: a matching client is sent the object itself and
 * synced raw, while any other client is sent one fixed fallback, which may be null.
 */
package eu.pb4.farmersdelightpatch.impl.compat;

import eu.pb4.polymer.core.api.utils.PolymerSyncedObject;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;

import org.jspecify.annotations.Nullable;

public final class OptionalNativeRegistryOverlay<T> implements PolymerSyncedObject<T> {
    private final @Nullable T fallback;

    public OptionalNativeRegistryOverlay(@Nullable T fallback) {
        this.fallback = fallback;
    }

    @Override
    public T getPolymerReplacement(T object, PacketContext context) {
        // Every object passed to the same overlay maps to the same fallback for non-matching
        // clients, with no lookup for each object.
        return NativeClientCompat.isMatching(context) ? object : this.fallback;
    }

    @Override
    public boolean canSyncRawToClient(PacketContext context) {
        return NativeClientCompat.isMatching(context);
    }

    @Override
    public boolean canSynchronizeToPolymerClient(PacketContext context) {
        return !NativeClientCompat.isMatching(context);
    }
}
