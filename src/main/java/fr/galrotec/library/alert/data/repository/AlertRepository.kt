/*
 * Reads and writes the user's alert periods through AlertPeriodDao and shapes them for callers.
 * getAlerts and getAllLineAlertPeriods both read every stored period: the first passes the whole
 * list to a UI-model converter, and the second converts each entity on its own.
 * getLineAlertPeriods joins one line's referential data with that line's LINE periods to build a
 * LineAlert. saveAlertPeriods swaps the stored periods for converted ones. The @WorkerThread
 * methods block and must run off the main thread, while getAllLineAlertPeriods moves to the IO
 * context itself.
 */
package fr.galrotec.library.alert.data.repository

import androidx.annotation.WorkerThread

import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.library.alert.core.util.AlertPeriodComparableProvider
import fr.galrotec.library.alert.domain.converter.AlertPeriodEntityToLineAlertPeriodConverter
import fr.galrotec.library.alert.domain.converter.AlertPeriodEntityToUiModelConverter
import fr.galrotec.library.alert.domain.converter.AlertPeriodToEntityConverter
import fr.galrotec.library.alert.model.AlertPeriodUiModel
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.alert.model.LineAlertPeriod
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.core.domain.IsAlert
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.user.dao.AlertPeriodDao
import fr.galrotec.library.database.user.entity.AlertPeriodType
import fr.galrotec.library.design.manager.DistinctGolDrawableProvider
import fr.galrotec.library.design.manager.TransportIconManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class AlertRepository @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val referentialDao: ReferentialDao,
    private val alertPeriodDao: AlertPeriodDao,
    @DistinctGolDrawableProvider
    private val groupOfLinesDrawableProvider: GroupOfLinesDrawableProvider,
    private val transportIconManager: TransportIconManager,
    private val alertPeriodToEntityConverter: AlertPeriodToEntityConverter,
    private val entityToUiModelConverter: AlertPeriodEntityToUiModelConverter,
    private val alertPeriodEntityToLineAlertPeriodConverter: AlertPeriodEntityToLineAlertPeriodConverter
) {

    @WorkerThread
    fun getAlerts(): List<IsAlert> {
        // When the converter returns null, callers get an empty list rather than null.
        return entityToUiModelConverter.convertOrNull(alertPeriodDao.all())?.toList() ?: emptyList()
    }

    suspend fun getAllLineAlertPeriods(): List<LineAlertPeriod> = withContext(coroutineContextProvider.io) {
        // mapNotNull drops each entity that the converter returns null for, so one unconvertible
        // row does not empty the whole result.
        alertPeriodDao.all().mapNotNull {
            alertPeriodEntityToLineAlertPeriodConverter.convertOrNull(it)
        }
    }

    @WorkerThread
    fun getLineAlertPeriods(lineId: Int): LineAlert? {
        // A line id that is not in the referential ends the call with null before any alert query
        // runs.
        val lineData = referentialDao.findLineWithGroupOfLinesById(lineId)
            ?: run {
                return null
            }
        val alertPeriodComparableProvider = AlertPeriodComparableProvider()

        return lineData.let { line ->
            var isAlwaysNotified = false
            // The DAO looks up alerted items by the line id as a string, so the numeric id is
            // converted with toString.
            val lineAlerts = alertPeriodDao.find(AlertPeriodType.LINE, line.line.id.toString()).map {
                // One period flagged alwaysNotified marks the whole line. For example, flags
                // false, true, false give true, and the map lambda sets this as a side effect.
                isAlwaysNotified = isAlwaysNotified || it.alwaysNotified
                with(it) {
                    AlertPeriodUiModel(syncId, periodDays, periodStart.toCalendar(), periodEnd.toCalendar())
                }
            }.sortedBy {
                // Periods are ordered by the key that AlertPeriodComparableProvider returns for
                // each one.
                alertPeriodComparableProvider.get(it)
            }
            // The line icon comes from the line's SVG content, which may be null, together with
            // the line code. The group icon is looked up by the group id.
            LineAlert(
                groupOfLinesId = line.groupOfLines.id,
                groupOfLinesName = line.groupOfLines.name,
                lineId = line.line.id.toString(),
                lineCode = line.line.code,
                lineName = line.line.name,
                alwaysNotified = isAlwaysNotified,
                periods = lineAlerts,
                lineIcon = transportIconManager.transformSvgToDrawable(line.lineSvg?.content, line.line.code),
                groupOfLinesIcon = groupOfLinesDrawableProvider.get(line.groupOfLines.id)
            )
        }
    }

    @WorkerThread
    fun saveAlertPeriods(alertPeriods: List<AlertPeriod>) {
        // When conversion returns null, nothing is written and the stored rows stay as they are.
        // Otherwise the whole converted list goes to clearAndInsertInTransaction.
        alertPeriodToEntityConverter.convertOrNull(alertPeriods)?.let { entities ->
            alertPeriodDao.clearAndInsertInTransaction(entities)
        }
    }
}
