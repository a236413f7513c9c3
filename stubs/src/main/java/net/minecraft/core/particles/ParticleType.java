// Stand-in for a Minecraft particle type.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
