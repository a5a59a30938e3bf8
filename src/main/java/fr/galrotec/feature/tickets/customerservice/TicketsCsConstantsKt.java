/*
 * Holds the log tag string shared by customer-service code.
 */
package fr.galrotec.feature.tickets.customerservice;

import org.jetbrains.annotations.NotNull;

public final class TicketsCsConstantsKt {
    @NotNull
    public static final String LOG_TAG = "[CustomerService]";
}
