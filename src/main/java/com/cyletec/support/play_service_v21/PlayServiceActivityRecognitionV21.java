/*
 * Adapts Play services activity recognition to the app's activity recognition contract. Requests
 * for periodic activity samples and for enter/exit transitions are registered against one shared
 * PendingIntent, and the intents that arrive through it are decoded into the app's event types.
 * Each request or removal is a Completable that maps a synchronous SecurityException to a "No
 * permission" IllegalStateException, and task failures through mapError. Removal uses the same
 * PendingIntent as registration so it targets exactly those updates.
 */
package com.cyletec.support.play_service_v21;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.support.common.UserActivity;
import com.cyletec.support.common.UserActivityEvent;
import com.cyletec.support.common.UserActivityTransition;
import com.cyletec.support.common.UserActivityTransitionEvent;
import com.cyletec.support.common.UserActivityTransitionType;
import com.cyletec.support.common.UserActivityType;
import com.cyletec.support.common.VibeActivityRecognitionService;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.stream.Collectors;

/**
 * Implementation of {@link VibeActivityRecognitionService} using
 * {@link com.google.android.gms.location.ActivityRecognitionClient}
 */
@SuppressLint("MissingPermission")
public class PlayServiceActivityRecognitionV21 implements VibeActivityRecognitionService {
    /**
     * Activity types for which enter and exit transition updates are requested.
     */
    private static final int[] SUPPORTED_ACTIVITIES = {
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_BICYCLE,
            DetectedActivity.RUNNING,
            DetectedActivity.STILL,
            DetectedActivity.WALKING
    };

    /**
     * Obtained once from the constructor's Context and shared by all requests.
     */
    private final ActivityRecognitionClient activityRecognitionClient;
    /**
     * Shared between requests, removals and the isAvailable probe; the decoding methods expect
     * intents fired through it.
     */
    private final PendingIntent activityRecognitionPendingIntent;

    public PlayServiceActivityRecognitionV21(
            @NonNull Context context,
            @NonNull PendingIntent activityRecognitionPendingIntent) {
        this.activityRecognitionClient = ActivityRecognition.getClient(context);
        this.activityRecognitionPendingIntent = activityRecognitionPendingIntent;
    }

    /**
     * ApiException failures become IllegalArgumentException carrying the readable name of the
     * status code; any other exception, and a null one, becomes
     * IllegalStateException("Unavailable") with the original kept as cause.
     */
    @NonNull
    private Exception mapError(Exception exception) {
        if (exception instanceof ApiException) {
            return new IllegalArgumentException(
                    CommonStatusCodes.getStatusCodeString(((ApiException) exception).getStatusCode())
            );
        }
        return new IllegalStateException("Unavailable", exception);
    }

    @Nullable
    @Override
    public UserActivityTransitionEvent fromActivityTransitionIntent(@NonNull Intent intent) {
        // Returns null for intents without a transition result, so callers can pass every intent
        // they receive and skip the nulls.
        if (ActivityTransitionResult.hasResult(intent)) {
            final ActivityTransitionResult activityTransitionResult =
                    ActivityTransitionResult.extractResult(intent);
            // A present result that still extracts as null throws NullPointerException here
            // instead of producing an empty event.
            Objects.requireNonNull(activityTransitionResult);
            // Keeps each transition's elapsed-realtime nanos, activity type and enter/exit type in
            // the order Play services reported them.
            return new UserActivityTransitionEvent(
                    activityTransitionResult.getTransitionEvents().stream()
                            .map(event -> new UserActivityTransition(
                                    event.getElapsedRealTimeNanos(),
                                    UserActivityType.fromValue(event.getActivityType()),
                                    UserActivityTransitionType.fromValue(event.getTransitionType())
                            ))
                            .collect(Collectors.toList())
            );
        }
        return null;
    }

    @Nullable
    @Override
    public UserActivityEvent fromUserActivityIntent(@NonNull Intent intent) {
        // Returns null when the intent holds no recognition sample, mirroring
        // fromActivityTransitionIntent.
        if (ActivityRecognitionResult.hasResult(intent)) {
            final ActivityRecognitionResult activityRecognitionResult =
                    ActivityRecognitionResult.extractResult(intent);
            Objects.requireNonNull(activityRecognitionResult);
            // The sample time is kept, and each probable activity becomes a type plus its
            // confidence; null entries are dropped before mapping.
            return new UserActivityEvent(
                    activityRecognitionResult.getTime(),
                    activityRecognitionResult.getProbableActivities().stream()
                            .filter(Objects::nonNull)
                            .map(activity -> new UserActivity(
                                    UserActivityType.fromValue(activity.getType()),
                                    activity.getConfidence()
                            ))
                            .collect(Collectors.toList())
            );
        }
        return null;
    }

    @NonNull
    @Override
    public String getName() {
        return "v21";
    }

    @NonNull
    @Override
    public List<UserActivityType> getSupportedTransitionUserActivityTypes() {
        // Converts each of the five supported constants through UserActivityType.fromValue,
        // keeping array order.
        return Arrays.stream(SUPPORTED_ACTIVITIES)
                .mapToObj(UserActivityType::fromValue)
                .collect(Collectors.toList());
    }

