// Stand-in for the game's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(String name) {
        super(name);
    }

    /**
     * Only prints. The game's swing also animates the arm and tells the server.
     */
    public void m_6674_(InteractionHand hand) {
        System.out.println("[game] swing " + hand);
    }
}
