/*
 * Builds alert line data for the alert feature from the local referential database, and hands
 * alert ids and alert periods off to other repositories. fetchAlertLine chains two calls on
 * alertLinesRepository and wraps the result. fetchLinesWithAlerting reads line-with-direction rows
 * for the kinds in lineKinds on the IO context. It then turns those rows into one sorted AlertLine
 * per line. getLineAlertPeriods converts the string id to an Int and asks alertRepository on the
 * IO context.
 */
package fr.galrotec.library.alert.data.repository

import fr.galrotec.library.alert.domain.model.AlertDirection
import fr.galrotec.library.alert.domain.model.AlertGroupOfLines
import fr.galrotec.library.alert.domain.model.AlertLine
import fr.galrotec.library.alert.domain.model.AlertLineResult
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.GroupOfLinesIdComparable
import fr.galrotec.library.core.domain.LineCodeComparable
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.referential.entity.GroupOfLines
import fr.galrotec.library.database.referential.entity.Line
import fr.galrotec.library.database.referential.entity.LineWithDirection
import fr.galrotec.library.traffic.data.repository.AlertLinesRepository

import kotlinx.coroutines.withContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlertLineApixRepositoryImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val alertLinesRepository: AlertLinesRepository,
    private val alertRepository: AlertRepository,
    private val referentialDao: ReferentialDao
) : AlertLineRepository {

    /**
     * The ids must be fetched first because allAlertLines takes them as its input.
     */
    override suspend fun fetchAlertLine(): AlertLineResult {
        val lineCodes = alertLinesRepository.getAlertLineIds()
        val allAlertLines = alertLinesRepository.allAlertLines(lineCodes)
        return AlertLineResult(allAlertLines)
    }

    override suspend fun fetchLinesWithAlerting(): List<AlertLine> {
        return withContext(contextProvider.io) {
            val linesWithAlerting =
                referentialDao.allLinesWithDirection(lineKinds)
            linesWithAlerting.toAlertLines()
        }
    }

    override suspend fun getLineAlertPeriods(lineId: String): LineAlert? {
        return withContext(contextProvider.io) {
            // toInt() throws NumberFormatException for any non-numeric lineId.
            alertRepository.getLineAlertPeriods(lineId.toInt())
        }
    }

    private fun List<LineWithDirection>.toAlertLines(): List<AlertLine> {
        // Lines are sorted inside each group before the later groupBy by line, because groupBy
        // keeps encounter order. For example, rows (L2,A), (L1,B), (L1,C) sort to L1, L1, L2 and
        // give L1 with directions [B, C], then L2 with [A].
        val lineWithDirectionByGroup = groupBy { it.groupOfLines }
        val lineWithDirectionSortedByLine = lineWithDirectionByGroup.mapValues { entry ->
            entry.value.sortedWith(compareBy { LineCodeComparable(it.line) })
        }
        return lineWithDirectionSortedByLine
            .toSortedMap(compareBy { GroupOfLinesIdComparable(it) })
            .flatMap { (groupOfLines, linesWithDirection) ->
                linesWithDirection
                    .groupBy { it.line }
                    .map {
                        it.toAlertLine(groupOfLines)
                    }
            }
    }

    /**
     * One entry is a line with all its direction rows. Calling first() cannot throw, because
     * groupBy never produces an empty list.
     */
    private fun Map.Entry<Line, List<LineWithDirection>>.toAlertLine(groupOfLines: GroupOfLines): AlertLine {
        return AlertLine(
            lineId = key.id.toString(),
            lineName = key.name,
            lineCode = key.code,
            groupOfLines = AlertGroupOfLines(
                id = groupOfLines.id,
                name = groupOfLines.name,
                nameNormalized = groupOfLines.nameNormalized
            ),
            directions = value
                .map { it.direction }
                .sortedBy { it.name }
                .map { AlertDirection(name = it.name) },
            lineIconName = "",
            lineIconSvgUrl = "",
            lineSvgContent = value.first().svg?.content
        )
    }

    companion object {
        // Line kinds queried from the referential for alerting
        private val lineKinds = intArrayOf(1, 2, 4)
    }
}
