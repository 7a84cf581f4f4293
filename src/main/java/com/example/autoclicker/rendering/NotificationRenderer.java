/*
 * Keeps one notification (text, icon and the wall-clock time it was shown) in static fields and
 * draws it on the HUD. showMessage overwrites all three, so a newer toggle replaces the older
 * message and restarts its timer. render is called every frame by OverlayRenderer. It checks the
 * message's age on each call and draws nothing once more than DISPLAY_MILLIS have passed.
 */
package com.example.autoclicker.rendering;

import com.example.autoclicker.AutoClickerMod;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * The short notification shown on each toggle. Only the newest message is kept, and it is drawn
 * for DISPLAY_MILLIS of wall-clock time after it was shown.
 */
public class NotificationRenderer {
    private static final long DISPLAY_MILLIS = 2000;
    private static final int ICON_SIZE = 16;

    public enum NotificationIcon {
        ATTACK("attack"),
        USE("use"),
        BOTH("both"),
        NOPE("nope");

        private final ResourceLocation texture;

        NotificationIcon(String name) {
            // Textures resolve under the mod's namespace at textures/gui/<name>.png. For example,
            // NOPE gives the nope.png path that HudTest expects.
            this.texture = new ResourceLocation(AutoClickerMod.MOD_ID, "textures/gui/" + name + ".png");
        }
    }

    private static Component message;
    private static NotificationIcon icon;
    private static long shownAt;

    /** Replaces the current notification. */
    public static void showMessage(Component message, NotificationIcon icon) {
        NotificationRenderer.message = message;
        NotificationRenderer.icon = icon;
        shownAt = System.currentTimeMillis();
    }

    /** Draws the icon with the text beside it, centred above the hotbar, while the message is fresh. */
    public static void render(GuiGraphics graphics, Font font) {
        // message is null until the first showMessage. The age is measured in milliseconds rather
        // than ticks or frames, so a message lasts about two seconds however fast the game runs.
        if (message == null || System.currentTimeMillis() - shownAt > DISPLAY_MILLIS) return;
        // The icon sits 60 left of the horizontal centre and 80 above the bottom. On the 427x240
        // test GUI that is 213 - 60 = 153 and 240 - 80 = 160. The text goes 20 to the right (icon
        // plus a 4 gap) and 4 down, at 173,164.
        int x = graphics.m_280182_() / 2 - 60;
        int y = graphics.m_280206_() - 80;
        graphics.m_280163_(icon.texture, x, y, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
        graphics.m_280430_(font, message, x + ICON_SIZE + 4, y + 4, 0xFFFFFF);
    }
}
