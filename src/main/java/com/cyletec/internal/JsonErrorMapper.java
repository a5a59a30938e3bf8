/*
 * Wraps a Jackson processing exception in a ParsingErrorWithClass builder, attaching the given
 * message as its comment.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonProcessingException;

public abstract class JsonErrorMapper {

	public static ParsingErrorWithClass.ParsingErrorBuilder toApiError(final JsonProcessingException e,
													  final String message) {
		return new ParsingErrorWithClass.ParsingErrorBuilder(e).withComment(message);
	}

}
