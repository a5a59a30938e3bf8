package com.cyletec.model.api;

/**
 * Constants used in the communication between platform / client applications and the Axon Vibe SDK.
 */
@Deprecated(forRemoval = true)
public final class SdkEventInfoConstants {

	/**
	 * Shared namespace, so the action is "com.cyletec.sdk.action.RECONFIGURE" and the extra is
	 * "com.cyletec.sdk.extra.CONFIG".
	 */
	private static final String PREFIX = "com.cyletec.sdk.";

	/**
	 * Action for reconfigure broadcast request. See {@link VibeConfigProvider} for more details.
	 */
	public static final String ACTION_RECONFIGURE_REQUEST = PREFIX + "action.RECONFIGURE";

	/**
	 * Extra for the broadcast reconfigure request containing the configuration.
	 */
	public static final String EXTRA_RECONFIGURE_RESULT = PREFIX + "extra.CONFIG";

	/**
	 * Holds constants only and is never instantiated.
	 */
	private SdkEventInfoConstants() {
		// hide
	}
}
