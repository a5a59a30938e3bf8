/*
 * Turns a raw HTTP method string into GET or POST without throwing, giving null when no constant
 * matches.
 */
package fr.galrotec.library.tickets.datasource.payment.model

import fr.galrotec.library.core.extension.toLowerCaseLocalized
import timber.log.Timber

enum class RemotePaymentMethod {
    GET, POST;

    companion object {
        fun safeValueOf(rawString: String): RemotePaymentMethod? {
            try {
                // Both sides are lowercased before comparing, so "post" or "Post" yield POST,
                // while "PUT" finds nothing and ends at null.
                enumValues<RemotePaymentMethod>().forEach { method ->

                    if(method.name.toLowerCaseLocalized() == rawString.toLowerCaseLocalized())
                        return method

                }
                return null

            }catch (e: IllegalArgumentException) {
                Timber.e(e, "Expected a HttpMethod  name : we got $rawString")
                return null

            }
        }

    }
}
