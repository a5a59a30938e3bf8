package com.cyletec.model.api;

/**
 * Indicates that the invocation of a given SDK API is not allowed.
 */
public class NotAllowedException extends IllegalStateException {

	/**
	 * Being an IllegalStateException, it is unchecked and is caught by any handler of that type.
	 */
	@java.io.Serial
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new NotAllowedException.
	 *
	 * @param message The detail error message.
	 */
	public NotAllowedException(final String message) {
		super(message);
	}
}
