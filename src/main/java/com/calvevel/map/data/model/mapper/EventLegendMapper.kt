/*
 * Converts a legend entity into its domain model, field for field.
 */
package com.calvevel.map.data.model.mapper

import com.calvevel.map.data.model.FeatureEventLegendEntity
import com.calvevel.map.domain.model.EventLegendDomain

fun FeatureEventLegendEntity.toDomain(): EventLegendDomain {
  // Arguments are positional, so they rely on EventLegendDomain's parameter order.
  return EventLegendDomain(
    assetMapZone, assetEventTitle, legendAccessibilityFr, legendAccessibilityEn,
    descriptionFr, descriptionEn, titleFr, titleEn
  )
}
