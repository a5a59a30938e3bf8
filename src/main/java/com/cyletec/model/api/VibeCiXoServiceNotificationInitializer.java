package com.cyletec.model.api;

import android.app.Notification;

/**
 * Provides the notification instance to initialize the foreground service used by Vibe API.
 */
public interface VibeCiXoServiceNotificationInitializer {

	/**
	 * Provides the initial Android {@link Notification} to be shown by the foreground service
	 * running Vibe API.
	 *
	 * @return the {@link Notification} that will be shown by the Vibe service.
	 */
	Notification provideInitialCiXoServiceNotification();
}
