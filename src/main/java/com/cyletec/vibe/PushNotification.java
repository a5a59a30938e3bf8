/*
 * Callback-based push handling. A push arrives as a name with string parameters and answers
 * through a Boolean callback; the push token can be replaced. The disruption-notification state
 * can be fetched or updated, and these two calls take separate success and error callbacks, while
 * the push calls take only a success callback.
 */
package com.cyletec.vibe;

import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.journey.notification.DisruptionNotificationState;
import java.util.Map;

/**
 * Push messages and the disruption-notification settings.
 */
public interface PushNotification {
    void fetchDisruptionNotificationState(VibeApiSingleCallback<DisruptionNotificationState> onSuccess, VibeApiErrorCallback onError);

    void handlePush(String name, Map<String, String> params, VibeApiSingleCallback<Boolean> onSuccess);

    void updateDisruptionNotificationState(DisruptionNotificationState disruptionNotificationState, VibeApiCompletableCallback onSuccess, VibeApiErrorCallback onError);

    void updatePushToken(String token, VibeApiCompletableCallback onSuccess);
}
