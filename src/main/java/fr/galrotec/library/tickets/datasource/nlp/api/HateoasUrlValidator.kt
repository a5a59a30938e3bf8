/*
 * Accepts a link only if it uses HTTPS and its host equals the configured base URL's host, and
 * returns the same string so callers can validate inline. Failures throw IllegalArgumentException.
 */
package fr.galrotec.library.tickets.datasource.nlp.api

import android.net.Uri

object HateoasUrlValidator {
    fun validate(url: String, currentBaseUrl: String): String {
        val parsedUrl = Uri.parse(url)
        // A base URL with no host, such as a relative path, fails here before the link itself is
        // examined.
        val baseHost = Uri.parse(currentBaseUrl).host
            ?: throw IllegalArgumentException("Invalid sisBaseUrl in config")

        require(parsedUrl.scheme == "https") { "Only HTTPS URLs are allowed" }
        require(parsedUrl.host == baseHost) {
            """
            Unexpected host.
            Expected: $baseHost
            Actual: ${parsedUrl.host}
            """.trimIndent()
        }

        return url
    }
}
