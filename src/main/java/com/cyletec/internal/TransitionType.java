/*
 * Enter and exit transition kinds, written by Jackson under their own constant names.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum TransitionType {
	@JsonProperty("TRANSITION_ENTER")
	TRANSITION_ENTER,

	@JsonProperty("TRANSITION_EXIT")
	TRANSITION_EXIT,
}
