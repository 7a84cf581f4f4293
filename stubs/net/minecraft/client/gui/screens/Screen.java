// Stand-in for the game's Screen: an open menu or inventory.
package net.minecraft.client.gui.screens;

public class Screen {
}
