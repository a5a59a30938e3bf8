package com.cyletec.internal;

public abstract class ErrorFactory {
  /**
   * Wraps a {@code Throwable} into an unclassified error builder carrying the given comment.
   *
   * @param cause   The throwable representing the issue at hand.
   * @param comment A human-readable description of the issue at hand.
   * @return The builder enriched with the comment.
   */
  public static ErrorDetails.UnclassifiedErrorBuilder toFailure(final Throwable cause, final String comment) {
    // Always returns an unclassified builder; the cause's type is never inspected for
    // classification.
    return new ErrorDetails.UnclassifiedErrorBuilder(cause).withComment(comment);
  }
}
