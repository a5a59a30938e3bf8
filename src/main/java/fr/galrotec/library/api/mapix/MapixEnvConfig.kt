/*
 * Supplies the Mapix URLs; MapixProxyInterceptor receives the proxy base URL.
 */
package fr.galrotec.library.api.mapix

interface MapixEnvConfig {
    val mapixBaseUrl: String
    val mapixInfoUrl: String
    val mapixChangelogUrl: String
    val proxyMapixBaseUrl: String
}
