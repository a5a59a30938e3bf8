/*
 * Models one location for JSON exchange. Coordinates, address, contact, rubric, tabs and related
 * blocks come in through the constructor. Completed tab contents are attached afterwards through
 * addTab, into a map keyed by each tab's appId.
 */
package com.calvevel.webservices.resource.json.location

import com.calvevel.webservices.resource.json.location.blocks.LocationCompleteTabJson
import kotlinx.serialization.Serializable

/**
 * When decoding, every field except tabs falls back to its default if absent, so a payload without
 * tabs cannot be decoded. Only id is a var and can be reassigned after construction.
 */
@Serializable
data class LocationJson(var id: String? = null,
                        val lat:  Double = 0.0,
                        val lng:  Double = 0.0,

                        val name: String? = null,
                        val offer: String? = null,

                        val phone: String? = null,
                        val pjBlocId: String? = null,
                        val prov: String? = null,
                        val rubric: RubricJson? = null,
                        @Deprecated(message = "do not use")
                        val rubricId: String? = null,

                        val brandIconUrl: String? = null,
                        val roundBrandIconUrl: String? = null,
                        val brand: String? = null,

                        @Deprecated(message = "do not use")
                        val thematicId: String? = null,
                        val town: String? = null,
                        val townSeo: String? = null,
                        val townCode: String? = null,
                        val regionCode: Int = 0,
                        val wayNumber: String? = null,
                        val way: String? = null,
                        val street: String? = null,

                        val tabs: List<TabJson>,
                        val contextualPoiUrl: String? = null,
                        val closestPanoramicId: String? = null,

                        val additionalInfo: AdditionalInfoJson? = null,
                        val transportInfo: List<TransportInfoJson>? = null,
                        val illustration: IllustrationJson? = null,
                        val url: String? = null,
                        val pjId: String? = null,
                        val offerType: String? = null,
                        val openingHours: String? = null,
                        val openingStatus: OpeningStatus? = null,
                        val communication: CommunicationJson? = null,
                        val countryCode: Int = 0,

                        val reviews: ReviewsJson? = null,

                        val pCode: String? = null,
                        val pCodeSeo: String? = null
) {

    // Because this map is declared in the class body, it is left out of the data-class equals,
    // hashCode, toString and copy. A copy therefore starts with an empty map.
    val completedTabs: MutableMap<String, LocationCompleteTabJson> = HashMap()

    // Entries are keyed by appId, so a tab with an appId already present replaces the earlier one.
    // Adding tabs with appIds "a", "b", "a" leaves two entries, with the second "a" kept.
    fun addTab(locationCompleteTabJson: LocationCompleteTabJson) {
        completedTabs[locationCompleteTabJson.appId] = locationCompleteTabJson
    }
}
