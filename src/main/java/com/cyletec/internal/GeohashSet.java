/*
 * Immutable set of geohash strings read from a JSON object whose responsePayload field holds a
 * geohashes list. Both the JSON creator and the public constructor go through GeohashPayload,
 * which copies the input into its own HashSet.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeohashSet {

	private final GeohashPayload payload;

	public Set<String> getGeohashes() {
		return payload.getGeohashes();
	}

	@JsonCreator
	private GeohashSet(@JsonProperty(required = true, value = "responsePayload") final GeohashPayload payload) {
		this.payload = payload;
	}

	public GeohashSet(final Collection<String> geohashes) {
		this(new GeohashPayload(geohashes));
	}

	@Immutable
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static final class GeohashPayload {

		private final Set<String> geohashes = new HashSet<>();

		@JsonCreator
		public GeohashPayload(
				@JsonProperty(value = "geohashes") final Collection<String> geohashes) {

			// A missing or null geohashes list leaves the set empty. Duplicates collapse, so the
			// input "a", "a" keeps one entry.
			if (geohashes != null) {
				this.geohashes.addAll(geohashes);
			}
		}

		public Set<String> getGeohashes() {
			return androidx.camera.featurecombinationquery.b.a(geohashes);
		}
	}
}
