/*
 * Serves lines that have alerting. They are fetched with the alerting-only filter, turned into
 * domain lines with the color provider, and kept in memory after the first successful fetch.
 * getLines returns the cached list when it is non-empty; otherwise it fetches and stores the
 * result. getLineById checks the cache first and falls back to a fresh fetch that it does not
 * store. isLineAlertable turns that lookup into a boolean.
 */
package fr.galrotec.data.lines.repositories

import androidx.annotation.VisibleForTesting
import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.LinesWithAlertingRepository
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject

class LinesWithAlertingRepositoryImpl @Inject constructor(
    private val structureGetLinesApi: StructureGetLinesApi,
    private val colorProvider: ColorProvider
) : LinesWithAlertingRepository {
    @VisibleForTesting
    var linesWithAlertsMemoryCache: List<Line>? = null

    override suspend fun getLines(): Result<List<Line>> {
        val lastMemoryCache = linesWithAlertsMemoryCache
        // An empty list counts as a miss, so an empty network result is stored but fetched again
        // on the next call.
        return if (lastMemoryCache != null && lastMemoryCache.isNotEmpty()) {
            Result.success(lastMemoryCache.map { it })
        } else {
            val networkLines = getLinesWithoutCache()
            if (networkLines.isSuccess) linesWithAlertsMemoryCache = networkLines.getOrThrow()

            networkLines
        }
    }

    override suspend fun getLineById(lineId: String): Result<Line> {
        val line = linesWithAlertsMemoryCache?.firstOrNull { it.lineId == lineId }
        return if (line != null) {
            Result.success(line)
        } else {
            // When no line matches, checkNotNull throws inside mapCatching, so the caller gets a
            // failed Result carrying an IllegalStateException.
            getLinesWithoutCache().mapCatching { lines ->
                checkNotNull(lines.firstOrNull { it.lineId == lineId }) { "Line not found for id: $lineId" }
            }
        }
    }

    private suspend fun getLinesWithoutCache(): Result<List<Line>> {
        return structureGetLinesApi
            .getLinesV7(withAlertingOnly = true)
            .toResult()
            .mapCatching { lines -> lines.map { line -> line.toDomainLine(colorProvider) } }
    }

    override suspend fun isLineAlertable(lineId: String): Boolean {
        // Any failure gives false, whether it is a network error or an unknown id.
        return getLineById(lineId).isSuccess
    }
}
