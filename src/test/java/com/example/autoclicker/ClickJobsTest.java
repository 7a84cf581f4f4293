/*
 * Drives the loaded mod through Game's launcher actions and checks the game output it causes,
 * covering loading, interval clicking, hold mode and the ClickHandler setters. ClickHandler's
 * state is static and survives between tests. Each test therefore starts with Game.config, which
 * stops whatever is running and loads its own properties. A toggle is a mouse press while key 258,
 * the code the modifier is registered with, is held down.
 */
package com.example.autoclicker;

import static com.example.autoclicker.Game.config;
import static com.example.autoclicker.Game.during;
import static com.example.autoclicker.Game.run;
import static com.example.autoclicker.Game.savedConfig;
import static com.example.autoclicker.Game.toggle;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ClickJobsTest {
    @Test
    void loadingRegistersTheModifierAndCreatesAMissingConfig() {
        assertTrue(Game.START.contains(
                "[game] key mapping registered: key.autoclicker.toggle_modifier (KEYSYM 258, key.category.autoclicker)"));
        assertTrue(Game.START.contains("configuration file not found"));
        assertTrue(Game.FIRST_CONFIG.contains("isLeftConfigDetailSaved=false"));
        assertTrue(run("key 258 down").contains("[game] key.autoclicker.toggle_modifier down"));
    }

    @Test
    void aNonNumericValueIsLoggedAndOnlyKeysReadBeforeItTakeTheFilesValues() {
        config(""); // isRightConfigDetailSaved=false, which the bad file below must not change
        // Loading is expected to stop at the unparsable "four". The keys read before it apply
        // (left saved with delay 4). isRightConfigDetailSaved=true comes after it and is lost, so
        // the right toggle finds nothing saved.
        String printed = config("isLeftConfigDetailSaved=true\nsavedLeftConfigDelayValue=4\n"
                + "lastSetLeftDelayValue=four\nisRightConfigDetailSaved=true\n");
        assertTrue(printed.contains("ERROR autoclicker Failed to load autoclicker configuration"), printed);
        toggle("left");
        assertEquals(4, ClickHandler.getLeftClickRemaining());
        toggle("right");
        assertFalse(ClickHandler.isRightClickActive());
    }

    @Test
    void leftToggleAttacksEveryNthTickAndTogglingOffSavesTheConfig() throws IOException {
        config("isLeftConfigDetailSaved=true\nsavedLeftConfigDelayValue=2\n");
        assertTrue(run("look entity zombie", "key 258 down", "mouse left press", "key 258 up")
                .contains("[game] mouse left press: cancelled by the mod"));
        // With delay 2 the first tick after the toggle does nothing and the second attacks. The
        // arm swing is printed before the action.
        assertEquals("", run("tick"));
        assertEquals("[game] swing MAIN_HAND\n[game] attack zombie\n", run("tick"));
        // With a block in view the clicking tick starts breaking that block and face instead of
        // attacking.
        assertEquals("[game] swing MAIN_HAND\n[game] start destroying block 1 64 2 up\n",
                run("look block 1 64 2 up", "tick 2"));
        // Looking at nothing still swings the arm but takes no action.
        assertEquals("[game] swing MAIN_HAND\n", run("look miss", "tick 2"));

        // Changing the delay while running carries into the save. After setting 3 and toggling
        // off, six ticks click nothing and the file holds delay 3 in interval mode.
        ClickHandler.setLeftClick(3);
        toggle("left");
        assertEquals("", run("tick 6"));
        assertTrue(savedConfig().contains("savedLeftConfigDelayValue=3"));
        assertTrue(savedConfig().contains("savedLeftConfigIsHold=false"));
    }

    @Test
    void rightToggleUsesTheItemOnTheBlockLookedAtElseUsesIt() {
        config("isRightConfigDetailSaved=true\nsavedRightConfigDelayValue=1\n");
        toggle("right");
        // Delay 1 clicks every tick. On a block the item is used on that face; on anything else,
        // here an entity, it is used without a target.
        assertEquals("[game] use item on block 1 64 2 up with MAIN_HAND\n", run("look block 1 64 2 up", "tick"));
        assertEquals("[game] use item with MAIN_HAND\n", run("look entity cow", "tick"));
    }

    @Test
    void holdModeKeepsTheKeyDownSwallowsManualClicksAndPausesForScreens() throws IOException {
        config("isLeftConfigDetailSaved=true\nsavedLeftConfigIsHold=true\n");
        toggle("left");
        // Hold mode presses key.attack once on the next tick instead of clicking on an interval.
        assertEquals("[game] key.attack down\n", run("tick"));
        // Manual presses and releases of the held button are cancelled, so a real mouse release
        // cannot lift the held key.
        assertEquals("[game] mouse left release: cancelled by the mod\n[game] mouse left press: cancelled by the mod\n",
                run("mouse left release", "mouse left press"));
        // The key goes up inside the screen-opening event, before the screen is set and announced.
        // Three ticks with the screen open press nothing.
        assertEquals("[game] key.attack up\n[game] screen open\n", run("screen open", "tick 3"));
        // After the screen closes, the next tick presses the key again.
        assertEquals("[game] screen closed\n[game] key.attack down\n", run("screen close", "tick"));
        // Toggling a hold job off releases its key, and the save keeps hold mode.
        assertTrue(toggle("left").contains("[game] key.attack up"));
        assertTrue(savedConfig().contains("savedLeftConfigIsHold=true"));
    }

    @Test
    void toggleWithNothingSavedLeavesTheButtonOff() {
        config("isLeftConfigDetailSaved=false\n");
        // The modifier press is still cancelled even with nothing saved, but the button stays off
        // and 30 ticks click nothing.
        assertTrue(toggle("left").contains("[game] mouse left press: cancelled by the mod"));
        assertFalse(ClickHandler.isLeftClickActive());
        assertEquals("", run("tick 30"));
    }

    @Test
    void setCallsClampTheDelayAndSwitchBetweenIntervalAndHold() {
        config("");
        // A delay of -5 is expected to clamp to one that clicks every tick, giving two swings in
        // two ticks. Calling the setter also starts the job without a toggle. With config leaving
        // the crosshair on nothing, each click is only a swing.
        ClickHandler.setLeftClick(-5);
        assertEquals("[game] swing MAIN_HAND\n[game] swing MAIN_HAND\n", run("tick 2"));
        ClickHandler.setLeftClickHold(true);
        assertEquals("[game] key.attack down\n", run("tick"));
        // Going back to an interval releases the held key at once and resets the counter to the
        // new delay.
        assertEquals("[game] key.attack up\n", during(() -> ClickHandler.setLeftClick(2)));
        assertEquals(2, ClickHandler.getLeftClickRemaining());
        ClickHandler.setRightClickHold(true);
        run("tick");
        // Turning hold off for the right button stops it entirely rather than switching it to
        // intervals.
        assertEquals("[game] key.use up\n", during(() -> ClickHandler.setRightClickHold(false)));
        assertFalse(ClickHandler.isRightClickActive());
    }

    @Test
    void stopAllSavesBothButtonsAndReleasesHeldKeys() throws IOException {
        config("");
        ClickHandler.setLeftClick(7);
        ClickHandler.setRightClickHold(true);
        run("tick");
        // Only keys actually held are released: left ran on an interval, so only key.use goes up.
        // Both buttons' settings are still saved.
        assertEquals("[game] key.use up\n", during(ClickHandler::stopAll));
        assertTrue(savedConfig().contains("savedLeftConfigDelayValue=7"));
        assertTrue(savedConfig().contains("savedRightConfigIsHold=true"));
        assertFalse(ClickHandler.isLeftClickActive() || ClickHandler.isRightClickActive());
    }
}
