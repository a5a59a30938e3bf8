/*
 * Holds the editorial banner text, its redirect link and optional version, colors and close button
 * flag.
 */
package fr.galrotec.feature.route.domain.models

data class RouteSearchPageHeader(
    val body: String,
    val redirectUrl: String,
    val version: Int?,
    val fontColor: String?,
    val backgroundColor: String?,
    val closeButtonEnabled: Boolean?
)
