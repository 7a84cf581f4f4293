// Stand-in for the game's GuiGraphics: it prints each draw instead of drawing, on a GUI the size
// of an 854x480 window at GUI scale 2.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private static final int GLYPH_WIDTH = 6;

    public int m_280182_() {
        return 427;
    }

    public int m_280206_() {
        return 240;
    }

    /** Draws the text and returns the x where it ends. */
    public int m_280430_(Font font, Component text, int x, int y, int colour) {
        System.out.println("[hud] text \"" + text + "\" at " + x + "," + y);
        // Every glyph is taken as six pixels wide; the game measures each glyph with the font.
        return x + GLYPH_WIDTH * text.toString().length();
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        System.out.println("[hud] icon " + texture + " at " + x + "," + y);
    }
}
