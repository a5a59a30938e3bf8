/*
 * Bundles a map marker with the point-of-interest item it shows, the renderer that drew it and
 * whether it is selected.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.feature.aroundme.manager.Renderer
import fr.galrotec.library.map.sdk.api.model.IsMarker

data class MarkerWrapper(
  val marker: IsMarker,
  val item: IsPoiItem,
  val renderer: Renderer,
  val isSelected: Boolean,
)
