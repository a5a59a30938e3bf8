/*
 * Keeps a local store of past process terminations and reports when the device last began shutting
 * down. reset lazily builds one cached sync. On API 30 and above it copies ApplicationExitInfo
 * records into the store and then prunes entries older than seven days. If the sync fails, the
 * cache is cleared so that a later reset retries. lastUpdateTime registers a shutdown broadcast
 * receiver only while it has active subscribers. On shutdown the receiver stores an event and then
 * completes a future that all subscribers wait on.
 */
package com.cyletec.internal;

import android.app.ApplicationExitInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.CompletableFuture;

public class ExitInfoReporter implements ScreenStateSource {

    private static final String TAG = "p0";
    public static final int DEFAULT_CODE = 0;
    private static final Duration RETENTION_PERIOD = Duration.ofDays(7);
    private final ActivityExitReasonSource exitInfoSource;
    /**
     * A CompletableFuture completes at most once, so every later subscriber gets the first
     * recorded shutdown instant immediately.
     */
    private final CompletableFuture<Instant> shutdownTime = new CompletableFuture<>();

    private final HistoricalTerminationDao store;
    private final ContextProvider2 contextProvider;
    private final BroadcastReceiver shutdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                // The published time is truncated to whole seconds. The stored event uses a
                // separate, untruncated Instant.now().
                final Instant time = Instant.now().truncatedTo(ChronoUnit.SECONDS);
                // goAsync keeps the broadcast alive after onReceive returns. doFinally releases it
                // whether the chain completes or fails.
                final PendingResult pending = goAsync();
                // A failed insert is ignored, so the shutdown time is still published to
                // subscribers.
                RxUtils.subscribeInBackground(store.insert2(new TerminationEvent(Instant.now(), 1000, "Device shutting down: " + intent))
                        .doOnComplete(() -> { })
                        .onErrorComplete()
                        .andThen(Completable.fromAction(() -> completeShutdown(time)))
                        .doFinally(() -> finishPending(pending)));
            }
        }

        private void completeShutdown(final Instant time) {
            shutdownTime.complete(time);
        }

        private void finishPending(final PendingResult pending) {
            if (pending != null) {
                pending.finish();
            }
        }
    };
    /**
     * Holds the shared sync. It is null until reset first runs, and it is set back to null by
     * resetCache after a sync error.
     */
    private Completable cachedSync;
    /**
     * Counts active lastUpdateTime subscriptions and is guarded by this. The receiver is
     * registered only while the count is above zero.
     */
    private int shutdownSubscribers;

    public ExitInfoReporter(final ContextProvider2 contextProvider,
                            final ActivityExitReasonSource exitInfoSource,
                            final HistoricalTerminationDao store) {
        this.contextProvider = contextProvider;
        this.exitInfoSource = exitInfoSource;
        this.store = store;
    }

    private static void onShutdownTime(final Instant time) {
    }

    private CompletableSource deleteOlderThanRetention() {
        // The cutoff is the start of the current UTC day minus seven days. For example, at 15:00
        // on day 10, events before 00:00 on day 3 are deleted.
        return store.deleteOlderThan(Instant.now().truncatedTo(ChronoUnit.DAYS).minus(RETENTION_PERIOD));
    }

    private CompletableSource syncExitInfos() {
        // Below API 30 the sync completes at once, and that completion stays cached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Completable.complete();
        }

        // Any error clears cachedSync and is swallowed. Current subscribers see completion, and
        // the next reset builds a fresh sync.
        return exitInfoSource.getExitInfos()
                .map(ExitInfoReporter::toExitInfo)
                .flatMapCompletable(store::insert2)
                .andThen(Completable.defer(this::deleteOlderThanRetention))
                .onErrorComplete(this::resetCache);
    }

    @NonNull
    @Override
    public Maybe<TerminationEvent> latest() {
        return store.getLatest();
    }

    @NonNull
    @Override
    public Single<Instant> lastUpdateTime() {
        // The first active subscription registers the receiver, and disposing the last one
        // unregisters the receiver.
        return Single.create(this::subscribeShutdown);
    }

    @NonNull
    @Override
    public Completable reset() {
        synchronized (this) {
            if (cachedSync == null) {
                // defer postpones all work until the first subscription. cache() then runs the
                // sync once and replays its result to every later subscriber.
                cachedSync = Completable.defer(this::syncExitInfos).cache();
            }
            return cachedSync;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static TerminationEvent toExitInfo(@NonNull ApplicationExitInfo exitInfo) {
        return new TerminationEvent(
                Instant.ofEpochMilli(exitInfo.getTimestamp()),
                exitInfo.getReason(),
                exitInfo.getDescription());
    }

    private boolean resetCache(final Throwable error) {
        synchronized (this) {
            cachedSync = null;
            return true;
        }
    }

    @NonNull
    @Override
    public Flowable<Boolean> observeEnabled() {
        return exitInfoSource.isAvailable();
    }

    private void subscribeShutdown(final SingleEmitter<Instant> emitter) {
        synchronized (this) {
            // Post-increment means only the step from zero to one registers the receiver.
            if (shutdownSubscribers++ == 0) {
                contextProvider.getApplicationContext().registerReceiver(shutdownReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN));
            }
        }
        // fromFuture blocks while it waits, so the wait is moved to the I/O scheduler to keep the
        // subscribing thread free.
        final Disposable subscription = Single.fromFuture(shutdownTime)
                .doOnSuccess(ExitInfoReporter::onShutdownTime)
                .subscribeOn(Schedulers.io())
                .subscribe(emitter::onSuccess, emitter::onError);
        // Disposing the outer Single decrements the count, unregisters the receiver at zero, and
        // disposes the inner wait.
        emitter.setDisposable(Disposable.fromAction(() -> unsubscribeShutdown(subscription)));
    }

    private void unsubscribeShutdown(final Disposable subscription) {
        synchronized (this) {
            // Pre-decrement means the receiver is unregistered only when the last subscriber
            // leaves.
            if (--shutdownSubscribers == 0) {
                contextProvider.getApplicationContext().unregisterReceiver(shutdownReceiver);
            }
        }
        subscription.dispose();
    }
}
