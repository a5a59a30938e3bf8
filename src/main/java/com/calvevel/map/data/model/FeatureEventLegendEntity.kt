/*
 * Holds one event legend record parsed by Gson, with zone, event title, and French and English
 * accessibility legend, description and title.
 */
package com.calvevel.map.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so keys missing from the JSON stay null.
 */
data class FeatureEventLegendEntity (
  @SerializedName("asset_map_zone")       val assetMapZone: String? = null,
  @SerializedName("asset_event_title")    val assetEventTitle: String? = null,
  @SerializedName("legend_accessibility_fr")  val legendAccessibilityFr: String? = null,
  @SerializedName("legend_accessibility_en")  val legendAccessibilityEn: String? = null,
  @SerializedName("description_fr") val descriptionFr: String? = null,
  @SerializedName("description_en") val descriptionEn: String? = null,
  @SerializedName("title_fr") val titleFr: String? = null,
  @SerializedName("title_en") val titleEn: String? = null
)
