// Stand-in for Forge's InputEvent: a mouse button, posted before the game handles it.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * A stub listener can cancel any InputEvent here, since its Event allows cancelling every event.
 */
public abstract class InputEvent extends Event {
    public abstract static class MouseButton extends InputEvent {
        private final int button;
        private final int action;

        /**
         * Takes no modifiers, unlike Forge's MouseButton, which also carries the modifier keys
         * held.
         */
        protected MouseButton(int button, int action) {
            this.button = button;
            this.action = action;
        }

        public int getButton() {
            return button;
        }

        public int getAction() {
            return action;
        }

        /** Cancelled, the game does not handle the button. */
        public static class Pre extends MouseButton {
            public Pre(int button, int action) {
                super(button, action);
            }
        }
    }
}
