/*
 * Fetches all lines or those matching a query, each in a Result.
 */
package fr.galrotec.domain.lines.repositories

import fr.galrotec.domain.lines.models.Line

interface LinesWithPlanRepository {
    suspend fun getLines(): Result<List<Line>>

    suspend fun searchLines(query: String): Result<List<Line>>
}
