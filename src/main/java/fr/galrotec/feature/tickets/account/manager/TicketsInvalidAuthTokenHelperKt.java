/*
 * Holds a private string constant naming the invalid token manager for logging.
 */
package fr.galrotec.feature.tickets.account.manager;

import org.jetbrains.annotations.NotNull;

public final class TicketsInvalidAuthTokenHelperKt {
   @NotNull
   private static final String INVALID_TOKEN_LOG_TAG = "InvalidTicketsAuthTokenManager";
}
