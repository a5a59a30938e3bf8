/*
 * Jackson deserializer that turns a JSON value into an Instant by reading it as epoch
 * milliseconds. A JSON null token yields null.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.Instant;

/**
 * Reads an instant written by {@link InstantEpochMillisSerializer}: a number of milliseconds since
 * the epoch.
 */
public class InstantEpochMillisDeserializer extends StdDeserializer<Instant> {

	private static final long serialVersionUID = 1L;

	public InstantEpochMillisDeserializer() {
		super(Instant.class);
	}

	@Override
	public Instant deserialize(JsonParser parser, DeserializationContext context) throws IOException {
		if (parser.currentToken() == JsonToken.VALUE_NULL) {
			return null;
		}
		// getValueAsLong coerces the current token, so 1500 becomes 1.5 seconds after the epoch. A
		// value it cannot convert gives 0, which is the epoch itself.
		return Instant.ofEpochMilli(parser.getValueAsLong());
	}
}
