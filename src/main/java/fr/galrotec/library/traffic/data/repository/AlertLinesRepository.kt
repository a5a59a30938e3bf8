/*
 * Turns the user's stored alert periods into an ordered list of alerted lines. getAlertLineIds
 * collects the line ids, and allAlertLines resolves them in the referential database. Both read
 * databases, so they belong on a worker thread.
 */
package fr.galrotec.library.traffic.data.repository

import androidx.annotation.WorkerThread
import fr.galrotec.library.core.domain.GroupOfLinesIdComparable
import fr.galrotec.library.core.domain.LineCodeComparable
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.referential.entity.LineWithGroupOfLines
import fr.galrotec.library.database.user.dao.AlertPeriodDao
import fr.galrotec.library.database.user.entity.AlertPeriodType
import fr.galrotec.library.traffic.domain.model.TrafficLine
import fr.galrotec.library.traffic.domain.model.TrafficMode
import javax.inject.Inject

class AlertLinesRepository @Inject constructor(
    private val alertPeriodDao: AlertPeriodDao,
    private val referentialDao: ReferentialDao
) {

    /**
     * Only LINE periods count, and several periods on one line collapse to a single id.
     */
    @WorkerThread
    fun getAlertLineIds(): Set<Int> =
        alertPeriodDao.all()
            .filter { it.type == AlertPeriodType.LINE }
            .map { it.alertedItemId.toInt() }
            .toSet()

    /**
     * Ids with no referential line are dropped, then the lines are ordered by group of lines and
     * then by line code.
     */
    @WorkerThread
    fun allAlertLines(lineIds: Set<Int>): List<TrafficLine> =
        lineIds
            .mapNotNull(referentialDao::findLineWithGroupOfLinesById)
            .sortedWith(
                compareBy<LineWithGroupOfLines>(
                    { GroupOfLinesIdComparable(it.groupOfLines) },
                    { LineCodeComparable(it.line) }
                )
            )
            .map { it.toTrafficLine() }

    /**
     * The display name is the group name, a space, then the line code, and the mode comes from the
     * group id.
     */
    private fun LineWithGroupOfLines.toTrafficLine() = TrafficLine(
        id = line.lineId,
        code = line.lineCode,
        displayName = "${groupOfLines.name} ${line.code}",
        lineSvgId = line.lineSvgId,
        trafficMode = TrafficMode.fromId(groupOfLines.groupOfLinesId.toInt())
    )
}
