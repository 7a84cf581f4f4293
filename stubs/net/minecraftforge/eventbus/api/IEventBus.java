// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers a Class's static @SubscribeEvent methods, or an object's instance ones. */
    void register(Object target);

    /** Adds a listener for the event type it takes, found with typetools. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Hands the event to each listener of its type, until one cancels it; true when cancelled. */
    boolean post(Event event);
}
