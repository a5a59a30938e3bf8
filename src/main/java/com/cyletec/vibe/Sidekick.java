package com.cyletec.vibe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.api.VibeApiCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.domain.Confidence;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.place.UserPlace;
import com.cyletec.model.domain.sidekick.CampaignContentUpdateInfo;
import com.cyletec.model.domain.sidekick.CampaignMessage;
import com.cyletec.model.domain.sidekick.TimelineInitiative;
import com.cyletec.model.domain.sidekick.Voucher;

import java.util.List;

/**
 * The {@link Sidekick} interface provides access to {@link VibeJourney}s, {@link TimelineInitiative}s,
 * {@link Voucher}s and campaign content for a user.
 */
@SuppressWarnings("unused")
@Deprecated(forRemoval = true)
public interface Sidekick {

    /**
     * @param callback returns the cached {@link VibeJourney}s
     */
    @Deprecated()
    void getAllCachedVibeJourneys(@NonNull final VibeApiCallback<List<VibeJourney>> callback);

    /**
     * Get the {@link VibeJourney}s for the given vid.
     *
     * @param callback returns the results.
     */
    @Deprecated
    void getVibeJourneys(@NonNull final String vid,
                         @Nullable final VibeApiCallback<List<VibeJourney>> callback);

    /**
     * Get the {@link VibeJourney}s for the given vid and {@link Confidence}.
     *
     * @param callback returns the results.
     */
    @Deprecated
    void getVibeJourneys(@NonNull final String vid, @Nullable final Confidence confidence,
                         @Nullable final VibeApiCallback<List<VibeJourney>> callback);

    /**
     * @param callback returns the cached {@link VibeJourney} identified by the provided tag
     */
    @Deprecated()
    void getCachedVibeJourney(@NonNull String vujTag,
                              @NonNull final VibeApiCallback<VibeJourney> callback);

    /**
     * Register an observer for campaign messages addressed to the end user. Does nothing by
     * default.
     *
     * @see #addCampaignContentObserver(VibeApiObserver)
     */
    @Deprecated()
    default void addCampaignMessageObserver(@NonNull VibeApiObserver<CampaignMessage> callback) {
        // no default action
    }

    /**
     * Removes the provided observer. Does nothing by default.
     *
     * @param callback will no longer be executed.
     */
    @Deprecated()
    default void removeCampaignMessageObserver(@NonNull VibeApiObserver<CampaignMessage> callback) {
        // no default action
    }

    /**
     * Register an observer for campaign content updates. Does nothing by default.
     */
    @Deprecated()
    default void addCampaignContentObserver(@NonNull VibeApiObserver<CampaignContentUpdateInfo> callback) {
        // no default action
    }

    /**
     * Removes the provided observer. Does nothing by default.
     *
     * @param callback will no longer be executed.
     */
    @Deprecated()
    default void removeCampaignContentObserver(@NonNull VibeApiObserver<CampaignContentUpdateInfo> callback) {
        // no default action
    }

    /**
     * Register an observer for fact label updates.
     */
    @Deprecated()
    void addFactLabelUpdateObserver(@NonNull VibeApiObserver<String> callback);

    /**
     * Removes the provided fact label observer.
     *
     * @param callback will no longer be executed.
     */
    @Deprecated()
    void removeFactLabelUpdateObserver(@NonNull VibeApiObserver<String> callback);

    /* Intents Part
     * ==============================================================================================
     *
     */

    /**
     * Get the available {@link VibeJourneyIntent}s for the given vid.
     *
     * @param callback returns the {@link VibeJourneyIntent}s
     */
    @Deprecated()
    void getVibeJourneyIntents(@NonNull final String vid,
                               @NonNull final VibeApiCallback<List<VibeJourneyIntent>> callback);

    /**
     * Get the available {@link VibeJourneyIntent}s for the given vid and {@link Confidence}.
     *
     * @param callback returns the {@link VibeJourneyIntent}s
     */
    @Deprecated()
    void getVibeJourneyIntents(@NonNull final String vid, @Nullable final Confidence confidence,
                               @NonNull final VibeApiCallback<List<VibeJourneyIntent>> callback);

    /**
     * Provides the current list of {@link TimelineInitiative}s for the current user.
     *
     * @param callback returns the {@link TimelineInitiative}s
     */
    @Deprecated()
    void getTimelineInitiatives(@NonNull final String vid,
                                @Nullable final VibeApiCallback<List<TimelineInitiative>> callback);

    /**
     * Provides the current list of {@link Voucher}s for the current user.
     *
     * @param callback returns the {@link Voucher}s
     */
    @Deprecated()
    void getVouchers(@NonNull final String vid,
                     @Nullable final VibeApiCallback<List<Voucher>> callback);

    /* Usage Data
     * ==============================================================================================
     *
     */

    /**
     * Retrieves the list of past {@link UserPlace}s.
     *
     * @param callback returns the {@link UserPlace}s
     */
    @Deprecated()
    void getUserPlaceFacts(@NonNull final String lang,
                           @NonNull final VibeApiCallback<List<UserPlace>> callback);

}
