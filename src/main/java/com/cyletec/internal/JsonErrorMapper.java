package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonProcessingException;

public abstract class JsonErrorMapper {

	/**
	 * The caller finishes building the returned error; this only attaches the exception and
	 * message.
	 */
	public static Metric.MetricBuilder toApiError(final JsonProcessingException e,
													  final String message) {
		return new ParsingErrorEvent.ParsingErrorBuilder(e).withMessage(message);
	}

}
