/*
 * Holds one event legend's asset references and its French and English texts; every field defaults
 * to null, so EventLegendDomain() is a valid instance.
 */
package com.calvevel.map.base.domain.model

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
