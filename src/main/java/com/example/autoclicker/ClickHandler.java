package com.example.autoclicker;

import com.example.autoclicker.rendering.NotificationRenderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * All state is static and kept per button. In interval mode the delay is the tick period, and 0
 * means off. The hold flag overrides the delay. A button counts as active when delay > 0 or hold
 * is set. The saved* fields are what a toggle-on restores, and they are persisted to disk.
 */
public class ClickHandler {
    private static final Minecraft mc = Minecraft.m_91087_();
    private static final String CONFIG_FILE_NAME = "autoclicker.properties";
    private static Path configFilePath;

    private static int leftClickDelay = 0;
    private static int leftClickCounter = 0;
    private static boolean leftClickHold = false;

    private static int rightClickDelay = 0;
    private static int rightClickCounter = 0;
    private static boolean rightClickHold = false;

    /**
     * Keeps the last interval even while in hold mode, so a saved hold config still carries a
     * usable delay.
     */
    private static int lastSetLeftDelayValue = 20;
    private static boolean savedLeftConfigIsHold = false;
    private static int savedLeftConfigDelayValue = 20;
    private static boolean isLeftConfigDetailSaved = false;

    private static int lastSetRightDelayValue = 20;
    private static boolean savedRightConfigIsHold = false;
    private static int savedRightConfigDelayValue = 20;
    private static boolean isRightConfigDetailSaved = false;

    static {
        // If the game directory is not available, the relative "config" path resolves against the
        // process working directory instead.
        try {
            if (Minecraft.m_91087_() != null && Minecraft.m_91087_().f_91069_ != null) {
                configFilePath = Paths.get(Minecraft.m_91087_().f_91069_.getPath(), "config", CONFIG_FILE_NAME);
            } else {
                configFilePath = Paths.get("config", CONFIG_FILE_NAME);
                System.err.println("[AutoClickerMod/ClickHandler] WARN: Minecraft instance or gameDirectory not available during static init. Config path set to: " + configFilePath.toAbsolutePath());
            }
        } catch (Exception e) {
            System.err.println("[AutoClickerMod/ClickHandler] ERROR: Exception during static configFilePath initialization: " + e.getMessage());
            configFilePath = Paths.get("config", CONFIG_FILE_NAME);
        }
    }

