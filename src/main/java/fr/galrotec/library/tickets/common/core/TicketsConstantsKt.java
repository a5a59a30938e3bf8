/*
 * Holds string constants shared across the tickets code: a log tag, names of extra keys and an
 * offer identifier. They are compile-time constants, so callers copy the values inline, and a
 * change needs those callers rebuilt.
 */
package fr.galrotec.library.tickets.common.core;

import org.jetbrains.annotations.NotNull;

public final class TicketsConstantsKt {

    /** Tickets sdk */
    public static final @NotNull String TICKETS_LOG_TAG = "[Tickets]";
    // Extras
    public static final @NotNull String TICKETS_IS_COMPLEMENTARY_APP_INSTALLED = "isComplementaryAppInstalled";

    public static final @NotNull String TICKETS_EXTRA_USER_EMAIL = "TICKETS_EXTRA_USER_EMAIL";
    public static final @NotNull String TICKETS_EXTRA_ECOMMERCE_TRANSACTION = "TICKETS_EXTRA_ECOMMERCE_TRANSACTION";
    public static final @NotNull String TICKETS_EXTRA_PAYMENT_EMAIL = "TICKETS_EXTRA_PAYMENT_EMAIL";
    public static final @NotNull String TICKETS_EXTRA_PAYMENT_BASKET = "TICKETS_EXTRA_PAYMENT_BASKET";
    public static final @NotNull String SERVICE_OFFER_NLP = "NLplus";

}
