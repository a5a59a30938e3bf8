/*
 * Holds an event's optional legend assets and texts, with French and English variants, each
 * defaulting to null.
 */
package com.calvevel.map.domain.model

data class EventLegendDomain(
    val assetMapZone: String? = null,
    val assetEventTitle: String? = null,
    val legendAccessibilityFr: String? = null,
    val legendAccessibilityEn: String? = null,
    val descriptionFr: String? = null,
    val descriptionEn: String? = null,
    val titleFr: String? = null,
    val titleEn: String? = null
)