    /**
     * A missing file is created with the current values. A non-numeric value aborts the rest of
     * the read: keys read earlier keep their new values and later keys keep the old ones. Loaded
     * delays are not range-checked here, but setLeftClick/setRightClick clamp them to at least 1.
     */
    public static void loadPersistentConfig() {
        if (configFilePath == null) {
            if (AutoClickerMod.LOGGER != null) AutoClickerMod.LOGGER.error("Config file path is null, cannot load configuration. Attempting to re-initialize path.");
            else System.err.println("[AutoClickerMod/ClickHandler] ERROR: Config file path is null in loadPersistentConfig. Logger unavailable.");

            if (Minecraft.m_91087_() == null || Minecraft.m_91087_().f_91069_ == null) {
                if (AutoClickerMod.LOGGER != null) AutoClickerMod.LOGGER.error("Failed to re-initialize configFilePath in loadPersistentConfig.");
                 else System.err.println("[AutoClickerMod/ClickHandler] ERROR: Failed to re-initialize configFilePath in loadPersistentConfig.");
                return;
            }
            configFilePath = Paths.get(Minecraft.m_91087_().f_91069_.getPath(), "config", CONFIG_FILE_NAME);
        }

        Properties props = new Properties();
        // When this is false, nothing is read and savePersistentConfig() writes the current values
        // as the new file.
        if (Files.exists(configFilePath)) {
            try (InputStream input = Files.newInputStream(configFilePath)) {
                props.load(input);

                savedLeftConfigIsHold = Boolean.parseBoolean(props.getProperty("savedLeftConfigIsHold", "false"));
                savedLeftConfigDelayValue = Integer.parseInt(props.getProperty("savedLeftConfigDelayValue", "20"));
                isLeftConfigDetailSaved = Boolean.parseBoolean(props.getProperty("isLeftConfigDetailSaved", "false"));
                lastSetLeftDelayValue = Integer.parseInt(props.getProperty("lastSetLeftDelayValue", "20"));

                savedRightConfigIsHold = Boolean.parseBoolean(props.getProperty("savedRightConfigIsHold", "false"));
                savedRightConfigDelayValue = Integer.parseInt(props.getProperty("savedRightConfigDelayValue", "20"));
                isRightConfigDetailSaved = Boolean.parseBoolean(props.getProperty("isRightConfigDetailSaved", "false"));
                lastSetRightDelayValue = Integer.parseInt(props.getProperty("lastSetRightDelayValue", "20"));
                 if (AutoClickerMod.LOGGER != null) AutoClickerMod.LOGGER.info("Autoclicker configuration loaded from " + configFilePath);
                 else System.out.println("[AutoClickerMod/ClickHandler] INFO: Autoclicker configuration loaded from " + configFilePath);

            } catch (IOException | NumberFormatException e) {
                 if (AutoClickerMod.LOGGER != null) AutoClickerMod.LOGGER.error("Failed to load autoclicker configuration: " + e.getMessage(), e);
                 else System.err.println("[AutoClickerMod/ClickHandler] ERROR: Failed to load autoclicker configuration: " + e.getMessage());
            }
        } else {
            if (AutoClickerMod.LOGGER != null) AutoClickerMod.LOGGER.info("Autoclicker configuration file not found (" + configFilePath + "), using default values and creating new.");
            else System.out.println("[AutoClickerMod/ClickHandler] INFO: Autoclicker configuration file not found (" + configFilePath + "), using default values and creating new.");
            savePersistentConfig();
        }
    }

    /**
     * Always rewrites every key. It runs on each toggle-off that has something to store.
     */
    private static void savePersistentConfig() {
        if (configFilePath == null) {
            if (AutoClickerMod.LOGGER != null) AutoClickerMod.LOGGER.error("Config file path is null, cannot save configuration. Attempting to re-initialize path.");
            else System.err.println("[AutoClickerMod/ClickHandler] ERROR: Config file path is null in savePersistentConfig. Logger unavailable.");

            if (Minecraft.m_91087_() == null || Minecraft.m_91087_().f_91069_ == null) {
                if (AutoClickerMod.LOGGER != null) AutoClickerMod.LOGGER.error("Failed to re-initialize configFilePath in savePersistentConfig.");
                else System.err.println("[AutoClickerMod/ClickHandler] ERROR: Failed to re-initialize configFilePath in savePersistentConfig.");
                return;
            }
            configFilePath = Paths.get(Minecraft.m_91087_().f_91069_.getPath(), "config", CONFIG_FILE_NAME);
        }

        Properties props = new Properties();
        props.setProperty("savedLeftConfigIsHold", String.valueOf(savedLeftConfigIsHold));
        props.setProperty("savedLeftConfigDelayValue", String.valueOf(savedLeftConfigDelayValue));
        props.setProperty("isLeftConfigDetailSaved", String.valueOf(isLeftConfigDetailSaved));
        props.setProperty("lastSetLeftDelayValue", String.valueOf(lastSetLeftDelayValue));

        props.setProperty("savedRightConfigIsHold", String.valueOf(savedRightConfigIsHold));
        props.setProperty("savedRightConfigDelayValue", String.valueOf(savedRightConfigDelayValue));
        props.setProperty("isRightConfigDetailSaved", String.valueOf(isRightConfigDetailSaved));
        props.setProperty("lastSetRightDelayValue", String.valueOf(lastSetRightDelayValue));

        try {
            // newOutputStream does not create parent directories, so they are made first.
            Path configDir = configFilePath.getParent();
            if (configDir != null && !Files.exists(configDir)) {
                Files.createDirectories(configDir);
            }
            // The default open options truncate the old file, so no stale keys survive.
            try (OutputStream output = Files.newOutputStream(configFilePath)) {
                 props.store(output, "Autoclicker Configuration");
            }
        } catch (IOException e) {
            if (AutoClickerMod.LOGGER != null) AutoClickerMod.LOGGER.error("Failed to save autoclicker configuration: " + e.getMessage(), e);
            else System.err.println("[AutoClickerMod/ClickHandler] ERROR: Failed to save autoclicker configuration: " + e.getMessage());
        }
    }

