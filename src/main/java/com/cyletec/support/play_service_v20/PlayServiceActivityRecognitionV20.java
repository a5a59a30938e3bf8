/*
 * Adapts the Play services activity recognition client to the app's own activity types. It
 * registers or removes periodic activity updates and enter/exit transition updates, and turns the
 * intents those registrations deliver into UserActivityEvent and UserActivityTransitionEvent
 * values. Every register and remove call targets the one PendingIntent given at construction. Each
 * of them is a Completable that wraps the client's task: a SecurityException becomes an
 * IllegalStateException, a cancelled task a CancellationException, and other failures pass through
 * mapError, with the result observed on the I/O scheduler.
 */
package com.cyletec.support.play_service_v20;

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
 * The lint missing-permission warning is suppressed; a missing permission instead surfaces at
 * runtime as the SecurityException each request catches.
 */
@SuppressLint("MissingPermission")
public class PlayServiceActivityRecognitionV20 implements VibeActivityRecognitionService {
    /**
     * The five activity types used both for transition registration and for
     * getSupportedTransitionUserActivityTypes; each yields an enter and an exit transition.
     */
    private final static int[] SUPPORTED_ACTIVITIES = {
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_BICYCLE,
            DetectedActivity.RUNNING,
            DetectedActivity.STILL,
            DetectedActivity.WALKING
    };
    private final ActivityRecognitionClient activityRecognitionClient;
    /**
     * Shared target of all four register and remove calls; the intents it delivers are what the
     * two from...Intent methods parse.
     */
    private final PendingIntent activityRecognitionPendingIntent;

    public PlayServiceActivityRecognitionV20(@NonNull Context context, @NonNull PendingIntent activityRecognitionPendingIntent) {
        activityRecognitionClient = ActivityRecognition.getClient(context);
        this.activityRecognitionPendingIntent = activityRecognitionPendingIntent;
    }

    /**
     * An ApiException becomes an IllegalArgumentException whose message is the readable name of
     * its status code; any other value, null included, is wrapped in an IllegalStateException with
     * it as the cause.
     */
    @NonNull
    private Exception mapError(Exception e) {
        return e instanceof ApiException ? new IllegalArgumentException(
                CommonStatusCodes.getStatusCodeString(((ApiException) e).getStatusCode())) :
                new IllegalStateException("Unavailable", e);
    }


    @Override
    @Nullable
    public UserActivityTransitionEvent fromActivityTransitionIntent(@NonNull Intent intent) {
        // Intents that carry no transition result yield null, not an error.
        if (!ActivityTransitionResult.hasResult(intent)) {
            return null;
        }
        // hasResult has just been checked, so a null extraction throws NullPointerException.
        ActivityTransitionResult activityTransitionResult =
                Objects.requireNonNull(ActivityTransitionResult.extractResult(intent));
        // Each transition keeps its elapsed-realtime timestamp in nanoseconds and maps its
        // activity and transition codes through the fromValue lookups.
        return new UserActivityTransitionEvent(activityTransitionResult.getTransitionEvents().stream()
                .map(it -> new UserActivityTransition(it.getElapsedRealTimeNanos(),
                        UserActivityType.fromValue(
                                it.getActivityType()),
                        UserActivityTransitionType.fromValue(it.getTransitionType()))).collect(Collectors.toList()));
    }

    @Override
    @Nullable
    public UserActivityEvent fromUserActivityIntent(@NonNull Intent intent) {
        if (!ActivityRecognitionResult.hasResult(intent)) {
            return null;
        }
        ActivityRecognitionResult activityRecognitionResult =
                Objects.requireNonNull(ActivityRecognitionResult.extractResult(intent));
        long time = activityRecognitionResult.getTime();
        // Null entries are dropped; each remaining activity keeps its confidence next to the
        // mapped type.
        List<UserActivity> activityList = activityRecognitionResult.getProbableActivities()
                .stream().filter(Objects::nonNull)
                .map(it -> new UserActivity(UserActivityType.fromValue(it.getType()), it.getConfidence()))
                .collect(Collectors.toList());
        return new UserActivityEvent(time, activityList);
    }


    @Override
    @NonNull
    public String getName() {
        return "v20";
    }

    @Override
    public @NonNull List<UserActivityType> getSupportedTransitionUserActivityTypes() {
        // Built from SUPPORTED_ACTIVITIES, so the list matches what
        // requestAllActivityTransitionUpdates registers; a new list is made on each call.
        return Arrays.stream(SUPPORTED_ACTIVITIES).mapToObj(UserActivityType::fromValue).collect(Collectors.toList());
    }

