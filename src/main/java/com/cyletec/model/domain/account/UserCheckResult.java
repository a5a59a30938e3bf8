package com.cyletec.model.domain.account;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * {@link UserCheckResult} is the check result of a user check operation.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCheckResult {
	private final boolean exists;

	private final boolean changed;

	/**
	 * UserCheckResult with user exists status and device change status.
	 *
	 * @param exists has the user an account
	 * @param changed has the device changed
	 */
	@JsonCreator
	public UserCheckResult(@JsonProperty(value = "userExists", required = true) final boolean exists,
						   @JsonProperty(value = "deviceChange", required = true) final boolean changed) {
		// Both JSON keys, "userExists" and "deviceChange", are required, so deserialization fails
		// if either is missing. Unknown keys are ignored.
		this.exists = exists;
		this.changed = changed;
	}

	/**
	 * Check if user device has changed.
	 *
	 * @return {@code true} if the user device has changed.
	 */
	public boolean deviceChanged() {
		return changed;
	}

	/**
	 * Check if user account exists.
	 *
	 * @return {@code true} if the user account exists on server.
	 */
	public boolean userExists() {
		return exists;
	}
}
