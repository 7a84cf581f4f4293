package com.example.autoclicker;

import com.example.autoclicker.rendering.OverlayRenderer;
import com.example.autoclicker.util.Keybinds;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

/**
 * Mod entry point. It wires setup and key registration to the mod event bus and the game-time
 * handlers to the Forge event bus.
 */
@Mod(AutoClickerMod.MOD_ID)
public class AutoClickerMod {
    public static final String MOD_ID = "autoclicker";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public AutoClickerMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::onClientSetup);
        // RegisterKeyMappingsEvent is a mod-bus event, so this listener is the one that delivers
        // it. The Forge-bus registration below does not.
        modEventBus.addListener(this::onRegisterKeyMappings);

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new ClientEventHandler());
        MinecraftForge.EVENT_BUS.register(new OverlayRenderer());
    }

    private void onClientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("AutoClickerMod: Client Setup");
        // enqueueWork runs the load on the main thread. The static fields it fills are also read
        // by ClickHandler.tick() there.
        event.enqueueWork(() -> {
            ClickHandler.loadPersistentConfig();
            LOGGER.info("AutoClicker config loaded.");
        });
    }

    @SubscribeEvent
    public void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // This name is also the translation key and the name the binding is stored under. Renaming
        // it drops any key the player rebound.
        final String keybindConfigKey = "key.autoclicker.toggle_modifier";
        // ClientEventHandler ignores mouse events while this field is still null, which is the
        // case until this method runs.
        Keybinds.toggleModifierKey = new KeyMapping(
                keybindConfigKey,
                KeyConflictContext.IN_GAME,
                KeyModifier.NONE,
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_TAB,
                "key.category.autoclicker"
        );
        event.register(Keybinds.toggleModifierKey);

        LOGGER.info("AutoClicker Keybinds registered: {}", keybindConfigKey);
    }
}