    @Override
    public @NonNull Completable removeAllActivityTransitionUpdates() {
        // The removal call is issued on the subscribing thread at subscription time; only the
        // completion signal moves to the I/O scheduler.
        return Completable.create(emitter -> {
                    Task<Void> task;
                    // A SecurityException thrown while issuing the call is delivered as an error
                    // instead of propagating.
                    try {
                        task = activityRecognitionClient.removeActivityTransitionUpdates(activityRecognitionPendingIntent);
                    } catch (SecurityException e) {
                        emitter.onError(new IllegalStateException("No permission"));
                        return;
                    }
                    // Exactly one of the three branches ends the Completable: success completes,
                    // cancellation errors with CancellationException, and failure errors with the
                    // mapError result.
                    task.addOnCompleteListener(it -> {
                        if (it.isSuccessful()) {
                            emitter.onComplete();
                        } else if (it.isCanceled()) {
                            emitter.onError(new CancellationException("Request was cancelled"));
                        } else {
                            emitter.onError(mapError(it.getException()));
                        }
                    });
                }
        ).observeOn(Schedulers.io());
    }

    @Override
    public @NonNull Completable requestAllActivityTransitionUpdates() {
        // defer rebuilds the transition list on every subscription, so each subscriber sends its
        // own request.
        return Completable.defer(() -> {
            List<ActivityTransition> transitions = new ArrayList<>();
            // Adds an ENTER and then an EXIT transition per type, giving ten transitions for the
            // five supported activities.
            Arrays.stream(SUPPORTED_ACTIVITIES).forEach(type -> {
                transitions.add(new ActivityTransition.Builder()
                        .setActivityType(type)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
                transitions.add(new ActivityTransition.Builder()
                        .setActivityType(type)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());
            });
            // Bridges the task to the Completable in the same way as the removal methods.
            return Completable.create(emitter -> {
                Task<Void> task;
                try {
                    task = activityRecognitionClient.requestActivityTransitionUpdates(
                            new ActivityTransitionRequest(transitions), activityRecognitionPendingIntent);
                } catch (SecurityException e) {
                    emitter.onError(new IllegalStateException("No permission"));
                    return;
                }
                task.addOnCompleteListener(it -> {
                    if (it.isSuccessful()) {
                        emitter.onComplete();
                    } else if (it.isCanceled()) {
                        emitter.onError(new CancellationException("Request was cancelled"));
                    } else {
                        emitter.onError(mapError(it.getException()));
                    }
                });
            });
        }).observeOn(Schedulers.io());
    }


    @Override
    @CheckResult
    public @NonNull Completable removeUserActivityUpdates() {
        // Cancels only the periodic activity updates; transition updates on the same PendingIntent
        // are removed by removeAllActivityTransitionUpdates.
        return Completable.create(emitter -> {
                    Task<Void> task;
                    try {
                        task = activityRecognitionClient.removeActivityUpdates(activityRecognitionPendingIntent);
                    } catch (SecurityException e) {
                        emitter.onError(new IllegalStateException("No permission"));
                        return;
                    }
                    task.addOnCompleteListener(it -> {
                        if (it.isSuccessful()) {
                            emitter.onComplete();
                        } else if (it.isCanceled()) {
                            emitter.onError(new CancellationException("Request was cancelled"));
                        } else {
                            emitter.onError(mapError(it.getException()));
                        }
                    });
                }
        ).observeOn(Schedulers.io());
    }

    @Override
    @CheckResult
    public @NonNull Completable requestUserActivityUpdates(int interval) {
        return Completable.create(emitter -> {
                    Task<Void> task;
                    try {
                        // interval is widened to long and passed to the client as the detection
                        // interval in milliseconds, with no range check here.
                        task = activityRecognitionClient.requestActivityUpdates(interval, activityRecognitionPendingIntent);
                    } catch (SecurityException e) {
                        emitter.onError(new IllegalStateException("No permission"));
                        return;
                    }
                    task.addOnCompleteListener(it -> {
                        if (it.isSuccessful()) {
                            emitter.onComplete();
                        } else if (it.isCanceled()) {
                            emitter.onError(new CancellationException("Request was cancelled"));
                        } else {
                            emitter.onError(mapError(it.getException()));
                        }
                    });
                }
        ).observeOn(Schedulers.io());
    }


}
