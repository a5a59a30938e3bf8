/*
 * Holds the inputs of a place-suggestion lookup and turns them into a GET URL on the platform's
 * suggestion endpoint, leaving out optional parameters whose values mean "unset".
 */
package com.calvevel.legacy.requestparams

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.GeoConstants
import com.calvevel.legacy.utils.UrlBuilder
import com.calvevel.services.utils.PlatformConfig
import java.io.UnsupportedEncodingException

data class SuggestionsRequestParams @JvmOverloads constructor(
    val query: String,
    val filter: Filter? = null,
    val boundingBox: String = DEFAULT_BOUNDING_BOX,
    val fromMicro: Boolean = false,
    val maxResults: Int = DEFAULT_MAX_RESULTS) {

    enum class Filter {
        all, places
    }

    /**
     * Converts the bounds and margin to the bbox string; fromMicro and maxResults take their
     * defaults.
     */
    constructor(query: String, filter: Filter? = null, boundingBox: GeoBounds, margin: Double) :
            this(query, filter, boundingBox.getBoundingBoxString(margin))

    internal val urlWithParams: String
        @Throws(UnsupportedEncodingException::class)
        get() {
            // The parameters q, f and microphone are added on every build, and fromMicro is
            // written as yes or no.
            val urlBuilder = UrlBuilder(PlatformConfig.getUrlSuggestion())
                .appendQueryParameter("q", query)
                .appendQueryParameter("f", filter?.name)
                .appendQueryParameter("microphone", if (fromMicro) "yes" else "no")
            // An empty boundingBox drops bbox entirely, so callers can disable the area
            // restriction by passing "".
            if (boundingBox.isNotEmpty()) {
                urlBuilder.appendQueryParameter("bbox", boundingBox)
            }
            // Only positive limits are sent, so a maxResults of 0 or -5 leaves max_results out.
            if (maxResults > 0) {
                urlBuilder.appendQueryParameter("max_results", maxResults)
            }
            return urlBuilder.toString()
        }

    companion object {
        private const val DEFAULT_MAX_RESULTS = 10
        /**
         * This is computed once, when the companion is initialized, from the France bounds widened
         * by a margin of 4.0.
         */
        private val DEFAULT_BOUNDING_BOX = GeoConstants.FRANCE.getBoundingBoxString(4.0)
    }
}
