package com.torsavio.nrbjobs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for work that other threads (OkHttp, Volley, Picasso) hand to the main looper. */
final class Loopers {
    private Loopers() {
    }

    /**
     * Runs Robolectric's paused main looper until {@code done} is true, for at most ~10 s of
     * real time. Each round also moves Robolectric's fake clock on by 20 ms, so delayed
     * messages on background loopers fire too (Picasso's dispatcher batches results with a
     * 200 ms delay and would otherwise wait forever). The bound counts real sleeps:
     * System.currentTimeMillis()/SystemClock would not do, the fake clock only moves when the
     * test moves it.
     */
    static void idleMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("main looper: condition not met within ~10 s");
    }
}
