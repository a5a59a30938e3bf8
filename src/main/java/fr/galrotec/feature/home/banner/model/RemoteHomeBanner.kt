/*
 * Describes one banner read from JSON, with nested appearance, campaign dates, content and
 * redirection objects, plus a map of per-key versions.
 */
package fr.galrotec.feature.home.banner.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable except version, which defaults to 1. Only constructor fields enter
 * equals, hashCode and toString, so bannerId is left out of them, and reading it before assignment
 * throws.
 */
data class RemoteHomeBanner(
    @JsonProperty("appearance")
    val appearance: RemoteHomeBannerAppearance?,
    @JsonProperty("campaign")
    val campaignDate: RemoteHomeBannerCampaignDate?,
    @JsonProperty("content")
    val content: RemoteHomeBannerContent?,
    @JsonProperty("redirection")
    val redirection: RemoteHomeBannerRedirection?,
    @JsonProperty("enabled")
    val enabled: Boolean?,
    @JsonProperty("is_closable")
    val isClosable: Boolean?,
    @JsonProperty("order")
    val order: Int?,
    @JsonProperty("version")
    val version: Long = 1,
    @JsonProperty("target_os_type")
    val targetOs: List<String>?,
    @JsonProperty("campaign_id")
    val campaignId: String?,
    @JsonProperty("versions")
    val versions: Map<String?, RemoteHomeBannerVersions?>? = null
) {
    // Not read from the JSON payload; assigned by the caller after parsing
    lateinit var bannerId: String
}
