/*
 * Pairs a redirection kind with its target value; Jackson matches type by enum constant name.
 */
package fr.galrotec.feature.home.banner.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteHomeBannerRedirection(
    @JsonProperty("type")
    val type: HomeBannerRedirection?,
    @JsonProperty("value")
    val value: String?
)
