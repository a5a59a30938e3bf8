/*
 * Enumerates transport line families, each tied to a numeric group id, with a lookup from id back
 * to constant.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.library.core.domain.IsGroupOfLines

enum class LineType(override val groupOfLinesId: Int) : IsGroupOfLines {
  /**
   * Declaration order, not the id, drives enum comparison, so RER sorts before METRO even though
   * METRO has id 1.
   */
  RER(2),
  TRANSILIEN(3),
  METRO(1),
  TRAMWAY(4),
  BUS(5),
  NOCTILIEN(6),
  OPTILE(7),
  UNKNOWN(-1);

  override val groupOfLinesName: String?
    get() = null

  companion object {
    /**
     * Scans every constant; an unmatched id such as 99 returns UNKNOWN instead of null.
     */
    fun fromId(groupOfLinesId: Int): LineType {
      return values().firstOrNull {
        it.groupOfLinesId == groupOfLinesId
      } ?: UNKNOWN
    }
  }
}
