// Stand-in for a Minecraft entity.
package net.minecraft.world.entity;

import java.util.*;

public class Entity {
    private final UUID uuid;

    public Entity(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return this.uuid;
    }
}
