/*
 * Extends the delegating worker with a three-step choice. If VibeService is running in the
 * foreground, the job is delegated through the normal started-service path. Otherwise, if the
 * first value from ActivityTracker2.observeForeground is true, it is delegated with forceStart.
 * Failing both, the worker tries to promote itself to a foreground service with a notification and
 * then delegates with forceStart. Any path that yields nothing ends in a retry. The notification
 * comes from the application context when it implements VibeCiXoServiceNotificationInitializer,
 * and otherwise is built from resources; either way it is used only if its channel already exists.
 */
package com.cyletec.internal.work;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ForegroundInfo;
import androidx.work.WorkerParameters;

import com.cyletec.R;
import com.cyletec.internal.ActivityTracker2;
import com.cyletec.internal.InfoMessage;
import com.cyletec.internal.Metric;
import com.cyletec.internal.NotificationChannelType;
import com.cyletec.model.api.VibeCiXoServiceNotificationInitializer;
import com.cyletec.service.VibeService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Delegates work to the service while it runs in the foreground, or runs it with this worker
 * in the foreground; asks for a retry when neither is possible.
 */
public class ForegroundDelegatingWorker extends DelegatingWorker {

    private static final String TAG6 = "com.cyletec.jobs.ForegroundWorker";

    public ForegroundDelegatingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Single<Result> createWork() {
        final int runAttemptCount = getRunAttemptCount();
        // Same threshold as the superclass: from the tenth attempt on, the attempt count is logged
        // and work continues.
        if (10 <= runAttemptCount) {
            runAsync(() -> retryMessage(runAttemptCount));
        }

        final String tag = getTags().stream()
                .filter(ForegroundDelegatingWorker::isForeignTag)
                .findAny()
                .orElse("");
        if (tag.isBlank()) {
            return Single.just(Result.failure());
        }

        // Each switchIfEmpty runs only when the step before it emitted nothing, so the three
        // strategies are tried in order and only the first non-empty one runs.
        return VibeService.findRunningService(getApplicationContext())
                .filter(ForegroundDelegatingWorker::isForeground)
                .flatMapSingle(it -> runBackground(tag, it))
                .switchIfEmpty(ActivityTracker2.observeForeground().firstElement()
                        .filter(ForegroundDelegatingWorker::isTrue)
                        .flatMapSingle(it -> runForeground(tag, it))
                        .switchIfEmpty(Maybe.defer(() -> foregroundFallback(tag)))
                        .defaultIfEmpty(Result.retry()))
                .subscribeOn(getBackgroundScheduler());
    }

    private static boolean isForeground(ActivityManager.RunningServiceInfo it) {
        return it.foreground;
    }

    private static boolean isTrue(Boolean it) {
        // Unboxes the value, so a null from observeForeground would throw here.
        return it;
    }

