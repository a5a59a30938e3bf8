package com.cyletec.vibe;

import androidx.annotation.CheckResult;
import androidx.lifecycle.LifecycleOwner;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.context.ActiveJourneyState;
import com.cyletec.model.domain.context.SmartAlertState;
import com.cyletec.model.domain.context.UserStateInfo;
import com.cyletec.model.domain.context.WaypointRequest;
import com.cyletec.model.domain.journey.VibeJourneyIntent;

import java.util.List;

/**
 * Journey context operations. The deprecated Context extends this interface.
 */
public interface VibeContext {
    /**
     * Takes only a success callback, so this method gives a failure no way to reach the caller.
     */
    void fetchSmartAlertState(VibeApiSingleCallback<SmartAlertState> statusCallback);

    void fetchNextJourneyIntents(
            VibeApiSingleCallback<List<VibeJourneyIntent>> success,
            VibeApiErrorCallback error);

    /**
     * The observe* methods bind the observer to a lifecycle owner and return no token.
     */
    void observeActiveState(LifecycleOwner observerOwner, VibeApiObserver<ActiveJourneyState> observer);

    void observeNextJourneyIntentsUpdate(LifecycleOwner observerOwner, VibeApiObserver<Long> observer);

    void observeSmartAlertState(LifecycleOwner observerOwner, VibeApiObserver<SmartAlertState> observer);

    void observeUserStateChange(LifecycleOwner observerOwner, VibeApiObserver<UserStateInfo> observer);

    /**
     * Deprecated along with registerUserCheckedInObserver. Both deliver the checked-in state as a
     * Boolean.
     */
    @Deprecated(forRemoval = true)
    void observeUserCheckedInState(LifecycleOwner observerOwner, VibeApiObserver<Boolean> observer);

    @CheckResult
    VibeApiCancellationToken registerActiveStateObserver(VibeApiObserver<ActiveJourneyState> observer);

    @CheckResult
    VibeApiCancellationToken registerNextJourneyIntentsObserver(VibeApiObserver<Long> observer);

    @CheckResult
    VibeApiCancellationToken registerSmartAlertStateObserver(VibeApiObserver<SmartAlertState> observer);

    @CheckResult
    VibeApiCancellationToken registerUserStateObserver(VibeApiObserver<UserStateInfo> observer);

    /**
     * Deprecated Boolean checked-in observer. registerUserStateObserver takes UserStateInfo
     * instead.
     */
    @Deprecated(forRemoval = true)
    @CheckResult
    VibeApiCancellationToken registerUserCheckedInObserver(VibeApiObserver<Boolean> observer);

    /**
     * Checks out of the given journey at the given waypoint.
     *
     * @param journeyId     Identifier of the journey that the given waypoint is transferred to
     * @param waypoint      The waypoint to check out
     * @param success       Callback for success
     * @param error Callback for error handling
     */
    @Deprecated(forRemoval = true)
    void checkOut(long journeyId, WaypointRequest waypoint,
                  VibeApiCompletableCallback success, VibeApiErrorCallback error);

    /**
     * Checks out at the given waypoint.
     *
     * @param waypoint      The waypoint to check out
     * @param success       Callback for success
     * @param error Callback for error handling.
     */
    @Deprecated(forRemoval = true)
    void checkOut(WaypointRequest waypoint, VibeApiCompletableCallback success,
                  VibeApiErrorCallback error);

    /**
     * Checks out of the given journey.
     *
     * @param journeyId     Identifier of the journey to check out of
     * @param success       Callback for success
     * @param error Callback for error handling.
     */
    @Deprecated(forRemoval = true)
    void checkOut(long journeyId,
                  VibeApiCompletableCallback success, VibeApiErrorCallback error);

    /**
     * Checks out.
     *
     * @param success       Callback for success
     * @param error Callback for error handling.
     */
    @Deprecated(forRemoval = true)
    void checkOut(VibeApiCompletableCallback success, VibeApiErrorCallback error);

    /**
     * Checks in.
     *
     * @param success       Callback for success
     * @param error Callback for error handling.
     */
    @Deprecated(forRemoval = true)
    void checkIn(VibeApiCompletableCallback success, VibeApiErrorCallback error);

    /**
     * Checks in at the given waypoint.
     *
     * @param waypoint The waypoint to check in at
     * @param success       Callback for success
     * @param error Callback for error handling.
     */
    @Deprecated(forRemoval = true)
    void checkIn(WaypointRequest waypoint, VibeApiCompletableCallback success,
                 VibeApiErrorCallback error);
}
