/*
 * Pairs a HomeBannerRedirection type with a string value; both are null when not set.
 */
package fr.galrotec.domain.homebanner.model

data class RemoteHomeBannerRedirection(
    val type: HomeBannerRedirection? = null,
    val value: String? = null,
)
