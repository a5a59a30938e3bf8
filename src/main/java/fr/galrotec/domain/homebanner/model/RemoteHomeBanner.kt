/*
 * Firestore shape of a home banner: all-default parameters give Firestore a no-arg constructor,
 * and @PropertyName with @JvmField maps snake_case fields.
 */
package fr.galrotec.domain.homebanner.model

import com.google.firebase.firestore.PropertyName

data class RemoteHomeBanner(
    val appearance: RemoteHomeBannerAppearance? = null,
    val campaign: RemoteHomeBannerCampaignDate? = null,
    val content: RemoteHomeBannerContent? = null,
    val redirection: RemoteHomeBannerRedirection? = null,
    val enabled: Boolean? = null,

    @PropertyName("is_closable")
    @JvmField
    val isClosable: Boolean? = null,

    val order: Int? = null,
    val version: Long = 1L,

    @PropertyName("target_os_type")
    @JvmField
    val targetOs: List<String>? = null,

    @PropertyName("campaign_id")
    @JvmField
    val campaignId: String? = null,

    val versions: Map<String, RemoteHomeBannerVersions>? = null,
) {

    /**
     * Being outside the constructor, it is excluded from equals, hashCode and copy, and reading it
     * before assignment throws.
     */
    lateinit var bannerId: String
}
