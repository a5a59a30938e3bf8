/*
 * Holds only a private apiKey string constant, declared next to the customer-service client
 * interceptor.
 */
package fr.galrotec.library.tickets.datasource.customerservice.api;

import org.jetbrains.annotations.NotNull;

public final class TicketsCustomerServiceClientInterceptorKt {
    @NotNull
    private static final String apiKey = "APIKEY";
}
