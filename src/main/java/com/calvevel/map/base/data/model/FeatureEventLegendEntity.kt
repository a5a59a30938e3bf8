/*
 * Holds the properties of a rendered map feature as Gson reads them, keeping French and English
 * variants of the accessibility legend, description and title side by side.
 */
package com.calvevel.map.base.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys missing from the feature's JSON leave the
 * field null instead of failing.
 */
data class FeatureEventLegendEntity(
    @SerializedName("asset_map_zone")
    val assetMapZone: String? = null,
    @SerializedName("asset_event_title")
    val assetEventTitle: String? = null,
    @SerializedName("legend_accessibility_fr")
    val legendAccessibilityFr: String? = null,
    @SerializedName("legend_accessibility_en")
    val legendAccessibilityEn: String? = null,
    @SerializedName("description_fr")
    val descriptionFr: String? = null,
    @SerializedName("description_en")
    val descriptionEn: String? = null,
    @SerializedName("title_fr")
    val titleFr: String? = null,
    @SerializedName("title_en")
    val titleEn: String? = null
)
