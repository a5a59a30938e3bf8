/*
 * Holds a campaign id and version; as a data class, instances are equal only when both match.
 */
package fr.galrotec.feature.home.banner.model

data class HomeBannerPreferenceIdentifier(
    val campaignId: String,
    val version: Long
)
