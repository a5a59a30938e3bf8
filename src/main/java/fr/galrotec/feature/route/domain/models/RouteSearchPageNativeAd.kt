/*
 * Identifies the native ad for the route search page by its ad unit id.
 */
package fr.galrotec.feature.route.domain.models

data class RouteSearchPageNativeAd(
    val adUnitId: String
)
