// Stand-in for the game's Direction: the six faces, named in lower case as the game names them.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
