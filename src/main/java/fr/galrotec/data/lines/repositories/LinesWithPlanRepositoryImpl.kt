/*
 * Serves lines that have maps, and searches lines by text. Lines are fetched with the maps-only
 * filter, turned into domain lines with the color provider, and kept in memory after the first
 * successful fetch. getLines returns the cached list when it is non-empty and otherwise fetches,
 * storing the list only on success. searchLines calls the search endpoint on every call and never
 * reads or writes the cache.
 */
package fr.galrotec.data.lines.repositories

import androidx.annotation.VisibleForTesting
import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.LinesWithPlanRepository
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi
import fr.galrotec.library.api.bff.generated.models.RemoteLineSearchQueryV3
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject

class LinesWithPlanRepositoryImpl @Inject constructor(
    private val structureGetLinesApi: StructureGetLinesApi,
    private val structureSearchLinesApi: StructureSearchLinesApi,
    private val colorProvider: ColorProvider,
) : LinesWithPlanRepository {
    @VisibleForTesting
    var linesWithPlanMemoryCache: List<Line>? = null

    override suspend fun getLines(): Result<List<Line>> {
        val lastMemoryCache = linesWithPlanMemoryCache
        return if (lastMemoryCache != null && lastMemoryCache.isNotEmpty()) {
            Result.success(lastMemoryCache.map { it })
        } else {
            val networkLines = getLinesWithoutCache()
            // A failed fetch leaves the cache unchanged, so the next call tries the network again.
            if (networkLines.isSuccess) linesWithPlanMemoryCache = networkLines.getOrThrow()

            networkLines
        }
    }

    private suspend fun getLinesWithoutCache(): Result<List<Line>> {
        return structureGetLinesApi
            .getLinesV7(withMapsOnly = true)
            .toResult()
            .mapCatching { lines -> lines.map { line -> line.toDomainLine(colorProvider) } }
    }

    override suspend fun searchLines(text: String): Result<List<Line>> {
        // This uses map rather than mapCatching, so an exception thrown while converting a line
        // propagates to the caller instead of becoming a failed Result.
        return structureSearchLinesApi
            .searchLinesV8(RemoteLineSearchQueryV3(text = text))
            .toResult()
            .map { lines -> lines.map { line -> line.toDomainLine(colorProvider) } }
    }
}
