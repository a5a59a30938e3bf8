/*
 * Holds two private string keys, for a redirect version and redirection data, visible only inside
 * this class.
 */
package fr.galrotec.library.tickets.data.payment.repository;

import org.jetbrains.annotations.NotNull;

public final class TicketsAskPaymentSuccessResponseToPaymentInfoConverterKt {
  @NotNull private static final String REDIRECT_VERSION_KEY = "redirectVersion";

  @NotNull private static final String REDIRECTION_DATA_KEY = "redirectionData";
}
