package com.cyletec.vibe;

import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.context.ActiveJourneyState;
import com.cyletec.model.domain.context.SmartAlertState;
import com.cyletec.model.domain.context.UserStateInfo;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.journey.prediction.JourneyPrediction;

import java.util.List;

/**
 * Provides context information about the user's journeys.
 */
@Deprecated(forRemoval = true)
public interface Context extends VibeContext {
    /**
     * Requests a list of weekday {@link VibeJourneyIntent}s.
     *
     * @param success       Callback for success.
     * @param error Callback for error handling.
     */
    @Deprecated(forRemoval = true)
    void fetchWeekdayJourneyIntents(
            VibeApiSingleCallback<List<VibeJourneyIntent>> success,
            VibeApiErrorCallback error);

    /**
     * Requests a list of weekend {@link VibeJourneyIntent}s.
     *
     * @param success       Callback for success.
     * @param error Callback for error handling.
     */
    @Deprecated(forRemoval = true)
    void fetchWeekendJourneyIntents(
            VibeApiSingleCallback<List<VibeJourneyIntent>> success,
            VibeApiErrorCallback error);

    /**
     * Registers a subscriber for the {@link ActiveJourneyState} management.
     *
     * @param stateObserver     Given callback are being called once an update of the state
     *                          is available.
     */
    @Deprecated(forRemoval = true)
    void addActiveStateObserver(VibeApiObserver<ActiveJourneyState> stateObserver);

    /**
     * Removes a subscriber for the {@link ActiveJourneyState} management.
     *
     * @param stateObserver     Previous registered callback
     */
    @Deprecated(forRemoval = true)
    void removeActiveStateObserver(VibeApiObserver<ActiveJourneyState> stateObserver);

    /**
     * Registers a subscriber for the user state update.
     *
     * @param userStateObserver Given callback are being called once an update of the state
     *                          is available.
     */
    @Deprecated(forRemoval = true)
    void addUserCheckedInObserver(VibeApiObserver<Boolean> userStateObserver);

    /**
     * Removes a subscriber for the user state update.
     *
     * @param userStateObserver Previously registered callback
     */
    @Deprecated(forRemoval = true)
    void removeUserCheckedInObserver(VibeApiObserver<Boolean> userStateObserver);

    /**
     * Registers a subscriber for the {@link UserStateInfo} management.
     *
     * @param stateObserver     Given callback are being called once an update of the state
     *                          is available.
     */
    @Deprecated(forRemoval = true)
    void addUserStateObserver(VibeApiObserver<UserStateInfo> stateObserver);

    /**
     * Removes a subscriber for the {@link UserStateInfo} management.
     *
     * @param stateObserver     Previous registered callback
     */
    @Deprecated(forRemoval = true)
    void removeUserStateObserver(VibeApiObserver<UserStateInfo> stateObserver);

    /**
     * Deprecated. VibeContext offers observeNextJourneyIntentsUpdate, which is bound to a
     * lifecycle owner, and registerNextJourneyIntentsObserver, which returns a token. Both take
     * the same Long observer type.
     */
    @Deprecated(forRemoval = true)
    void addNextJourneyIntentsObserver(VibeApiObserver<Long> observer);

    /**
     * Counterpart of addNextJourneyIntentsObserver.
     */
    @Deprecated(forRemoval = true)
    void removeNextJourneyIntentsObserver(VibeApiObserver<Long> observer);

    /**
     * Fetches a list of possible journeys.
     *
     * @param success Callback for returning the journeys if the request was successful.
     * @param error Error callback.
     */
    @Deprecated(forRemoval = true)
    void fetchJourneyPredictions(VibeApiSingleCallback<List<JourneyPrediction>> success, VibeApiErrorCallback error);

    /**
     * Deprecated. VibeContext offers observeSmartAlertState, which is bound to a lifecycle owner,
     * and registerSmartAlertStateObserver, which returns a token. Both take the same
     * SmartAlertState observer type.
     */
    @Deprecated(forRemoval = true)
    void addSmartAlertStateObserver(VibeApiObserver<SmartAlertState> stateObserver);

    /**
     * Counterpart of addSmartAlertStateObserver.
     */
    @Deprecated(forRemoval = true)
    void removeSmartAlertStateObserver(VibeApiObserver<SmartAlertState> stateObserver);
}
