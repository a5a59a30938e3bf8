/*
 * Check-in contract for stops: start, cancel, reset and complete a check-in, set or update its
 * string parameters, and observe its events, state and readiness, and whether check-in is allowed
 * or enabled, as streams. Completables marked CheckResult do nothing until they are subscribed.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.cixo.CheckInReadyState;
import com.cyletec.model.domain.cixo.CiXoEvent;
import com.cyletec.model.domain.cixo.CiXoState;
import com.cyletec.model.domain.context.WaypointRequest;
import com.cyletec.model.domain.place.Stop;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.time.Duration;
import java.util.Map;

public interface CheckInApi {

    /**
     * Both waypoint-based methods are marked for removal, and startCheckIn with a Stop is the
     * entry point that is not deprecated.
     */
    @Deprecated(forRemoval = true)
    @CheckResult
    Completable checkInAtWaypoint(WaypointRequest request);

    @Deprecated(forRemoval = true)
    @CheckResult
    Completable checkInAtWaypointFor(WaypointRequest request, Duration checkedInDuration);

    @CheckResult
    Completable updateCheckInParams(Map<String,String> parameters);

    Single<String> startCheckIn(Stop stop, Map<String, String> parameters);

    @CheckResult
    Completable setCheckInParams(Map<String,String> checkInParameters);

    Flowable<Boolean> observeCheckInAllowed();

    Flowable<CheckInReadyState> observeReadyState();

    @CheckResult
    Completable cancelCheckIn();

    Flowable<CiXoEvent> observeEvents();

    @CheckResult
    Completable resetCheckIn();

    Flowable<CiXoState> observeState();

    @CheckResult
    Completable completeCheckIn();

    Flowable<Boolean> observeCheckInEnabled();
}
