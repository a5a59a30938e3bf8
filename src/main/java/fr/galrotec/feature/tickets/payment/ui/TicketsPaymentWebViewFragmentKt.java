/*
 * Holds one private constant: a bracketed log tag for the payment web view.
 */
package fr.galrotec.feature.tickets.payment.ui;

import org.jetbrains.annotations.NotNull;

public final class TicketsPaymentWebViewFragmentKt {
    @NotNull
    private static final String LOG_TAG = "[TicketsPaymentWebView]";
}
