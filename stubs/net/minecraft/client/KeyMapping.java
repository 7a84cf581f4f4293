// Stand-in for the game's KeyMapping, with Forge's constructor: it keeps the key's state and prints
// each change, as the game would act on it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String name;
    private final InputConstants.Type type;
    private final int keyCode;
    private final String category;
    private boolean down;

    /**
     * The conflict context and modifier are dropped here, while Forge's KeyMapping stores both.
     */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, KeyModifier keyModifier,
                      InputConstants.Type inputType, int keyCode, String category) {
        this.name = name;
        this.type = inputType;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean m_90857_() {
        return down;
    }

    public void m_7249_(boolean down) {
        if (this.down != down) System.out.println("[game] " + name + (down ? " down" : " up"));
        this.down = down;
    }

    /** Whether the player's input of this type and code is this mapping's key. */
    public boolean isBoundTo(InputConstants.Type type, int keyCode) {
        return this.type == type && this.keyCode == keyCode;
    }

    @Override
    public String toString() {
        return name + " (" + type + " " + keyCode + ", " + category + ")";
    }
}
