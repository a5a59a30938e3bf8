/*
 * Declares check-in and check-out control, journey cancellation, updates to the service
 * notification, and observers for state, events and ready-to-check-in state. The default methods
 * forward, directly or through requestUserInitiatedCheckOut, to overloads that take an
 * additionalData map, and they supply an empty one. Implementers therefore write only the
 * map-taking versions of those operations. Each observer kind can be registered for a cancellation
 * token or bound to a LifecycleOwner.
 */
package com.cyletec.vibe;

import android.app.Notification;

import androidx.annotation.CheckResult;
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

import java.util.Collections;
import java.util.Map;

public interface CiXo {

    /**
     * Forwards with Collections.emptyMap(), so the full overload receives a non-null map that
     * throws UnsupportedOperationException if modified.
     */
    default void checkInAt(Stop stop, VibeApiSingleCallback<String> success, VibeApiErrorCallback error) {
        checkInAt(stop, Collections.emptyMap(), success, error);
    }

    void checkInAt(Stop stop, Map<String, String> additionalData, VibeApiSingleCallback<String> success, VibeApiErrorCallback error);

    void checkIn(VibeApiSingleCallback<String> success, VibeApiErrorCallback error);

    @Deprecated(forRemoval = true)
    default void requestCheckOut(VibeApiCompletableCallback success, VibeApiErrorCallback error) {
        requestUserInitiatedCheckOut(success, error);
    }

    default void requestUserInitiatedCheckOut(VibeApiCompletableCallback success, VibeApiErrorCallback error) {
        requestUserInitiatedCheckOut(Collections.emptyMap(), success, error);
    }

    void requestUserInitiatedCheckOut(Map<String, String> additionalData, VibeApiCompletableCallback success,
                                      VibeApiErrorCallback error);

    default void requestAppInitiatedCheckOut(VibeApiCompletableCallback success, VibeApiErrorCallback error) {
        requestAppInitiatedCheckOut(Collections.emptyMap(), success, error);
    }

    void requestAppInitiatedCheckOut(Map<String, String> additionalData, VibeApiCompletableCallback success,
                                     VibeApiErrorCallback error);

    void requestJourneyCancellation(VibeApiCompletableCallback success, VibeApiErrorCallback error);

    void cancelCheckOut(VibeApiCompletableCallback success, VibeApiErrorCallback error);

    /**
     * Only an error callback is taken, so success is not reported.
     */
    void updateVibeServiceNotification(Notification notification, VibeApiErrorCallback error);

    void observeState(LifecycleOwner observerOwner, VibeApiObserver<CiXoState> observer);

    void observeEvents(LifecycleOwner observerOwner, VibeApiObserver<CiXoEvent> observer);

    /**
     * The token must be kept and cancelled to stop updates, as with the other register methods
     * here; observeState and observeEvents bind to a LifecycleOwner instead.
     */
    @CheckResult
    VibeApiCancellationToken registerStateObserver(VibeApiObserver<CiXoState> observer);

    @CheckResult
    VibeApiCancellationToken registerEventObserver(VibeApiObserver<CiXoEvent> observer);

    void observeReadyToCheckInState(
            LifecycleOwner observerOwner, VibeApiObserver<CheckInReadyState> observer);

    @CheckResult
    VibeApiCancellationToken registerReadyToCheckInStateObserver(VibeApiObserver<CheckInReadyState> observer);
}
