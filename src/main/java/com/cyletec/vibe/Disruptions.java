package com.cyletec.vibe;

import androidx.annotation.NonNull;

import com.cyletec.model.api.VibeApiCallback;
import com.cyletec.model.domain.disruptions.DisruptionsNotificationState;

/**
 * Disruption notification settings of the user.
 */
@Deprecated(forRemoval = true)
public interface Disruptions {
    /**
     * @param callback to return the results
     */
    @Deprecated()
    void getDisruptionNotificationState(
            @NonNull final VibeApiCallback<DisruptionsNotificationState> callback);

    /**
     * Adds/removes disruption monitoring/notifications for the user.
     *
     * @param enabled  true to enable, false to disable.
     * @param callback a callback that is invoked with the {@link DisruptionsNotificationState} to
     *                 indicate whether or not monitoring is activated.
     */
    @Deprecated()
    void setDisruptionNotifications(final boolean enabled,
                                    @NonNull final VibeApiCallback<DisruptionsNotificationState> callback);

    /**
     * Adds/removes disruption monitoring/notifications for the user for the given user place.
     *
     * @param userPlaceId a selected user place to check for disruptions
     * @param callback    a callback that is invoked with the
     *                    {@link DisruptionsNotificationState} to indicate whether or not
     *                    monitoring is activated.
     */
    @Deprecated()
    void setDisruptionNotifications(final long userPlaceId,
                                    @NonNull final VibeApiCallback<DisruptionsNotificationState> callback);

}
