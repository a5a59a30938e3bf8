/*
 * Represents the invalidated tickets auth-token error as one shared value that fits wherever an
 * IsErrorCode is expected.
 */
package fr.galrotec.feature.tickets.common.model;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.library.core.viewmodel.IsErrorCode;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class TicketsAuthTokenInvalidatedErrorCode implements IsErrorCode {
  public static final int $stable = 0;

  @NotNull
  public static final TicketsAuthTokenInvalidatedErrorCode INSTANCE = new TicketsAuthTokenInvalidatedErrorCode();

  /**
   * Private, and equals is not overridden, so checks against INSTANCE compare by identity.
   */
  private TicketsAuthTokenInvalidatedErrorCode() {
  }
}
