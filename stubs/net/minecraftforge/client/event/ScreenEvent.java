// Stand-in for Forge's ScreenEvent: a screen is about to open.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    /**
     * Carries no screen here, unlike Forge's Opening, which holds the new screen and can be
     * cancelled.
     */
    public static class Opening extends ScreenEvent {
    }
}
