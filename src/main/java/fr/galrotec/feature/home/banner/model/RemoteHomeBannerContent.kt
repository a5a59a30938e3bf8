/*
 * Holds a banner's headline text and image URL, both optional strings.
 */
package fr.galrotec.feature.home.banner.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteHomeBannerContent(
    @JsonProperty("headline")
    val headline: String?,
    @JsonProperty("image_url")
    val imageUrl: String?
)
