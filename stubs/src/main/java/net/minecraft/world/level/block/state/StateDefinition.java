// Stand-in for Minecraft's state definition.
package net.minecraft.world.level.block.state;

import java.util.*;

public class StateDefinition {
    private final List<BlockState> states;

    public StateDefinition(List<BlockState> states) {
        this.states = states;
    }

    public List<BlockState> getPossibleStates() {
        return this.states;
    }
}
