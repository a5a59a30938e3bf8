/*
 * Pairs a line type with an optional icon and serves as the sorted-map key for grouped lines.
 * Ordering, equality and hashing all use only the line type and ignore the drawable. As a result,
 * two keys for the same type with different icons count as one entry.
 */
package fr.galrotec.feature.aroundme.model

import android.graphics.drawable.Drawable
import fr.galrotec.library.core.domain.IsGroupOfLines

data class LineTypeWithIcon(
  val lineType: LineType,
  val groupOfLinesDrawable: Drawable? = null
) : IsGroupOfLines,
  Comparable<LineTypeWithIcon> {

  override val groupOfLinesId: Int
    get() = lineType.groupOfLinesId

  override val groupOfLinesName: String?
    get() = null

  /**
   * Follows the enum's declaration order.
   */
  override fun compareTo(other: LineTypeWithIcon): Int = lineType.compareTo(other.lineType)
  /**
   * Replaces data-class equality so the drawable never affects whether two keys match.
   */
  override fun equals(other: Any?): Boolean {
    return if (other is LineTypeWithIcon) {
      lineType == other.lineType
    } else {
      super.equals(other)
    }
  }

  override fun hashCode(): Int = lineType.hashCode()
}