    @Override
    public void onStopped() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final int stopReason = getStopReason();
            runAsync(() -> foregroundStoppedMessage(stopReason));
        } else {
            final String tags = getTags().stream()
                    .collect(Collectors.joining(",", "[", "]"));
            runAsync(() -> new InfoMessage("ForegroundWorker, onStopped called for: " + tags));
        }
        super.onStopped();
    }

    private Metric retryMessage(int count) {
        return new InfoMessage(String.format(Locale.ENGLISH, "ForegroundWorker, retry called for: %s, attempt count: %d", getTags().stream()
                .collect(Collectors.joining(",", "[", "]")), count));
    }

    private Metric foregroundStoppedMessage(int stopReason) {
        return new InfoMessage(String.format(Locale.ENGLISH, "ForegroundWorker, onStopped called for: %s, reason: %d", getTags().stream()
                .collect(Collectors.joining(",", "[", "]")), stopReason));
    }

    private static boolean isForeignTag(String it) {
        // Excludes only this class's own names; a tag naming the superclass would still count as a
        // job tag.
        return !TAG6.equals(it) && !"ForegroundDelegatingWorker".equals(it) && !ForegroundDelegatingWorker.class.getName().equals(it);
    }

    private SingleSource<Result> runBackground(String tag, ActivityManager.RunningServiceInfo runningService) {
        // Uses startWork, so the started check still applies even though the service was found in
        // the foreground.
        return Single.defer(() -> startBackgroundWork(tag));
    }

    private SingleSource<Result> runForeground(String tag, Boolean activity) {
        return Single.defer(() -> startForegroundWork(tag));
    }

    private static boolean isRecoverable(String tag, Throwable error) {
        return true;
    }

    private static CompletableSource touchCompletable(String tag) {
        return Completable.fromAction(() -> touch(tag));
    }

    private static void touch(String tag) {
    }

    private MaybeSource foregroundFallback(String tag) {
        // With no ForegroundInfo, touchCompletable becomes an empty Maybe, flatMap is skipped, and
        // the caller falls through to retry.
        return currentForegroundInfo()
                .switchIfEmpty(Completable.defer(() -> touchCompletable(tag)).toMaybe())
                .flatMap(it -> setForegroundAndRun(tag, it));
    }

    private MaybeSource setForegroundAndRun(String tag, ForegroundInfo it) {
        // onErrorComplete turns any failure of setForeground or of the delegated work into an
        // empty result, which createWork maps to retry rather than failure.
        return setForeground(it)
                .andThen(startWorkChecked(getApplicationContext(), tag, true))
                .onErrorComplete((error) -> isRecoverable(tag, error));
    }

    private SingleSource startBackgroundWork(String tag) {
        return startWork(getApplicationContext(), tag);
    }

    private SingleSource startForegroundWork(String tag) {
        return startWorkChecked(getApplicationContext(), tag, true);
    }

    private Maybe<ForegroundInfo> currentForegroundInfo() {
        // Fetches the application context lazily, so the notification lookup runs on subscription
        // on the background scheduler.
        return Maybe.fromCallable(this::getApplicationContext)
                .flatMap(ForegroundDelegatingWorker::foregroundInfoFor);
    }

    private static MaybeSource<ForegroundInfo> foregroundInfoFor(Context context) {
        return Maybe.create(emitter -> emitForegroundInfo(context, emitter));
    }

    private static void emitForegroundInfo(Context context, MaybeEmitter emitter) {
        Notification notification = null;
        // An application that provides its own notification takes precedence over the
        // resource-based one.
        if (context instanceof VibeCiXoServiceNotificationInitializer) {
            final Notification candidate = ((VibeCiXoServiceNotificationInitializer) context)
                    .provideInitialCiXoServiceNotification();
            if (candidate != null) {
                final String channelId = candidate.getChannelId();
                // NotificationManagerCompat returns null below API 26, so on those releases no
                // notification is used and the worker retries.
                final NotificationChannel channel = NotificationManagerCompat.from(context)
                        .getNotificationChannel(channelId);
                if (channel != null) {
                    notification = candidate;
                }
            }
        } else {
            String channelId = context.getString(R.string.cyletec_foreground_service_notification_channel_id);
            // A blank channel-id resource falls back to the foreground-service channel id of
            // NotificationChannelType.
            channelId = channelId.isBlank() ?
                    NotificationChannelType.FOREGROUND_SERVICE.getChannelId() :
                    channelId;
            final NotificationChannel channel = NotificationManagerCompat.from(context)
                    .getNotificationChannel(channelId);
            if (channel != null) {
                notification = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.cyletec_ic_notification_small)
                        .setContentTitle(context.getString(R.string.cyletec_notification_worker_sync_title))
                        .setContentText(context.getString(R.string.cyletec_notification_worker_sync_text))
                        .build();
            }
        }
        // Completing empty means no foreground promotion happens.
        if (notification == null) {
            emitter.onComplete();
        } else {
            final int notificationId = R.id.cyletec_worker_foreground_service_id;
            // From API 34 a foreground service type is required, so the short-service type is
            // passed; older releases take only the id and notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                emitter.onSuccess(new ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE));
            } else {
                emitter.onSuccess(new ForegroundInfo(notificationId, notification));
            }
        }
    }
}
