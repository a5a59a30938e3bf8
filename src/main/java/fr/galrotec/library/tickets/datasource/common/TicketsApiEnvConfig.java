/*
 * Supplies environment-specific strings for the ticket APIs: keys, base URL, client id, endpoints
 * and configuration names. Every getter is declared non-null, so an implementation must return a
 * value for each one.
 */
package fr.galrotec.library.tickets.datasource.common;

import org.jetbrains.annotations.NotNull;

public interface TicketsApiEnvConfig {
    @NotNull
    String getCeb();

    @NotNull
    String getCsApiKey();

    @NotNull
    String getCustomerServiceClientId();

    @NotNull
    String getCustomerServiceEndPoint();

    @NotNull
    String getSisApiKey();

    @NotNull
    String getSisBaseUrl();

    @NotNull
    String getUgapConfigurationKey();

    @NotNull
    String getUgapEnvironment();
}
