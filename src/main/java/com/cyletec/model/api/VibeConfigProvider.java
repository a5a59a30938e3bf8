package com.cyletec.model.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyletec.model.api.data.VibeSdkConfigResult;

/**
 * Abstract class to provide the configuration for the Vibe SDK.
 * <p>
 * This abstract class is meant to be extended in the application and registered as a
 * BroadcastReceiver. On a broadcast with the action
 * {@link SdkEventInfoConstants#ACTION_RECONFIGURE_REQUEST} it returns the
 * {@link VibeSdkConfigResult} from {@link #provideConfig(Context)} in the result extras under
 * {@link SdkEventInfoConstants#EXTRA_RECONFIGURE_RESULT}.
 */
@Deprecated(forRemoval = true)
public abstract class VibeConfigProvider extends BroadcastReceiver {

	/**
	 * Log target tag.
	 */
	protected static final String TAG = "VibeConfigProvider";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// A null intent is treated as having no action and is ignored.
		final String action = intent == null ? null : intent.getAction();
		// Any other action leaves the broadcast result untouched.
		if (SdkEventInfoConstants.ACTION_RECONFIGURE_REQUEST.equals(action)) {
			final VibeSdkConfigResult result = provideConfig(context);
			if (result == null) {
				// A missing config still answers RESULT_OK, but with no extras, so the requester
				// finds nothing under EXTRA_RECONFIGURE_RESULT.
				setResult(Activity.RESULT_OK, null, null);
			}
			else {
				final Bundle extras = new Bundle();
				extras.putParcelable(SdkEventInfoConstants.EXTRA_RECONFIGURE_RESULT, result);
				// The result code and extras reach the sender only for an ordered broadcast.
				setResult(Activity.RESULT_OK, null, extras);
			}
		}
	}

	/**
	 * Return the {@link VibeSdkConfigResult} containing the ApiKey and the monitoring strategy.
	 *
	 * @param context Context of the broadcast receiver.
	 * @return {@link VibeSdkConfigResult} containing the apiKey.
	 */
	protected abstract VibeSdkConfigResult provideConfig(@SuppressWarnings("unused") Context context);
}
