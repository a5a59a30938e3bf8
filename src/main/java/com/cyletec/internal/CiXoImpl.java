/*
 * Adapts the check-in API to the public callback interface. Each request method subscribes to a
 * CheckInApi Completable or Single through ApiCallSubscriber, which sends the outcome to the
 * success or error callback. Three CachedStreams, built once in the constructor, wrap the
 * backend's state, event and ready-state streams. All observers of one kind go through the same
 * CachedStream, and each can register either with a cancellation token or bound to a
 * LifecycleOwner. The notification update is the one method that blocks the caller until its work
 * ends.
 */
package com.cyletec.internal;

import android.app.Notification;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.cixo.CheckInReadyState;
import com.cyletec.model.domain.cixo.CiXoEvent;
import com.cyletec.model.domain.cixo.CiXoState;
import com.cyletec.model.domain.place.Stop;
import com.cyletec.service.VibeService;
import com.cyletec.vibe.CiXo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public class CiXoImpl implements CiXo {
    private final CheckInApi backend;
    private final CachedStream<CheckInReadyState> readyObservable;
    private final CachedStream<CiXoState> stateObservable;
    private final CachedStream<CiXoEvent> eventObservable;

    public CiXoImpl(CheckInApi backend) {
        this.backend = backend;
        stateObservable = new CachedStream<>(backend::observeState);
        eventObservable = new CachedStream<>(backend::observeEvents);
        readyObservable = new CachedStream<>(backend::observeReadyState);
    }

    @Override
    public void requestUserInitiatedCheckOut(Map<String, String> data, VibeApiCompletableCallback completableCallback,
            VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeCompletable(backend.updateCheckInParams(data), completableCallback, errorCallback);
    }

    @Override
    public void requestAppInitiatedCheckOut(Map<String, String> data, VibeApiCompletableCallback completableCallback,
            VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeCompletable(backend.setCheckInParams(data), completableCallback, errorCallback);
    }

    @Override
    public void cancelCheckOut(VibeApiCompletableCallback completableCallback, VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeCompletable(backend.resetCheckIn(), completableCallback, errorCallback);
    }

    @Override
    public void requestJourneyCancellation(VibeApiCompletableCallback completableCallback, VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeCompletable(backend.cancelCheckIn(), completableCallback, errorCallback);
    }

    @Override
    public void checkIn(VibeApiSingleCallback<String> singleCallback, VibeApiErrorCallback errorCallback) {
        // The cast picks the startCheckIn overload that takes a Stop. Check-in then starts with no
        // stop and no data.
        ApiCallSubscriber.subscribeSingle(backend.startCheckIn((Stop) null, null), singleCallback, errorCallback);
    }

    @Override
    public void checkInAt(Stop stop, Map<String, String> data, VibeApiSingleCallback<String> singleCallback,
            VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeSingle(backend.startCheckIn(stop, data), singleCallback, errorCallback);
    }

    @Override
    public VibeApiCancellationToken registerReadyToCheckInStateObserver(VibeApiObserver<CheckInReadyState> observer) {
        return readyObservable.subscribe2(observer);
    }

    @Override
    public void observeReadyToCheckInState(LifecycleOwner lifecycleOwner, VibeApiObserver<CheckInReadyState> observer) {
        readyObservable.observeWithLifecycle(lifecycleOwner, observer);
    }

    @Override
    public VibeApiCancellationToken registerStateObserver(VibeApiObserver<CiXoState> observer) {
        return stateObservable.subscribe2(observer);
    }

    @Override
    public void observeState(LifecycleOwner lifecycleOwner, VibeApiObserver<CiXoState> observer) {
        stateObservable.observeWithLifecycle(lifecycleOwner, observer);
    }

    @Override
    public VibeApiCancellationToken registerEventObserver(VibeApiObserver<CiXoEvent> observer) {
        return eventObservable.subscribe2(observer);
    }

    @Override
    public void observeEvents(LifecycleOwner lifecycleOwner, VibeApiObserver<CiXoEvent> observer) {
        this.eventObservable.observeWithLifecycle(lifecycleOwner, observer);
    }

    @Override
    public void updateVibeServiceNotification(Notification notification, VibeApiErrorCallback errorCallback) {
        try {
            // switchIfEmpty turns a missing application context into an IllegalStateException
            // error. blockingAwait holds the calling thread until the service update finishes or
            // fails.
            ActivityTracker2.observeContext()
                    .switchIfEmpty(Single.error(new IllegalStateException("Application context not (yet) available")))
                    .flatMapCompletable(context -> toNotificationCompletable(notification, context))
                    .blockingAwait();
        } catch (RuntimeException exception) {
            // A RuntimeException whose cause is an IllegalStateException is unwrapped before the
            // callback sees it. Any other RuntimeException is passed on as it is.
            if (exception.getCause() instanceof IllegalStateException) {
                errorCallback.onError(exception.getCause());
            } else {
                errorCallback.onError(exception);
            }
        }
    }

    private static CompletableSource toNotificationCompletable(Notification notification, Context context) {
        // Completable.fromAction defers the service call until subscription, so it runs inside
        // blockingAwait.
        return Completable.fromAction(() -> notifyVibeService(context, notification));
    }

    private static void notifyVibeService(Context context, Notification notification) {
        VibeService.updateNotification(context, notification);
    }
}
