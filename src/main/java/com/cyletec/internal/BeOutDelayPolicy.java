/*
 * Config handler that reads a delay in seconds from the certainBeOut key and waits that long
 * through a DelayScheduler obtained from the producer. applyConfig emits the parsed duration, or
 * completes empty when the key is absent, and then hands the duration to the scheduler, ignoring
 * its errors.
 */
package com.cyletec.internal;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;

import java.time.Duration;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class BeOutDelayPolicy implements ConfigHandler {

    private static final String TAG = "p1";
    public static final String CERTAIN_BE_OUT_KEY = "certainBeOut";
    private final Producer<DelayScheduler> source;

    public BeOutDelayPolicy(final Producer<DelayScheduler> source) {
        this.source = source;
    }

    @Override
    public boolean canHandle(@Nullable final String eventName, final Map<String, String> config) {
        if (config == null) {
            return false;
        }

        return config.containsKey(CERTAIN_BE_OUT_KEY);
    }

    @Override
    public Completable applyConfig(final Map<String, String> config) {
        // Maybe.create reads the config only at subscription. An empty Maybe makes the Completable
        // complete at once without touching the scheduler.
        return Maybe.<Duration>create(e -> emitDelay(config, e))
                .flatMapCompletable(this::delay);
    }
    private void emitDelay(final Map<String, String> config, final MaybeEmitter<Duration> ems) {
        if (canHandle(null, config)) {
            // The key can be present with a null or non-numeric value. Either case falls back to
            // 0.0, giving a zero delay instead of an error.
            final double delayInSeconds = Optional.ofNullable(config.get(CERTAIN_BE_OUT_KEY))
                    .map(s -> {
                        try {
                            return Double.parseDouble(s);
                        } catch (NumberFormatException e) {
                            return 0.0;
                        }
                    }).orElse(0.0);
            // Seconds are converted to milliseconds and rounded half up by adding 0.5 before
            // truncation. For example, 0.0625 s becomes 62.5 + 0.5 = 63 ms.
            ems.onSuccess(Duration.ofMillis((long) (delayInSeconds * TimeUnit.SECONDS.toMillis(1) + 0.5)));
        } else {
            ems.onComplete();
        }
    }

    private CompletableSource delay(final Duration duration) {
        // defer calls the producer again for each subscription. Any failure, including one thrown
        // by the producer itself, ends as completion.
        return Completable.defer(() -> callSource(duration))
                .onErrorComplete(BeOutDelayPolicy::ignoreError);
    }

    private CompletableSource callSource(final Duration duration) {
        return source.call().schedule(duration);
    }

    private static boolean ignoreError(final Throwable ignored) {
        return true;
    }
}
