/*
 * Declares the per-environment values a ticketing client needs: base URLs, an endpoint, an API
 * key, a configuration key and client id and secret pairs, all as read-only strings.
 */
package fr.galrotec.library.tickets.datasource.common

interface TicketingApiEnvConfig {
    val ticketingSisBaseUrl: String
    val ticketingSisApiKey: String
    val ticketingCustomerServiceEndPoint: String
    val ceb: String
    val ugapEnvironment: String
    val ugapConfigurationKey: String
    val navigoConnectBaseUrl: String
    val navigoConnectClientId: String
    val navigoConnectClientSecret: String
    val ticketingCustomerServiceClientId: String
    val ticketingCustomerServiceClientSecret: String
}
