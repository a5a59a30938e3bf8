// Stand-in for MapLibre Navigation core (not served by the registry): the request options a route carries.
package org.maplibre.navigation.core.models

import org.maplibre.geojson.model.Point

/**
 * Route request options; the Builder takes the four required fields up front and leaves each
 * optional field null until its with-method sets it.
 */
data class RouteOptions(
    val baseUrl: String,
    val user: String,
    val profile: String,
    val coordinates: List<Point>,
    val voiceInstructions: Boolean? = null,
    val bannerInstructions: Boolean? = null,
    val accessToken: String? = null,
    val language: String? = null,
    val requestUuid: String? = null,
) {
    class Builder(
        private val baseUrl: String,
        private val user: String,
        private val profile: String,
        private val coordinates: List<Point>,
    ) {
        private var voiceInstructions: Boolean? = null
        private var bannerInstructions: Boolean? = null
        private var accessToken: String? = null
        private var language: String? = null
        private var requestUuid: String? = null

        fun withVoiceInstructions(value: Boolean) = apply { voiceInstructions = value }
        fun withBannerInstructions(value: Boolean) = apply { bannerInstructions = value }
        fun withAccessToken(value: String) = apply { accessToken = value }
        fun withLanguage(value: String) = apply { language = value }
        fun withRequestUuid(value: String) = apply { requestUuid = value }
        fun build() = RouteOptions(
            baseUrl, user, profile, coordinates,
            voiceInstructions, bannerInstructions, accessToken, language, requestUuid,
        )
    }
}
