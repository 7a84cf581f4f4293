/*
 * Checks what the HUD draws through the launcher's render action, which the GuiGraphics stub
 * prints as text with positions. It covers the icon and text of each toggle notice, the notice's
 * two-second life, and the status lines. BOTH_SAVED gives Attack a delay of 3 and Use hold mode,
 * so both buttons can be switched on.
 */
package com.example.autoclicker;

import static com.example.autoclicker.Game.config;
import static com.example.autoclicker.Game.run;
import static com.example.autoclicker.Game.toggle;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HudTest {
    private static final String BOTH_SAVED = "isLeftConfigDetailSaved=true\nsavedLeftConfigDelayValue=3\n"
            + "isRightConfigDetailSaved=true\nsavedRightConfigIsHold=true\n";

    private static String icon(String name) {
        return "[hud] icon autoclicker:textures/gui/" + name + ".png";
    }

    @Test
    void eachToggleShowsItsNotificationForAboutTwoSeconds() throws InterruptedException {
        config("");
        toggle("left");
        // With nothing saved, the toggle shows the nope icon at the centred position and the text
        // beside it.
        assertTrue(run("render").contains(icon("nope") + " at 153,160\n[hud] text \"No saved Attack config\" at 173,164"));

        config(BOTH_SAVED);
        // The icon tracks both buttons after each toggle. Attack on gives attack, then Use on
        // gives both, Attack off leaves use, and Use off too gives nope with an OFF text.
        toggle("left");
        assertTrue(run("render").contains(icon("attack")));
        toggle("right");
        assertTrue(run("render").contains(icon("both")));
        toggle("left");
        assertTrue(run("render").contains(icon("use")));
        toggle("right");
        String frame = run("render");
        assertTrue(frame.contains(icon("nope")) && frame.contains("\"Autoclick Use: OFF\""), frame);

        // 2100 ms is just past the 2000 ms life, and the wait is real time because the notice ages
        // by the clock, not by ticks.
        Thread.sleep(2100);
        assertEquals("", run("render"));
    }

    @Test
    void statusLinesShowHoldOrTheTicksToTheNextClick() {
        config(BOTH_SAVED);
        toggle("left");
        toggle("right");
        // One tick after toggling with delay 3 leaves 2. Use is active, so it takes the second
        // line at y 14.
        String frame = run("tick", "render");
        assertTrue(frame.contains("[hud] text \"Autoclick Attack: next click in 2\" at 4,4\n"
                + "[hud] text \"Autoclick Use: hold\" at 4,14\n"), frame);
        assertTrue(run("tick", "render").contains("\"Autoclick Attack: next click in 1\""));
        toggle("left");
        toggle("right");
        frame = run("render");
        // With both buttons off no status line is drawn at x 4, though the last notice is still
        // showing.
        assertTrue(frame.contains("Autoclick Use: OFF") && !frame.contains(" at 4,"), frame);
    }
}
