/*
 * Draws the mod's HUD after the game renders its GUI. It stacks one status line for each button
 * ClickHandler reports as active, starting at the top-left corner, then hands off to
 * NotificationRenderer. It only reads ClickHandler's getters, so each frame shows whatever state
 * the clicker is in at that moment.
 */
package com.example.autoclicker.rendering;

import com.example.autoclicker.ClickHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Draws a status line for each button that is auto-clicking, then the current notification.
 */
public class OverlayRenderer {
    private static final int MARGIN = 4;
    private static final int LINE_HEIGHT = 10;
    private static final int COLOUR = 0xFFFFFF;

    @SubscribeEvent
    public void onRenderGui(RenderGuiEvent.Post event) {
        GuiGraphics graphics = event.getGuiGraphics();
        Font font = Minecraft.m_91087_().f_91062_;
        // Lines stack down from (4,4). If only Use is active it takes the first line at y 4; with
        // both active it moves to 4 + 10 = 14.
        int y = MARGIN;
        if (ClickHandler.isLeftClickActive()) {
            graphics.m_280430_(font, statusLine("Attack", ClickHandler.isLeftClickHolding(), ClickHandler.getLeftClickRemaining()), MARGIN, y, COLOUR);
            y += LINE_HEIGHT;
        }
        if (ClickHandler.isRightClickActive()) {
            graphics.m_280430_(font, statusLine("Use", ClickHandler.isRightClickHolding(), ClickHandler.getRightClickRemaining()), MARGIN, y, COLOUR);
        }
        // This is called even when no button is active, so the notice for toggling the last button
        // off is still drawn.
        NotificationRenderer.render(graphics, font);
    }

    private static Component statusLine(String button, boolean holding, int ticksRemaining) {
        // For example, Attack not holding with 2 remaining reads "Autoclick Attack: next click in
        // 2". In hold mode the tick count is ignored.
        return Component.m_237113_("Autoclick " + button + ": " + (holding ? "hold" : "next click in " + ticksRemaining));
    }
}
