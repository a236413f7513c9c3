/*
 * On the client, advertises the shared fingerprint as Polymer client metadata and tracks whether
 * the server's metadata carried the same value. The empty global receiver registers the capability
 * channel, which the server can detect through canSend. nativeEnabled is recomputed after each
 * metadata receipt and cleared when Polymer networking is disabled, and isNativeEnabled exposes
 * it.
 */
package eu.pb4.farmersdelightpatch.impl.compat;

import eu.pb4.polymer.networking.api.client.PolymerClientNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.nbt.StringTag;

@Environment(EnvType.CLIENT)
public final class NativeClientCompatClient implements ClientModInitializer {
    /**
     * volatile so that network-thread updates are visible to whatever thread reads
     * isNativeEnabled.
     */
    private static volatile boolean nativeEnabled;

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(NativeClientCompat.NativeRenderCapability.TYPE, (payload, context) -> {
        });
        PolymerClientNetworking.setClientMetadata(NativeClientCompat.PROFILE_METADATA, StringTag.valueOf(NativeClientCompat.PROFILE_FINGERPRINT));

        PolymerClientNetworking.AFTER_METADATA_RECEIVED.register(NativeClientCompatClient::updateCapability);
        PolymerClientNetworking.AFTER_DISABLE.register(() -> nativeEnabled = false);
    }

    private static void updateCapability() {
        var value = PolymerClientNetworking.getMetadata(NativeClientCompat.PROFILE_METADATA, StringTag.TYPE);
        // A missing or different server value leaves the flag false.
        nativeEnabled = value != null && NativeClientCompat.PROFILE_FINGERPRINT.equals(value.value());
    }

    public static boolean isNativeEnabled() {
        return nativeEnabled;
    }
}
