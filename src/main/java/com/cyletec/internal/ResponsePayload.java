/*
 * Jackson-built holder of the geofence list found under the "responsePayload" property; unknown
 * JSON properties are ignored. A missing or null list becomes an empty one, and the getter returns
 * a read-only view.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

/**
 * Internal holder class for the API response payload.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponsePayload {

	private final List<Geofence2> payloads = new ArrayList<>();

	@JsonCreator
	public ResponsePayload(@JsonProperty("responsePayload") List<Geofence2> payloads) {
		// Copying into the class's own list means later changes to the passed list don't reach
		// this object.
		if (payloads != null) {
			this.payloads.addAll(payloads);
		}
	}

	public List<Geofence2> getPayloads() {
		return Collections.unmodifiableList(payloads);
	}
}
