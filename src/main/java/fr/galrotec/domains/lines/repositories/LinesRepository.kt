/*
 * Declares suspend queries for all lines, lines matching a search string, and lines with alerting,
 * each wrapped in Result.
 */
package fr.galrotec.domains.lines.repositories

import fr.galrotec.domains.lines.models.AllLinesResult

interface LinesRepository {
    suspend fun getAllLinesResult(): Result<AllLinesResult>

    suspend fun getLineSearchResult(searchValue: String): Result<AllLinesResult>

    suspend fun getLinesWithAlerting(): Result<AllLinesResult>
}
