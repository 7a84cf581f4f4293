// Stand-in for the game's Options: the attack and use keys, on the left and right mouse buttons.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class Options {
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", KeyConflictContext.IN_GAME, KeyModifier.NONE,
            InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping f_92095_ = new KeyMapping("key.use", KeyConflictContext.IN_GAME, KeyModifier.NONE,
            InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
}
