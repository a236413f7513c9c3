/*
 * Wraps a Polymer particle type so that clients passing isMatching receive the real particle type
 * and options raw, while every other client gets whatever the wrapped fallback substitutes. The
 * two sync flags are exact complements, so a given context is sent raw or handled by Polymer's
 * client sync, never both.
 */
package eu.pb4.farmersdelightpatch.impl.compat;

import eu.pb4.polymer.core.api.other.PolymerParticleType;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public final class OptionalNativeParticleType<T extends ParticleOptions> implements PolymerParticleType<T> {
    private final PolymerParticleType<T> fallback;

    public OptionalNativeParticleType(PolymerParticleType<T> fallback) {
        this.fallback = fallback;
    }

    @Override
    public ParticleType<?> getPolymerReplacement(ParticleType<?> particleType, PacketContext packetContext) {
        // For a matching context, the original type passes through without calling the fallback.
        return NativeClientCompat.isMatching(packetContext) ? particleType : this.fallback.getPolymerReplacement(particleType, packetContext);
    }

    @Override
    public ParticleOptions getPolymerParticleReplacement(T options, PacketContext packetContext) {
        return NativeClientCompat.isMatching(packetContext) ? options : this.fallback.getPolymerParticleReplacement(options, packetContext);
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
