/*
 * Converts the Gson-read legend entity into the domain model field by field.
 */
package com.calvevel.map.base.data.model.mapper

import com.calvevel.map.base.data.model.FeatureEventLegendEntity
import com.calvevel.map.base.domain.model.EventLegendDomain

/**
 * Arguments are positional, so this order must match the EventLegendDomain constructor parameters.
 */
fun FeatureEventLegendEntity.toDomain() = EventLegendDomain(
    assetMapZone,
    assetEventTitle,
    legendAccessibilityFr,
    legendAccessibilityEn,
    descriptionFr,
    descriptionEn,
    titleFr, titleEn
)
