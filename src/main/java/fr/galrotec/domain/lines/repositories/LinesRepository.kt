/*
 * Fetches lines: all of them, one by id, or those matching a query, each in a Result.
 */
package fr.galrotec.domain.lines.repositories

import fr.galrotec.domain.lines.models.Line

interface LinesRepository {
    suspend fun getAllLines(): Result<List<Line>>

    suspend fun getLineById(lineId: String): Result<Line>

    suspend fun searchLines(query: String): Result<List<Line>>
}
