/*
 * Immutable value pairing a string key and a string value with the instant at which the entry
 * expires.
 */
package com.cyletec.internal;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
public class CacheEntry {

	private final String key;
	private final String value;
	private final Instant expiresAt;

	public CacheEntry(String key, String value, Instant expiresAt) {

		this.key = key;
		this.value = value;
		this.expiresAt = expiresAt;
	}

	public Instant getExpiresAt() {

		return expiresAt;
	}

	public String getKey() {

		return key;
	}

	public String getValue() {

		return value;
	}
}
