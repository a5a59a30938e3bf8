package com.cyletec.internal;

import com.cyletec.model.api.VibeState;

/**
 * A listener for received {@link VibeState} instances.
 */
@FunctionalInterface
public interface VibeStateChangeListener {
	/**
	 * This is the single abstract method, so a lambda or method reference can implement it.
	 */
	void onVibeState(VibeState vibeState);
}
