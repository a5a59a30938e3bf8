/*
 * Turns a collection of stored alert periods into alert models, one per alerted line, and loads
 * each line's referential data in parallel. Entities are kept only when their id is numeric, then
 * grouped by type and id. Each group becomes a FutureTask submitted to the injected Executor, and
 * the results are awaited in group order. Groups whose task fails or returns null are left out, so
 * the output can be shorter than the number of groups.
 */
package fr.galrotec.library.alert.domain.converter

import fr.galrotec.library.alert.core.util.AlertPeriodComparableProvider
import fr.galrotec.library.alert.model.AlertPeriodUiModel
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.core.domain.IsAlert
import fr.galrotec.library.core.domain.IsLine
import fr.galrotec.library.core.extension.fromApixToBff
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.referential.entity.LineWithGroupOfLines
import fr.galrotec.library.database.user.entity.AlertPeriodEntity
import fr.galrotec.library.database.user.entity.AlertPeriodType
import fr.galrotec.library.design.manager.DistinctGolDrawableProvider
import fr.galrotec.library.design.manager.TransportIconManager

import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AlertPeriodEntityToUiModelConverter @Inject constructor(
    private val referentialDao: ReferentialDao,
    @DistinctGolDrawableProvider
    private val groupOfLinesDrawableProvider: GroupOfLinesDrawableProvider,
    private val transportIconManager: TransportIconManager,
    private val executor: Executor,
) : BaseConverter<Collection<AlertPeriodEntity>, Collection<IsAlert>>() {

    override fun doConversion(source: Collection<AlertPeriodEntity>): Collection<IsAlert> {
        // Conserve uniquement les périodes dont l'identifiant alerté est numérique
        return source.filter {
            // For example, "42" is kept and "A12" is dropped, and the toInt call below relies on
            // this filter.
            it.alertedItemId.toIntOrNull() != null
        }.groupBy {
            // All periods for the same line merge into one alert. A LINE group and a ROUTE group
            // with the same id stay separate.
            it.type to it.alertedItemId
        }.map {
            val key = it.key
            val value = it.value
            // Every task is created and submitted inside this map before any get call, so the DAO
            // lookups can overlap, depending on the executor.
            FutureTask {
                when (key.first) {
                    AlertPeriodType.LINE -> {
                        // toInt cannot fail here because only ids that parse as Int were kept. A
                        // line that is missing from the referential gives null.
                        referentialDao.findLineWithGroupOfLinesById(key.second.toInt())?.let { lineData ->
                            convertToLineAlert(value, lineData)
                        }
                    }
                    // ROUTE groups return null, so mapNotNull drops them.
                    AlertPeriodType.ROUTE -> null
                }
            }.also { futureTask ->
                executor.execute(futureTask)
            }
        }.mapNotNull {
            try {
                // get blocks until the task finishes, which makes doConversion block its caller.
                it.get()
            } catch (throwable: Exception) {
                // A failed group is logged at debug level and skipped, so the rest of the
                // conversion still completes.
                Timber.d(throwable, "Echec du chargement des alertes : $it")
                null
            }
        }
    }

    /**
     * Builds the alert for one line's group of periods, using the line and group-of-lines data
     * loaded by the task.
     */
    private fun convertToLineAlert(
        alertPeriodEntity: List<AlertPeriodEntity>,
        lineData: LineWithGroupOfLines,
    ): IsAlert {
        val alertPeriodComparableProvider = AlertPeriodComparableProvider()
        // Any period flagged alwaysNotified sets the flag for the whole line, and the map below
        // updates it.
        var isAlwaysNotified = false
        val period = alertPeriodEntity.map {
            isAlwaysNotified = isAlwaysNotified || it.alwaysNotified
            AlertPeriodUiModel(
                id = it.syncId,
                days = it.periodDays,
                startTime = it.periodStart.toCalendar(),
                endTime = it.periodEnd.toCalendar(),
            )
        }.sortedBy {
            alertPeriodComparableProvider.get(it)
        }

        val line = object : IsLine {
            override val lineCode: String get() = lineData.line.code
            // This lineId goes through fromApixToBff, while the LineAlert below gets the raw id as
            // a string.
            override val lineId: String get() = lineData.line.id.fromApixToBff()
            override val lineName: String get() = lineData.line.name
        }
        // The line icon is built from the optional SVG content and the line code, and the group
        // icon is looked up by the group id.
        return LineAlert(
            groupOfLinesId = lineData.groupOfLines.id,
            groupOfLinesName = lineData.groupOfLines.name,
            lineId = lineData.line.id.toString(),
            lineCode = lineData.line.code,
            lineName = lineData.line.name,
            alwaysNotified = isAlwaysNotified,
            periods = period,
            lineIcon = transportIconManager.transformSvgToDrawable(lineData.lineSvg?.content, line.lineCode),
            groupOfLinesIcon = groupOfLinesDrawableProvider.get(lineData.groupOfLines.id)
        )
    }
}
