// Stand-in for Minecraft's block behaviour settings.
package net.minecraft.world.level.block.state;

public final class BlockBehaviour {
    public static class Properties {
    }
}
