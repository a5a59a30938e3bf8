/*
 * Declares the base URL and client credentials an implementation must supply.
 */
package fr.galrotec.library.core.api.account

interface AccountApiEnvConfig {

    val maRatpBaseUrl: String

    val maRatpClientId: String

    val maRatpClientSecret: String
}
