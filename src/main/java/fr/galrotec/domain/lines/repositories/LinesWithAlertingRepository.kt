/*
 * Fetches one line by id or all lines, and checks whether a line is alertable.
 */
package fr.galrotec.domain.lines.repositories

import fr.galrotec.domain.lines.models.Line

interface LinesWithAlertingRepository {
    suspend fun getLineById(lineId: String): Result<Line>

    suspend fun getLines(): Result<List<Line>>

    suspend fun isLineAlertable(lineId: String): Boolean
}
