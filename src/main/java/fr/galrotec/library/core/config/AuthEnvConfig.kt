/*
 * Exposes the audience, client id, domain and scheme used to configure authentication.
 */
package fr.galrotec.library.core.config

interface AuthEnvConfig {
    val authAudience: String
    val authClientId: String
    val authDomain: String
    val authScheme: String
}
