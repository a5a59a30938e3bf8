/*
 * Holds the optional app and OS version bounds read from a remote home banner, both absent by
 * default.
 */
package fr.galrotec.feature.home.banner.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteHomeBannerVersions(
    @JsonProperty val appOlderThan: String? = null,
    @JsonProperty val osNewerOrEqualTo: String? = null,
)
