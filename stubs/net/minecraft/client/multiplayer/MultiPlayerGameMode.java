// Stand-in for the game's MultiPlayerGameMode: each call prints what the game would do with it.
// There is no world, so each action is taken as done.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    public void m_105223_(Player player, Entity target) {
        System.out.println("[game] attack " + target);
    }

    public boolean m_105269_(BlockPos pos, Direction face) {
        System.out.println("[game] start destroying block " + pos + " " + face);
        return true;
    }

    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        System.out.println("[game] use item on block " + hit.m_82425_() + " " + hit.m_82434_() + " with " + hand);
        return InteractionResult.SUCCESS;
    }

    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        System.out.println("[game] use item with " + hand);
        return InteractionResult.SUCCESS;
    }
}
