// Stand-in for the game's BlockHitResult: a block and the face looked at.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final Direction direction;

    public BlockHitResult(BlockPos pos, Direction direction) {
        this.pos = pos;
        this.direction = direction;
    }

    @Override
    public Type m_6662_() {
        // Always BLOCK here; the game's BlockHitResult reports MISS when it was built as a miss.
        return Type.BLOCK;
    }

    public BlockPos m_82425_() {
        return pos;
    }

    public Direction m_82434_() {
        return direction;
    }
}
