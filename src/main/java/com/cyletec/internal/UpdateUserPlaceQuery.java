/*
 * Builds an updateUserPlace mutation string from a UserPlaceUpdate and hands it to SearchQuery.
 * The mutation asks for the updated place's id, position, name, address, timezone, source,
 * detection, block, poi and label fields in return.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.command.UserPlaceUpdate;
import com.fasterxml.jackson.databind.ObjectMapper;

@SuppressWarnings("ObjectToString")
public class UpdateUserPlaceQuery extends SearchQuery {
	public UpdateUserPlaceQuery(ObjectMapper objectMapper, UserPlaceUpdate userPlace) {
		super("mutation{updateUserPlace(userPlace:" + toMutationArgs(objectMapper, userPlace)
				+ "){id lat lon name address{street streetNumber locality adminAreaLevel1 "
				+ "adminAreaLevel2 country postalCode} timezone source placeDetectionDetails{radius} "
				+ "blockDetails{reason timestamp} poi{sourceName sourceId type categories} labels}}");
	}

	/**
	 * Assembles the argument object by hand: id is wrapped in quotes, lat and lon are written as
	 * raw numbers, and address, poi and labels are written by appendAddress, appendPoiReference
	 * and appendJsonArray.
	 */
	private static String toMutationArgs(ObjectMapper objectMapper, UserPlaceUpdate userPlace) {
		StringBuilder b = new StringBuilder(100);
		b.append("{id:\"").append(userPlace.getId()).append("\"")
				.append(",lat:").append(userPlace.getPosition().getLat())
				.append(",lon:").append(userPlace.getPosition().getLon());
		String name = userPlace.getName();
		// A null or whitespace-only name becomes a literal null. For example, the name a"b is
		// written as name:"a\"b".
		if (name != null && !name.isBlank()) {
			// escape backslashes and quotes so the name stays a single string literal
			b.append(",name:\"").append(name.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"");
		} else {
			b.append(",name:null");
		}

		Address address = userPlace.getAddress();
		if (address == null) {
			b.append(",address:null");
		} else {
			b.append(",address:");
			appendAddress(b, address);
		}

		// Unlike address, poi and labels are always passed to their helpers, even when the value
		// is null.
		b.append(",poi:");
		appendPoiReference(objectMapper, b, userPlace.getPoiReference());

		b.append(",labels:");
		appendJsonArray(objectMapper, b, userPlace.getLabels());

		b.append('}');
		return b.toString();
	}
}
