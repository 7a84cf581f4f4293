package com.example.autoclicker;

import com.example.autoclicker.util.Keybinds;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class ClientEventHandler {
    private static final Minecraft mc = Minecraft.m_91087_();

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in both START and END phases. Filtering to one phase keeps clicks
        // at one check per tick.
        if (event.phase == TickEvent.Phase.END) {
            ClickHandler.tick();
        }
    }

    @SubscribeEvent
    public static void onGuiOpen(ScreenEvent.Opening event) {
        // Fires before f_91080_ is set. After that, tick() stops and would no longer touch what
        // hold mode set.
        ClickHandler.releaseKeysForGui();
    }

    @SubscribeEvent
    public static void onMouseClick(InputEvent.MouseButton.Pre event) {
        // Null until key mappings have been registered.
        if (Keybinds.toggleModifierKey == null) return;

        if (mc.f_91080_ == null) {
            // Modifier + mouse press toggles auto-clicking for that button
            if (Keybinds.toggleModifierKey.m_90857_() && event.getAction() == GLFW.GLFW_PRESS) {
                if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                    ClickHandler.toggleLeftClickWithSavedConfig();
                    // Cancelling stops the toggle click from also being handled as a normal click.
                    event.setCanceled(true);
                    return;
                }
                if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                    ClickHandler.toggleRightClickWithSavedConfig();
                    event.setCanceled(true);
                    return;
                }
            }

            // Swallow manual input on a button the mod is currently holding down
            if (!Keybinds.toggleModifierKey.m_90857_()) {
                // There is no action check here, so both press and release events are cancelled
                // while the button is held.
                if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT && ClickHandler.isLeftClickHolding()) {
                    event.setCanceled(true);
                } else if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_RIGHT && ClickHandler.isRightClickHolding()) {
                    event.setCanceled(true);
                }
            }
        }
    }
}
