// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    public Player(String name) {
        super(name);
    }
}
