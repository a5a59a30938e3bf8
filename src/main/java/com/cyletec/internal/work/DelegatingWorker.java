/*
 * Runs as a WorkManager RxWorker that hands each job to VibeService instead of doing the work
 * itself. It picks the job's identifying tag, resolves the backend host on the worker's network,
 * finds a started VibeService, binds to it, and sends the tag together with the input data
 * converted to a Bundle. It then waits for WorkCallback to settle the result. If no usable tag is
 * found the job fails; a DNS failure or a missing started service asks for a retry; an error
 * anywhere in the chain becomes a failure. Diagnostic metrics go through runAsync and do not
 * affect the result. Subclasses reuse startWorkChecked with forceStart to skip the service check.
 */
package com.cyletec.internal.work;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.cyletec.internal.Caches;
import com.cyletec.internal.ErrorDetails;
import com.cyletec.internal.InfoMessage;
import com.cyletec.internal.Metric;
import com.cyletec.service.VibeService;
import com.cyletec.service.VibeWorkerBinding;
import fr.galrotec.app.android.common.di.BackendAddress;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Delegates work to the running VibeService, asking for a retry when the service is not running.
 */
public class DelegatingWorker extends RxWorker {

    private static final String TAG = "com.cyletec.jobs.DelegatingWorker";

    public DelegatingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Single<Result> createWork() {
        final int runAttemptCount = getRunAttemptCount();
        // From the tenth attempt on, each run logs its attempt count, and the work still proceeds.
        if (10 <= runAttemptCount) {
            runAsync(() -> retryMessage(runAttemptCount));
        }
        // Drops the names WorkManager or callers may attach for the worker class itself; if
        // several other tags remain, any one of them may be chosen.
        final String tag = getTags()
                .stream()
                .filter(DelegatingWorker::isForeignTag)
                .findAny()
                .orElse("");
        // With no job tag there is nothing to delegate, so the job fails outright and is not
        // retried.
        if (tag.isBlank()) {
            return Single.just(Result.failure());
        }
        // Deferring runs startWork on subscription on the worker's background scheduler rather
        // than on the calling thread.
        return Single
                .defer(() -> delegateWork(tag))
                .subscribeOn(getBackgroundScheduler());
    }

    private SingleSource<Result> delegateWork(String tag) {
        return startWork(getApplicationContext(), tag);
    }