    /**
     * The delay is clamped so a value of 0 or less can't silently leave the button inactive. For
     * example, -5 becomes 1, which means a click every tick. Hold is cleared, and f_92096_ gets
     * m_7249_(false) so a value set by hold mode does not persist.
     */
    public static void setLeftClick(int delay) {
        leftClickDelay = Math.max(1, delay);
        leftClickCounter = 0;
        leftClickHold = false;
        if (mc.f_91066_.f_92096_.m_90857_()) {
             mc.f_91066_.f_92096_.m_7249_(false);
        }
        // Records the clamped value, not the argument.
        lastSetLeftDelayValue = leftClickDelay;
    }

    public static void setRightClick(int delay) {
        rightClickDelay = Math.max(1, delay);
        rightClickCounter = 0;
        rightClickHold = false;
        if (mc.f_91066_.f_92095_.m_90857_()) {
             mc.f_91066_.f_92095_.m_7249_(false);
        }
        lastSetRightDelayValue = rightClickDelay;
    }

    /**
     * Hold zeroes the delay without resetting the counter. Hold(false) does not restore the delay,
     * so the button ends up inactive unless setLeftClick is called.
     */
    public static void setLeftClickHold(boolean hold) {
        leftClickHold = hold;
        if (hold) {
            leftClickDelay = 0;
        } else {
            if (mc.f_91066_.f_92096_.m_90857_()) {
                 mc.f_91066_.f_92096_.m_7249_(false);
            }
        }
    }

    public static void setRightClickHold(boolean hold) {
        rightClickHold = hold;
        if (hold) {
            rightClickDelay = 0;
        } else {
            if (mc.f_91066_.f_92095_.m_90857_()) {
                 mc.f_91066_.f_92095_.m_7249_(false);
            }
        }
    }

    /**
     * Must run before the delay or hold flag is cleared, because it reads them. If the button is
     * neither holding nor on an interval, it returns early and neither the saved fields nor the
     * file change.
     */
    private static void storeCurrentLeftConfigAsSaved() {
        if (leftClickHold) {
            savedLeftConfigIsHold = true;
            // Hold mode has no delay of its own, so the last interval is stored alongside it.
            savedLeftConfigDelayValue = lastSetLeftDelayValue;
        } else if (leftClickDelay > 0) {
            savedLeftConfigIsHold = false;
            savedLeftConfigDelayValue = leftClickDelay;
        } else {
            return;
        }
        isLeftConfigDetailSaved = true;
        savePersistentConfig();
    }

    private static void storeCurrentRightConfigAsSaved() {
        if (rightClickHold) {
            savedRightConfigIsHold = true;
            savedRightConfigDelayValue = lastSetRightDelayValue;
        } else if (rightClickDelay > 0) {
            savedRightConfigIsHold = false;
            savedRightConfigDelayValue = rightClickDelay;
        } else {
            return;
        }
        isRightConfigDetailSaved = true;
        savePersistentConfig();
    }

    /**
     * Callers pass the state after the change for the toggled button and the current state for the
     * other one.
     */
    private static NotificationRenderer.NotificationIcon getIconForStateChange(boolean isLeftClickOn, boolean isRightClickOn) {
        if (isLeftClickOn && isRightClickOn) return NotificationRenderer.NotificationIcon.BOTH;
        if (isLeftClickOn) return NotificationRenderer.NotificationIcon.ATTACK;
        if (isRightClickOn) return NotificationRenderer.NotificationIcon.USE;
        return NotificationRenderer.NotificationIcon.NOPE;
    }

