// Stand-in for Polymer's particle type overlay.
package eu.pb4.polymer.core.api.other;

import eu.pb4.polymer.core.api.utils.*;
import net.fabricmc.fabric.api.networking.v1.context.*;
import net.minecraft.core.particles.*;

public interface PolymerParticleType<T extends ParticleOptions> extends PolymerSyncedObject<ParticleType<?>> {
    default ParticleOptions getPolymerParticleReplacement(T options, PacketContext context) {
        return options;
    }
}