    @Override
    public void onStopped() {
        // getStopReason exists only from API 31; older releases log the tag list instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final int stopReason = getStopReason();
            runAsync(() -> stoppedMessage(stopReason));
        } else {
            final String tags = getTags().stream()
                    .collect(Collectors.joining(",", "[", "]"));
            runAsync(() -> logMessage("DelegatingWorker, onStopped called for: " + tags));
        }
        super.onStopped();
    }

    private Metric retryMessage(int count) {
        return new InfoMessage(String.format(Locale.ENGLISH, "DelegatingWorker, retry called for: %s, attempt count: %d", getTags().stream()
                .collect(Collectors.joining(",", "[", "]")), count));
    }

    private Metric stoppedMessage(int stopReason) {
        return new InfoMessage(String.format(Locale.ENGLISH, "DelegatingWorker, onStopped called for: %s, reason: %d", getTags().stream()
                .collect(Collectors.joining(",", "[", "]")), stopReason));
    }

    private static Metric logMessage(String message) {
        return new InfoMessage(message);
    }

    private SingleSource<Result> retryWhenServiceDown(String tag) {
        runAsync(() -> logMessage(String.format(Locale.ENGLISH, "DelegatingWorker, VibeService not started, need to retry later for: %s", tag)));
        return Single.just(Result.retry());
    }

    private static boolean isForeignTag(String tag) {
        // Excludes the TAG constant, the simple class name and the fully qualified class name.
        return !TAG.equals(tag) && !"DelegatingWorker".equals(tag) && !DelegatingWorker.class.getName().equals(tag);
    }

    private static Boolean keepService(ActivityManager.RunningServiceInfo it) {
        return Boolean.TRUE;
    }

    private static boolean shouldRetry(Throwable it) {
        return true;
    }

    @VisibleForTesting
    static Bundle toBundle(Data data) {
        final Bundle bundle = new Bundle();
        data.getKeyValueMap().forEach(((key, value) -> putValue(bundle, key, value)));
        return bundle;
    }

    private static void putValue(Bundle bundle, String key, Object value) {
        if(value != null) {
            if(value instanceof String) {
                bundle.putString(key, (String) value);
            } else if(value instanceof Boolean){
                bundle.putBoolean(key, (Boolean) value);
            }
        }
    }

    /**
     * Replaceable version of {@link RxWorker#startWork()}.
     *
     * @param context is what you would expect to go with your work.
     * @param tag is the identifier of the work that went into this worker instance.
     * @return the result to hand to the framework
     */
    protected Single<Result> startWork(Context context, String tag) {
        // The default path requires a started service (forceStart false).
        return startWorkChecked(context, tag, false);
    }

    /**
     * Replaceable version of {@link RxWorker#startWork()}.
     *
     * @param context is what you would expect to go with your work.
     * @param tag is the identifier of the work that went into this worker instance.
     * @param forceStart skips the check for a started service when true.
     * @return the result to hand to the framework
     */
    protected Single<Result> startWorkChecked(Context context, String tag, boolean forceStart) {
        return Single.defer(() -> runWork(tag, forceStart, context));
    }

    private SingleSource<Result> runWork(String tag, boolean forceStart, Context context) {
        // Start time in nanoseconds, used for the elapsed seconds in failureMessage.
        final long started = System.nanoTime();

        // fast-fail when there's no internet access
        final Network transport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                getNetwork() :
                null;
        if(transport != null) {
            try {
                // Network.getByName makes a blocking DNS query.
                transport.getByName(Uri.parse(BackendAddress.INSTANCE.of("https://api.vendor.example/")).getHost());
                System.nanoTime();
            } catch (UnknownHostException unknownHost) {
                runAsync(() -> noInternetMessage(unknownHost, tag));
                return Single.just(Result.retry());
            }
        }

        // Converted once, before the chain runs, so every later step sends the same Bundle.
        final Bundle workData = toBundle(getInputData());
        // An empty Maybe from findRunningService means no started service, which switchIfEmpty
        // turns into a retry; any error, including one WorkCallback reports, becomes a failure in
        // onErrorReturn.
        return Maybe.defer(() -> findRunningService(forceStart, context))
                .flatMapSingle((isFromService) -> runBound(context, tag, workData, isFromService))
                .switchIfEmpty(Single.defer(() -> retryWhenServiceDown(tag)))
                .doOnSuccess(result -> logCompletion(started, tag, result))
                .onErrorReturn(it -> onWorkFailure(started, tag, it))
                .subscribeOn(getBackgroundScheduler());
    }

    private static Metric noInternetMessage(UnknownHostException details, String tag) {
        return new ErrorDetails.UnclassifiedErrorBuilder(details)
                .asDebugMetric()
                .withComment("Unexpected, no internet access when trying to do work for tag: " + tag)
                .build();
    }

    private static MaybeSource<Boolean> findRunningService(boolean forceStart, Context context) {
        // With forceStart the service check is skipped and the chain always moves on to binding.
        if (forceStart) {
            return Maybe.just(Boolean.TRUE);
        }
        return VibeService.findRunningService(context)
                .filter(DelegatingWorker::isStarted)
                .map(DelegatingWorker::keepService);
    }

    private static boolean isStarted(ActivityManager.RunningServiceInfo it) {
        // True when the service was explicitly started, not merely bound.
        return it.started;
    }

    private SingleSource<Result> runBound(Context context, String tag, Bundle workData, Boolean isFromService) {
        return Single.defer(() -> bindAndRun(context, tag, workData));
    }

    private SingleSource<Result> bindAndRun(Context context, String tag, Bundle workData) {
        // Binds to the service first; the work is sent only once the binder is available.
        return VibeService.connectWorker(context)
                .flatMap(binder -> sendWork(tag, workData, binder));
    }

    private SingleSource<Result> sendWork(String tag, Bundle workData, VibeWorkerBinding binder) {
        return invokeService(binder, tag, workData);
    }

    private static void logCompletion(long started, String tag, Result completion) {
        System.nanoTime();
        Result.success().equals(completion);
    }

    private Result onWorkFailure(long started, String tag, Throwable it) {
        // The metric is recorded in the background, and the job ends in failure, not retry.
        runAsync(() -> failureMessage(started, it, tag));
        return Result.failure();
    }

    private static Metric failureMessage(long started, Throwable error, String tag) {
        return new ErrorDetails.UnclassifiedErrorBuilder(error)
                .withComment(String.format(Locale.ENGLISH, "Worker %s had unexpected failure after %.6f seconds", tag, (double) (System.nanoTime() - started) / 1E9))
                .build();
    }

    private Single<Result> invokeService(VibeWorkerBinding serviceBinding, String tag, Bundle data) {
        // A RemoteException thrown by dispatch is delivered by Single.create as an error, which
        // runWork then turns into failure.
        return Single.create(emitter -> dispatch(tag, serviceBinding, data, emitter));
    }

    private void dispatch(String tag, VibeWorkerBinding serviceBinding, Bundle data, SingleEmitter<Result> emitter) throws RemoteException {
        // Shared with WorkCallback, which sets it once the service has answered.
        AtomicBoolean done = new AtomicBoolean(false);
        serviceBinding.bindWorker(tag, data, new WorkCallback(this, done, emitter, tag));
        // The disposable also runs after the emitter terminates normally, so cancelRemote relies
        // on done to avoid unbinding finished work; it unbinds only when the worker is disposed
        // first, for example when it is stopped.
        emitter.setDisposable(Disposable.fromAction(() -> cancelRemote(done, tag, serviceBinding)));
    }

    private static void cancelRemote(AtomicBoolean done, String tag, VibeWorkerBinding serviceBinding) {
        if(done.get()) {
            // done already
            return;
        }
        try {
            // Best effort: if the service is already gone, a RemoteException is ignored.
            serviceBinding.unbindWorker(tag);
        } catch (RemoteException ignoredBestEffort) {
        }
    }

    protected void runAsync(Callable<? extends Metric> recovery) {
        // The metric is built lazily by the Callable; onErrorComplete's predicate always returns
        // true, so every error is dropped, and the subscription is not tied to the worker's
        // result.
        Caches.cacheValue(recovery)
                .onErrorComplete(DelegatingWorker::shouldRetry)
                .subscribeOn(getBackgroundScheduler())
                .subscribe();
    }
}
