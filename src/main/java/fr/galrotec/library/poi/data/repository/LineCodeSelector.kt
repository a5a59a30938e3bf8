/*
 * Secondary sort key that ranks a LineEntity by its code through LineCodeComparable; it only
 * matters when group ids are equal.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.library.core.domain.LineCodeComparable
import fr.galrotec.library.poi.data.datasource.LineEntity

object LineCodeSelector : (LineEntity) -> Comparable<*>? by { LineCodeComparable(it.code) }
