/*
 * Holds a banner's background and text colours as raw, nullable strings.
 */
package fr.galrotec.feature.home.banner.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteHomeBannerAppearance(
    @JsonProperty("background_color")
    val backgroundColor: String?,
    @JsonProperty("text_color")
    val textColor: String?
)
