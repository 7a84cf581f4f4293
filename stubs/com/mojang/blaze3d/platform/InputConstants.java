// Stand-in for the game's InputConstants: only what the mod and the stand-ins use.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * The game's Type also has SCANCODE.
     */
    public enum Type { KEYSYM, MOUSE }
}
