/*
 * Holds two version strings, appOlderThan and osNewerOrEqualTo; each is null when not set.
 */
package fr.galrotec.domain.homebanner.model

data class RemoteHomeBannerVersions(
    val appOlderThan: String? = null,
    val osNewerOrEqualTo: String? = null,
)
