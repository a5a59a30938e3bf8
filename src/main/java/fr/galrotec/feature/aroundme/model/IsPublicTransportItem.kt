/*
 * Public-transport point of interest whose lines are grouped by line type, with its id reused as
 * the default point-of-interest id.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.poi.models.IsPoiItem
import java.util.SortedMap

interface IsPublicTransportItem : IsPoiItem {
  val id: String
  override val poiItemId: String
    get() = id
  val lines: SortedMap<LineTypeWithIcon, out Collection<ReferentialLine>>
  /**
   * Flattens the groups in key order, so lines come out ordered by line type.
   */
  val allLines: List<ReferentialLine>
    get() = lines.flatMap { it.value }
  val totalLinesCount: Int
    get() = lines.flatMap { it.value }.size
}
