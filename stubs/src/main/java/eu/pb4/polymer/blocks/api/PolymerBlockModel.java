// Stand-in for Polymer's block model reference.
package eu.pb4.polymer.blocks.api;

import net.minecraft.resources.*;

public record PolymerBlockModel(Identifier model, int x, int y) {
    public static PolymerBlockModel of(Identifier model, int x, int y) {
        return new PolymerBlockModel(model, x, y);
    }
}
