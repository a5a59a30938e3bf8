/*
 * Jackson serializer that writes an Instant as a JSON number of milliseconds since the epoch, or
 * as JSON null.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.Instant;

public class InstantEpochMillisSerializer extends StdSerializer<Instant> {

	public InstantEpochMillisSerializer() {
		super(Instant.class);
	}

	@Override
	public void serialize(Instant instant, JsonGenerator generator,
			SerializerProvider serializerProvider) throws IOException {
		if (instant == null) {
			generator.writeNull();
		} else {
			// toEpochMilli drops sub-millisecond precision, so 1.0000009 seconds after the epoch
			// writes 1000.
			generator.writeNumber(instant.toEpochMilli());
		}
	}
}
