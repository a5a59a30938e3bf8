/*
 * Loads lines from the remote API, maps them to domain lines with colorProvider, and pairs each
 * list with the user's last-selected lines. The full list is cached in memory after its first
 * successful fetch. The selection is read again on every call, so a new selection shows up without
 * another fetch. Search and alerting queries always go to the API and never touch the cache.
 */
package fr.galrotec.library.lines.data.repository

import androidx.annotation.VisibleForTesting
import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.lines.models.AllLinesResult
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository
import fr.galrotec.domain.lines.repositories.LinesRepository
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi
import fr.galrotec.library.api.bff.generated.models.RemoteLineSearchQueryV1
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject
import timber.log.Timber

class LinesRepositoryImpl @Inject constructor(
    private val structureGetLinesApi: StructureGetLinesApi,
    private val structureSearchLinesApi: StructureSearchLinesApi,
    private val lastSelectedLinesRepository: LastSelectedLinesRepository,
    private val colorProvider: ColorProvider,
) : LinesRepository {

    // In-memory cache of all lines — null or empty means nothing is cached
    @VisibleForTesting
    var allLinesInMemoryCache: List<Line>? = null

    /**
     * mapCatching turns an exception thrown while mapping a remote line into a failed Result.
     */
    private suspend fun getAllLinesResultWithoutCache(): Result<List<Line>> =
        structureGetLinesApi
            .getLinesV5(fullLineData = true)
            .toResult()
            .mapCatching { remoteLines -> remoteLines.map { it.toDomainLine(colorProvider) } }

    /**
     * runCatching turns an exception from reading the selection into a failed Result.
     */
    private fun buildResult(cache: Collection<Line>): Result<AllLinesResult> =
        runCatching { AllLinesResult(allLines = cache.toList(), lastSelectedLines = sortBySelection(cache)) }

    private fun sortBySelection(lines: Collection<Line>): List<Line> {
        val lastSelectedLineIds = lastSelectedLinesRepository.getLastSelectedLineIds()
        return if (lastSelectedLineIds.isNotEmpty()) {
            val linesById = lines.associateBy { it.lineId }
            lastSelectedLineIds.mapNotNull { linesById[it] }
        } else {
            emptyList()
        }
    }

    override suspend fun getAllLinesResult(): Result<AllLinesResult> {
        // Step 1: return immediately if in-memory cache is populated
        val cached = allLinesInMemoryCache
        // An empty cached list counts as a miss, so a fetch that returned no lines is retried on
        // the next call.
        if (!cached.isNullOrEmpty()) {
            Timber.d("[LinesRepository] Returning all lines from in-memory cache")
            return buildResult(cached)
        }

        // Step 2: fetch from remote (in-memory cache is null or empty)
        Timber.d("[LinesRepository] Returning all lines from remote API (no in-memory cache)")
        val result = getAllLinesResultWithoutCache()
        // Only a success is cached, so a failure leaves the cache as it was and the next call
        // tries the API again.
        result.onSuccess { allLinesInMemoryCache = it }
        return result.mapCatching { allLines -> AllLinesResult(allLines = allLines, lastSelectedLines = sortBySelection(allLines)) }
    }

    override suspend fun getLineSearchResult(searchValue: String): Result<AllLinesResult> =
        structureSearchLinesApi
            .searchLinesV6(RemoteLineSearchQueryV1(searchValue))
            .toResult()
            .map { searchLinesResult ->
                val searchLines = searchLinesResult.map { it.toDomainLine(colorProvider) }
                // Search results never include last-selected lines.
                AllLinesResult(allLines = searchLines, lastSelectedLines = emptyList())
            }

    /**
     * This query uses withAlerting = true and leaves the in-memory cache unchanged. Its selection
     * only covers lines returned by this query.
     */
    override suspend fun getLinesWithAlerting(): Result<AllLinesResult> =
        structureGetLinesApi
            .getLinesV5(withAlerting = true)
            .toResult()
            .mapCatching { alertingLines ->
                alertingLines.map { it.toDomainLine(colorProvider) }
                    .let { alertingLineResult ->
                        AllLinesResult(allLines = alertingLineResult, lastSelectedLines = sortBySelection(alertingLineResult))
                    }
            }
}