    /**
     * Probes the linked Play services library by actually calling removeActivityUpdates with the
     * shared PendingIntent, discarding the returned Task; an IncompatibleClassChangeError means
     * the method does not match at runtime and the probe returns false. Because the call is real,
     * it also asks Play services to drop any periodic activity updates registered with that
     * intent.
     */
    public boolean isAvailable() {
        try {
            this.activityRecognitionClient.removeActivityUpdates(
                    this.activityRecognitionPendingIntent
            );
            return true;
        } catch (IncompatibleClassChangeError error) {
            return false;
        }
    }

    @NonNull
    @Override
    public Completable removeAllActivityTransitionUpdates() {
        return Completable.create(emitter -> {
            final Task<Void> task;
            try {
                task = this.activityRecognitionClient.removeActivityTransitionUpdates(
                        this.activityRecognitionPendingIntent);
            } catch (SecurityException securityException) {
                emitter.onError(new IllegalStateException("No permission"));
                return;
            }
            // Cancellation becomes a CancellationException, any other failure passes through
            // mapError.
            task.addOnCompleteListener(completedTask -> {
                if (completedTask.isSuccessful()) {
                    emitter.onComplete();
                } else if (completedTask.isCanceled()) {
                    emitter.onError(new CancellationException("Request was cancelled"));
                } else {
                    emitter.onError(mapError(completedTask.getException()));
                }
            });
        }).observeOn(Schedulers.io());
    }

    @CheckResult
    @NonNull
    @Override
    public Completable removeUserActivityUpdates() {
        // Same shape as removeAllActivityTransitionUpdates, but removes the periodic activity
        // samples requested by requestUserActivityUpdates rather than transitions.
        return Completable.create(emitter -> {
            final Task<Void> task;
            try {
                task = this.activityRecognitionClient.removeActivityUpdates(
                        this.activityRecognitionPendingIntent
                );
            } catch (SecurityException securityException) {
                emitter.onError(new IllegalStateException("No permission"));
                return;
            }
            task.addOnCompleteListener(completedTask -> {
                if (completedTask.isSuccessful()) {
                    emitter.onComplete();
                } else if (completedTask.isCanceled()) {
                    emitter.onError(new CancellationException("Request was cancelled"));
                } else {
                    emitter.onError(mapError(completedTask.getException()));
                }
            });
        }).observeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public Completable requestAllActivityTransitionUpdates() {
        // Defer rebuilds the transition list for each subscription, so resubscribing sends a fresh
        // request. With five supported activities, each gets an ENTER then an EXIT entry, giving
        // ten transitions in the request.
        return Completable.defer(() -> {
            final List<ActivityTransition> transitionList = new ArrayList<>();
            Arrays.stream(SUPPORTED_ACTIVITIES).forEach(activityType -> {
                transitionList.add(new ActivityTransition.Builder()
                        .setActivityType(activityType)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
                transitionList.add(new ActivityTransition.Builder()
                        .setActivityType(activityType)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());
            });
            return Completable.create(emitter -> {
                final Task<Void> task;
                try {
                    // Transitions are delivered to the shared PendingIntent and decoded by
                    // fromActivityTransitionIntent; this Completable only reports whether
                    // registration succeeded.
                    task = this.activityRecognitionClient.requestActivityTransitionUpdates(
                            new ActivityTransitionRequest(transitionList),
                            this.activityRecognitionPendingIntent);
                } catch (SecurityException securityException) {
                    emitter.onError(new IllegalStateException("No permission"));
                    return;
                }
                task.addOnCompleteListener(completedTask -> {
                    if (completedTask.isSuccessful()) {
                        emitter.onComplete();
                    } else if (completedTask.isCanceled()) {
                        emitter.onError(new CancellationException("Request was cancelled"));
                    } else {
                        emitter.onError(mapError(completedTask.getException()));
                    }
                });
            });
        }).observeOn(Schedulers.io());
    }

    @CheckResult
    @NonNull
    @Override
    public Completable requestUserActivityUpdates(int detectionIntervalMillis) {
        // The interval is passed straight to Play services as the desired time between activity
        // detections; samples arrive through the shared PendingIntent and are decoded by
        // fromUserActivityIntent.
        return Completable.create(emitter -> {
            final Task<Void> task;
            try {
                task = this.activityRecognitionClient.requestActivityUpdates(
                        detectionIntervalMillis,
                        this.activityRecognitionPendingIntent
                );
            } catch (SecurityException securityException) {
                emitter.onError(new IllegalStateException("No permission"));
                return;
            }
            // Completion, cancellation and failure follow the same mapping as the other
            // registration methods, so callers see one error shape across all of them.
            task.addOnCompleteListener(completedTask -> {
                if (completedTask.isSuccessful()) {
                    emitter.onComplete();
                } else if (completedTask.isCanceled()) {
                    emitter.onError(new CancellationException("Request was cancelled"));
                } else {
                    emitter.onError(mapError(completedTask.getException()));
                }
            });
        }).observeOn(Schedulers.io());
    }
}
