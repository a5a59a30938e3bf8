package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Supplies an {@link Instant}, also as a {@link LocalDateTime} in the system default zone.
 *
 * @see Instant
 */
@FunctionalInterface
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface InstantSupplier {
  /**
   * Uses the default zone at each call, so one instant can give different local times after a zone
   * change.
   */
  default LocalDateTime getLocalDateTime() {
    return getInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
  }

  Instant getInstant();
}
