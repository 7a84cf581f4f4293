package com.example.autoclicker.util;

import net.minecraft.client.KeyMapping;

/**
 * The mod's key mappings.
 */
public class Keybinds {
    /** Held with a mouse button to toggle auto-clicking for it. Null until the mapping is registered. */
    public static KeyMapping toggleModifierKey;
}