    /**
     * Does nothing when f_91074_ is null. Toggling on with nothing saved only shows a message and
     * the button stays off.
     */
    public static void toggleLeftClickWithSavedConfig() {
        if (mc.f_91074_ == null) return;
        boolean turningLeftOn = !isLeftClickActive();

        if (turningLeftOn) {
            if (isLeftConfigDetailSaved) {
                 if (savedLeftConfigIsHold) {
                    setLeftClickHold(true);
                } else {
                    setLeftClick(savedLeftConfigDelayValue);
                }
                NotificationRenderer.NotificationIcon icon = getIconForStateChange(true, isRightClickActive());
                NotificationRenderer.showMessage(Component.m_237113_("Autoclick Attack: ON"), icon);
            } else {
                NotificationRenderer.showMessage(Component.m_237113_("No saved Attack config"), NotificationRenderer.NotificationIcon.NOPE);
            }
        } else {
            // Stored before the delay is zeroed below, because the store reads it.
            storeCurrentLeftConfigAsSaved();
            leftClickDelay = 0;
            // m_7249_(false) is only needed if hold mode could have set it.
            if (leftClickHold && mc.f_91066_.f_92096_.m_90857_()) mc.f_91066_.f_92096_.m_7249_(false);
            leftClickHold = false;
            NotificationRenderer.NotificationIcon icon = getIconForStateChange(false, isRightClickActive());
            NotificationRenderer.showMessage(Component.m_237113_("Autoclick Attack: OFF"), icon);
        }
    }

    public static void toggleRightClickWithSavedConfig() {
        if (mc.f_91074_ == null) return;
        boolean turningRightOn = !isRightClickActive();

        if (turningRightOn) {
             if (isRightConfigDetailSaved) {
                if (savedRightConfigIsHold) {
                    setRightClickHold(true);
                } else {
                    setRightClick(savedRightConfigDelayValue);
                }
                NotificationRenderer.NotificationIcon icon = getIconForStateChange(isLeftClickActive(), true);
                NotificationRenderer.showMessage(Component.m_237113_("Autoclick Use: ON"), icon);
            } else {
                 NotificationRenderer.showMessage(Component.m_237113_("No saved Use config"), NotificationRenderer.NotificationIcon.NOPE);
            }
        } else {
            storeCurrentRightConfigAsSaved();
            rightClickDelay = 0;
            if (rightClickHold && mc.f_91066_.f_92095_.m_90857_()) mc.f_91066_.f_92095_.m_7249_(false);
            rightClickHold = false;
            NotificationRenderer.NotificationIcon icon = getIconForStateChange(isLeftClickActive(), false);
            NotificationRenderer.showMessage(Component.m_237113_("Autoclick Use: OFF"), icon);
        }
    }

    /**
     * Releases only buttons this mod is driving and leaves their flags untouched. Once f_91080_ is
     * null again, tick() re-applies hold and resumes the interval.
     */
    public static void releaseKeysForGui() {
        if (mc.f_91066_.f_92096_.m_90857_() && (leftClickHold || leftClickDelay > 0)) {
            mc.f_91066_.f_92096_.m_7249_(false);
        }
        if (mc.f_91066_.f_92095_.m_90857_() && (rightClickHold || rightClickDelay > 0)) {
            mc.f_91066_.f_92095_.m_7249_(false);
        }
    }

