package fr.galrotec.feature.smartalert.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.DelayKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadingTimeKt {
    private static final int MIN_LOADING_TIME_MS = 300;

    /** Suspends until at least MIN_LOADING_TIME_MS have passed since startTime. */
    @Nullable
    public static final Object loadingTime(long startTime, @NotNull Continuation<? super Unit> $completion) {
        // Example: a start 120 ms ago leaves 180 ms to wait; at 300 ms or more the call returns at
        // once without suspending.
        long elapsedTime = System.currentTimeMillis() - startTime;
        long remainingTime = MIN_LOADING_TIME_MS - elapsedTime;
        if (remainingTime > 0) {
            Object result = DelayKt.delay(remainingTime, $completion);
            // Passes the suspended marker through so the caller suspends; any other result means
            // the delay has already finished.
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
