/*
 * Fetches transit lines from the remote API, converts each to a domain Line with the colour
 * provider, and serves them through the LinesRepository interface. A full list is kept in a
 * nullable in-memory field that only getAllLines fills. getLineById reads that field first and
 * otherwise refetches without storing, while searches always go to the network.
 */
package fr.galrotec.data.lines.repositories

import androidx.annotation.VisibleForTesting
import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.LinesRepository
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi
import fr.galrotec.library.api.bff.generated.models.RemoteLineSearchQueryV3
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject

class LinesRepositoryImpl @Inject constructor(
    private val structureGetLinesApi: StructureGetLinesApi,
    private val structureSearchLinesApi: StructureSearchLinesApi,
    private val colorProvider: ColorProvider,
) : LinesRepository {

    /**
     * Null until getAllLines succeeds; an empty list counts as not cached, so the next call
     * fetches again.
     */
    @VisibleForTesting
    var allLinesInMemoryCache: List<Line>? = null

    /**
     * An exception thrown while mapping becomes a failed Result through mapCatching.
     */
    private suspend fun getLinesWithoutCache(): Result<List<Line>> = structureGetLinesApi.getLinesV7()
        .toResult()
        .mapCatching { lines -> lines.map { it.toDomainLine(colorProvider) } }

    /**
     * A cache hit hands out a copy of the cached list made by toList.
     */
    override suspend fun getAllLines(): Result<List<Line>> = allLinesInMemoryCache
        ?.takeIf { it.isNotEmpty() }
        ?.let { Result.success(it.toList()) }
        ?: getLinesWithoutCache()
            .onSuccess { lines -> allLinesInMemoryCache = lines }

    /**
     * An id absent from the cache triggers a fresh fetch; if it is still absent, error() throws
     * inside mapCatching, giving a failed Result.
     */
    override suspend fun getLineById(id: String): Result<Line> = allLinesInMemoryCache
        ?.firstOrNull { it.lineId == id }
        ?.let { Result.success(it) }
        ?: getLinesWithoutCache()
            .mapCatching { lines ->
                lines.firstOrNull { it.lineId == id } ?: error("Line not found for id: $id")
            }

    /**
     * Search results are never stored in the cache.
     */
    override suspend fun searchLines(query: String): Result<List<Line>> =
        structureSearchLinesApi.searchLinesV8(
            RemoteLineSearchQueryV3(query),
        )
            .toResult()
            .map { lines -> lines.map { it.toDomainLine(colorProvider) } }
}
