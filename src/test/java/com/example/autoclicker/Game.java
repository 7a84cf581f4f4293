/*
 * Holds one launched game for all test classes in the JVM. The static block copies standard output
 * into a buffer, deletes the config, starts the launcher once, and keeps what that start printed
 * and the config file it created. Every later helper clears the buffer before its calls and
 * returns only what those calls printed, so assertions never see output from earlier steps.
 */
package com.example.autoclicker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import launcher.Launcher;
import net.minecraft.client.Minecraft;

/**
 * The mod, loaded once for all tests as the launcher loads it, and the launcher's actions, with what
 * they print. ClickHandler and the game are static, so each test sets its own config first.
 */
final class Game {
    /**
     * The stub's game directory is run unless minecraft.gameDir is set, giving
     * run/config/autoclicker.properties by default.
     */
    static final Path CONFIG = Minecraft.m_91087_().f_91069_.toPath().resolve("config/autoclicker.properties");
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /** What the start printed, and the config file it left. */
    static final String START;
    static final String FIRST_CONFIG;

    static {
        PrintStream console = System.out;
        // Each byte goes both to the buffer and to the real console, so test output stays visible.
        // Autoflush pushes each println through at once.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                console.write(b);
            }
        }, true));
        try {
            // The file is deleted first so the start has to create it;
            // loadingRegistersTheModifierAndCreatesAMissingConfig checks that.
            Files.deleteIfExists(CONFIG);
            Launcher.start();
            START = printed.toString();
            FIRST_CONFIG = Files.readString(CONFIG);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs launcher actions and returns what they printed. */
    static String run(String... actions) {
        return during(() -> {
            for (String action : actions) Launcher.act(action);
        });
    }

    static String during(Runnable calls) {
        printed.reset();
        calls.run();
        return printed.toString();
    }

    /** Stops what earlier tests left running, then loads these properties as client setup does. */
    static String config(String properties) {
        // Releasing the modifier first matters: a modifier left down would turn the next mouse
        // press into a toggle. The other two actions restore the default screen and target.
        run("key 258 up", "screen close", "look miss");
        ClickHandler.stopAll();
        // The attack and use keys are released directly, in case hold mode or a manual press left
        // one down. Each release prints an up line only if that key was down.
        Minecraft.m_91087_().f_91066_.f_92096_.m_7249_(false);
        Minecraft.m_91087_().f_91066_.f_92095_.m_7249_(false);
        try {
            Files.writeString(CONFIG, properties);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Only the load's output is returned, such as the error logged for a bad value.
        return during(ClickHandler::loadPersistentConfig);
    }

    static String toggle(String button) {
        // The modifier is released afterwards so that later mouse actions are plain clicks.
        return run("key 258 down", "mouse " + button + " press", "key 258 up");
    }

    static String savedConfig() throws IOException {
        return Files.readString(CONFIG);
    }
}