    /**
     * Called once per client tick. With delay 20, the counter reaches 20 on every 20th tick, which
     * is once a second at the game's 20 ticks per second. Nothing advances while f_91080_ is
     * non-null, so intervals pause rather than catch up.
     */
    public static void tick() {
        if (mc.f_91074_ == null || mc.f_91072_ == null || mc.f_91080_ != null) {
            return;
        }

        if (leftClickHold) {
            // Checked every tick, so a value cleared elsewhere (for example by releaseKeysForGui)
            // is set again on the next tick.
            if (!mc.f_91066_.f_92096_.m_90857_()) mc.f_91066_.f_92096_.m_7249_(true);
        } else if (leftClickDelay > 0) {
            leftClickCounter++;
            if (leftClickCounter >= leftClickDelay) {
                performLeftClick();
                leftClickCounter = 0;
            }
        }

        if (rightClickHold) {
            if (!mc.f_91066_.f_92095_.m_90857_()) mc.f_91066_.f_92095_.m_7249_(true);
        } else if (rightClickDelay > 0) {
            rightClickCounter++;
            if (rightClickCounter >= rightClickDelay) {
                performRightClick();
                rightClickCounter = 0;
            }
        }
    }

    /**
     * Saves both configs before zeroing anything. Counters are left as they are because
     * setLeftClick/setRightClick reset them.
     */
    public static void stopAll() {
        if (isLeftClickActive()) {
            storeCurrentLeftConfigAsSaved();
        }
        if (isRightClickActive()) {
            storeCurrentRightConfigAsSaved();
        }

        leftClickDelay = 0;
        rightClickDelay = 0;
        // Captured before the flags are cleared, so only a button that was in hold mode gets
        // m_7249_(false).
        boolean wasLeftHolding = leftClickHold;
        boolean wasRightHolding = rightClickHold;

        leftClickHold = false;
        rightClickHold = false;

        if (wasLeftHolding && mc.f_91066_.f_92096_.m_90857_()) {
            mc.f_91066_.f_92096_.m_7249_(false);
        }
        if (wasRightHolding && mc.f_91066_.f_92095_.m_90857_()) {
            mc.f_91066_.f_92095_.m_7249_(false);
        }
    }

    /**
     * m_6674_ always runs. The f_91072_ call depends on the hit type: ENTITY passes the hit
     * entity, BLOCK passes the hit position and face, and any other type adds nothing.
     */
    private static void performLeftClick() {
        if (mc.f_91074_ == null || mc.f_91072_ == null) return;
        mc.f_91074_.m_6674_(InteractionHand.MAIN_HAND);

        if (mc.f_91077_ != null) {
            switch (mc.f_91077_.m_6662_()) {
                case ENTITY:
                    mc.f_91072_.m_105223_(mc.f_91074_, ((EntityHitResult)mc.f_91077_).m_82443_());
                    break;
                case BLOCK:
                    BlockHitResult blockHit = (BlockHitResult)mc.f_91077_;
                    mc.f_91072_.m_105269_(blockHit.m_82425_(), blockHit.m_82434_());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A BLOCK hit goes to m_233732_. Every other case, including a null f_91077_, goes to
     * m_233721_. Only MAIN_HAND is ever used.
     */
    private static void performRightClick() {
        if (mc.f_91074_ == null || mc.f_91072_ == null) return;

        if (mc.f_91077_ != null && mc.f_91077_.m_6662_() == HitResult.Type.BLOCK) {
            mc.f_91072_.m_233732_(mc.f_91074_, InteractionHand.MAIN_HAND, (BlockHitResult)mc.f_91077_);
        } else {
            mc.f_91072_.m_233721_(mc.f_91074_, InteractionHand.MAIN_HAND);
        }
    }

    public static boolean isLeftClickActive() { return leftClickDelay > 0 || leftClickHold; }
    public static boolean isRightClickActive() { return rightClickDelay > 0 || rightClickHold; }
    public static boolean isLeftClickHolding() { return leftClickHold; }
    public static boolean isRightClickHolding() { return rightClickHold; }
    /**
     * Ticks until the next click. For example, delay 20 with counter 5 gives 15. It is 0 when the
     * button is off or in hold mode.
     */
    public static int getLeftClickRemaining() { return leftClickDelay > 0 ? leftClickDelay - leftClickCounter : 0; }
    public static int getRightClickRemaining() { return rightClickDelay > 0 ? rightClickDelay - rightClickCounter : 0; }
}
