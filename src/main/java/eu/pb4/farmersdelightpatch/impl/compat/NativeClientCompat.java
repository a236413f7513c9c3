/*
 * Decides, for each connection, whether a player's client carries the same native content profile
 * as the server, and whether a player counts as Bedrock. initialize registers the capability
 * payload type and publishes the fingerprint as Polymer server metadata. It also hooks a play-sync
 * check that disconnects Polymer clients whose fingerprint differs. isMatching compares the
 * fingerprint a client sent in its Polymer metadata, and the OptionalNative wrappers use it to
 * choose between raw and fallback content. isBedrock combines a UUID bit test with an optional
 * reflective Floodgate lookup.
 */
package eu.pb4.farmersdelightpatch.impl.compat;

import eu.pb4.farmersdelightpatch.impl.FarmersDelightPolymerPatch;
import eu.pb4.polymer.networking.api.server.PolymerHandshakeHandler;
import eu.pb4.polymer.networking.api.server.PolymerServerNetworking;

import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class NativeClientCompat {
    public static final String CONTRACT_ID = "native-java-bedrock-007";
    /**
     * Compared by exact string equality with the client's metadata value, and
     * NativeClientCompatClient sends this same constant, so both sides must be built with
     * identical values.
     */
    public static final String PROFILE_FINGERPRINT = "d13f938e5356934169c01871084cf12fe6215ef1cd6a66c3e135211732c8a16d";
    public static final Identifier PROFILE_METADATA =
            Identifier.fromNamespaceAndPath("minecraft_control", "native_profile");

    /**
     * Only the namespace of an Identifier is tested, so every path under these namespaces counts,
     * and the comparison is case-sensitive.
     */
    private static final Set<String> NATIVE_NAMESPACES = Set.of(
            "farmersdelight",
            "fossil",
            "spanishdelight",
            "vinery"
    );

    /**
     * Set after the first Floodgate failure is logged, so later failures produce no further
     * warnings.
     */
    private static volatile boolean floodgateFailureLogged;

    private NativeClientCompat() {
    }

    public static void initialize() {
        // Registering the clientbound type lets ServerPlayNetworking.canSend in hasNativeRenderer
        // detect clients that registered a receiver for it.
        PayloadTypeRegistry.clientboundPlay().register(NativeRenderCapability.TYPE, NativeRenderCapability.CODEC);
        PolymerServerNetworking.setServerMetadata(PROFILE_METADATA, StringTag.valueOf(PROFILE_FINGERPRINT));
        PolymerServerNetworking.ON_PLAY_SYNC.register(NativeClientCompat::validatePolymerProfile);
    }

    private static void validatePolymerProfile(ServerGamePacketListenerImpl handler, PolymerHandshakeHandler polymer) {
        // Vanilla clients are not kicked here; they get fallback content because isMatching finds
        // no metadata for them.
        if (polymer == null || !polymer.isPolymer()) {
            return;
        }

        // A Polymer client whose fingerprint is missing or different is disconnected before the
        // success log runs.
        if (!isMatching(handler.getPacketContext())) {
            handler.disconnect(Component.literal("This Java profile does not match the server. Install the current private modpack before joining."));
            return;
        }

        FarmersDelightPolymerPatch.LOGGER.info("Enabled native Java content profile {} for {}", CONTRACT_ID, handler.player.getGameProfile().name());
    }

    /**
     * Returns false if the context is null, it has no connection, the metadata is absent, or the
     * string differs. For example, a client that sent no profile gets null from getMetadata, so
     * the result is false.
     */
    public static boolean isMatching(PacketContext context) {
        if (context == null) {
            return false;
        }

        var connection = context.get(PacketContext.CONNECTION);
        if (connection == null) {
            return false;
        }

        var value = PolymerServerNetworking.getMetadata(connection, PROFILE_METADATA, StringTag.TYPE);
        return value != null && PROFILE_FINGERPRINT.equals(value.value());
    }

    public static boolean hasNativeRenderer(ServerPlayer player) {
        // Either check alone is enough, so a client that registered the capability channel passes
        // even without a matching fingerprint.
        return isMatching(player.connection.getPacketContext())
                || ServerPlayNetworking.canSend(player, NativeRenderCapability.TYPE);
    }

    public static boolean isNativeNamespace(Identifier id) {
        return id != null && NATIVE_NAMESPACES.contains(id.getNamespace());
    }

    public static boolean isBedrock(UUID uuid) {
        // The UUID test runs first, so such UUIDs never reach the reflective lookup.
        if (isSyntheticBedrockUuid(uuid)) {
            return true;
        }

        // Floodgate is optional, so its API is looked up reflectively
        try {
            var api = Class.forName("org.geysermc.floodgate.api.FloodgateApi");
            var getInstance = api.getMethod("getInstance");
            var instance = getInstance.invoke(null);
            var isFloodgatePlayer = api.getMethod("isFloodgatePlayer", UUID.class);
            // Boolean.TRUE.equals turns a null or non-Boolean result into false.
            return Boolean.TRUE.equals(isFloodgatePlayer.invoke(instance, uuid));
        } catch (ClassNotFoundException ignored) {
            return false;
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            if (!floodgateFailureLogged) {
                floodgateFailureLogged = true;
                FarmersDelightPolymerPatch.LOGGER.warn("Floodgate API is present but unavailable; treating the player as Java", e);
            }
            return false;
        }
    }

    /**
     * Example: most-significant bits 0 and least-significant bits 0x0009000000000001 give
     * 0x0009000000000001 >>> 48 = 9, so the result is true. A null UUID gives false.
     */
    public static boolean isSyntheticBedrockUuid(UUID uuid) {
        return uuid != null
                && uuid.getMostSignificantBits() == 0
                && (uuid.getLeastSignificantBits() >>> 48) == 9;
    }

    /**
     * An empty marker payload whose unit codec writes no bytes and always decodes to INSTANCE.
     */
    public record NativeRenderCapability() implements CustomPacketPayload {
        public static final NativeRenderCapability INSTANCE = new NativeRenderCapability();
        public static final Type<NativeRenderCapability> TYPE = new Type<>(
                Identifier.fromNamespaceAndPath("farmers-delight-patch", "native_render_v1")
        );
        public static final StreamCodec<FriendlyByteBuf, NativeRenderCapability> CODEC = StreamCodec.unit(INSTANCE);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
