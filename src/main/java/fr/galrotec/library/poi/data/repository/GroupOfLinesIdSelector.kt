/*
 * Sort key that ranks a LineEntity by its groupOfLinesId through GroupOfLinesIdComparable; it is
 * the first selector in compareBy.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.library.core.domain.GroupOfLinesIdComparable
import fr.galrotec.library.poi.data.datasource.LineEntity

object GroupOfLinesIdSelector : (LineEntity) -> Comparable<*>? by { GroupOfLinesIdComparable(it.groupOfLinesId) }
