/*
 * Orders line alerts by group of lines and then by line code, each compared through its core
 * comparable wrapper. compareValuesBy checks the line code only when the groups tie.
 */
package fr.galrotec.library.alert.core.util

import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.domain.GroupOfLinesIdComparable
import fr.galrotec.library.core.domain.LineCodeComparable

class LineAlertComparable(
    private val lineAlert: LineAlert
) : Comparable<LineAlertComparable> {

    override fun compareTo(other: LineAlertComparable): Int {
        return compareValuesBy(
            lineAlert,
            other.lineAlert,
            { GroupOfLinesIdComparable(it.groupOfLinesId) },
            { LineCodeComparable(it.lineCode) }
        )
    }
}
