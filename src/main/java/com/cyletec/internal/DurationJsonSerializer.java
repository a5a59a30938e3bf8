package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.Duration;

/**
 * Writes a duration as its ISO-8601 text, e.g. PT5M30S, the form {@link DurationDeserializer}
 * reads.
 */
public class DurationJsonSerializer extends StdSerializer<Duration> {

	public DurationJsonSerializer() {
		super(Duration.class);
	}

	@Override
	public void serialize(Duration duration, JsonGenerator generator,
			SerializerProvider serializerProvider) throws IOException {
		if (duration == null) {
			generator.writeNull();
		} else {
			generator.writeString(duration.toString());
		}
	}
}
