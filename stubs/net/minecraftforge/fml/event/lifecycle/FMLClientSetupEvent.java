// Stand-in for Forge's FMLClientSetupEvent: work enqueued here runs later on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final Executor mainThread;

    public FMLClientSetupEvent(Executor mainThread) {
        this.mainThread = mainThread;
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        mainThread.execute(() -> {
            // If the work throws, this stub never completes the returned future, whereas Forge's
            // future completes exceptionally.
            work.run();
            done.complete(null);
        });
        return done;
    }
}
