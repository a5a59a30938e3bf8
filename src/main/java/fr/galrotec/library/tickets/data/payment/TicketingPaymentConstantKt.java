/*
 * Holds fixed callback URLs and URL fragments for ticket payments: cancel, KO and OK addresses for
 * adding an IBAN, cancel and return addresses for a ticketing payment, a URI scheme prefix, and a
 * notification path suffix.
 */
package fr.galrotec.library.tickets.data.payment;

import org.jetbrains.annotations.NotNull;

public final class TicketingPaymentConstantKt {
  @NotNull public static final String TICKETS_ADD_IBAN_CANCEL_URL = "https://tickets.app.example/sepa/cancel";

  @NotNull public static final String TICKETS_ADD_IBAN_KO_URL = "https://tickets.app.example/sepa/ko";

  @NotNull public static final String TICKETS_ADD_IBAN_OK_URL = "https://tickets.app.example/sepa/ok";

  @NotNull public static final String TICKETS_PAYMENT_CANCEL_URL = "https://tickets.app.example/ticketing/cancel";

  @NotNull public static final String TICKETS_PAYMENT_RETURN_URL = "https://tickets.app.example/ticketing/return";

  @NotNull public static final String TICKETS_PAYMENT_SAMSUNG_PAY_PREFIX = "samsungpay://";

  /**
   * Has no scheme, host or leading slash, so it is a relative path that must be appended to a base
   * address.
   */
  @NotNull public static final String TICKETS_SIPS_PAYMENT_RETURN_URL_SUFFIX = "payment/notification";
}
