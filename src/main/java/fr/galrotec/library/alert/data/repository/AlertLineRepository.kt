/*
 * Contract for loading alert line results, lines with alerting, and one line's alert periods,
 * where the periods may be null.
 */
package fr.galrotec.library.alert.data.repository

import fr.galrotec.library.alert.domain.model.AlertLine
import fr.galrotec.library.alert.domain.model.AlertLineResult
import fr.galrotec.library.alert.model.LineAlert

interface AlertLineRepository {
    suspend fun fetchAlertLine(): AlertLineResult
    suspend fun fetchLinesWithAlerting(): List<AlertLine>
    suspend fun getLineAlertPeriods(lineId: String): LineAlert?
}
