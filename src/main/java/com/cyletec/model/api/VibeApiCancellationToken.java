package com.cyletec.model.api;

/**
 * A cancellation token for a running Vibe API call.
 */
public interface VibeApiCancellationToken {

	/**
	 * Fire the cancellation for the associated call.
	 */
	default void cancel() {
		// Delegates to the callback form with a no-op, so implementations handle cancellation in
		// one place only.
		cancel(() -> { });
	}

	/**
	 * Fire the cancellation for the associated call according to the definition of 
	 * {@link VibeApiCompletableCallback}.
	 * 
	 * @param callback the callback will be executed when the operation is complete.
	 */
	void cancel(VibeApiCompletableCallback callback);

	/**
	 * Check if the call associated with this token has been cancelled.
	 *
	 * @return {@code true} if the call has been cancelled.
	 */
	boolean isCancelled();

}
