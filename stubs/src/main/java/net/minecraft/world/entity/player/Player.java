// Stand-in for a Minecraft player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class Player extends Entity {
    private final GameProfile profile;
    private final Abilities abilities = new Abilities();
    /**
     * Held items live in this array rather than in an inventory as in Minecraft.
     */
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};

    public Player(GameProfile profile) {
        super(profile.id());
        this.profile = profile;
    }

    public GameProfile getGameProfile() {
        return this.profile;
    }

    public Abilities getAbilities() {
        return this.abilities;
    }

    public static class Abilities {
        public boolean instabuild;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return this.hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        this.hands[hand.ordinal()] = stack;
    }
}
