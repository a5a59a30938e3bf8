/*
 * Serves line plan descriptors and plan PDF files by combining a remote line map API, a file
 * download API, a file cache and a table of cached descriptors. Descriptors come from the remote
 * line map when that call succeeds and from the table otherwise. A plan file is looked up in the
 * cache by plan id first. On a miss it is downloaded, its descriptor is saved to the table, and
 * the stream is written to the cache before the cached file is read back. Download failures become
 * null rather than exceptions, except for coroutine cancellation.
 */
package fr.galrotec.library.plan.data.repositories

import fr.galrotec.domain.plan.models.LinePlanDescriptor
import fr.galrotec.domain.plan.repositories.LinePlanRepository
import fr.galrotec.library.api.bff.generated.apis.AssetsGetLineMapApi
import fr.galrotec.library.api.bff.generated.models.RemoteLineMapV3
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.repository.FileCache
import fr.galrotec.library.database.user.dao.CachedPlanDescriptorDao
import fr.galrotec.library.database.user.entity.CachedPlanDescriptorEntity
import fr.galrotec.library.plan.data.datasources.PlanFileApi
import fr.galrotec.library.plan.data.models.DownloadLinePlanResult
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

internal class LinePlanRepositoryImpl @Inject constructor(
    private val planFileApi: PlanFileApi,
    private val fileCache: FileCache,
    private val lineMapsApi: AssetsGetLineMapApi,
    private val cachedPlanDescriptorDao: CachedPlanDescriptorDao,
) : LinePlanRepository {

    override suspend fun getLinePlanFile(
        linePlanDescriptor: LinePlanDescriptor,
    ): File? {
        // A cache hit returns immediately, with no network call and no descriptor write.
        fileCache.getFile(linePlanDescriptor.planId)
            ?.let { return@getLinePlanFile it }

        return when (val downloadResult = downloadPlan(url = linePlanDescriptor.pdfFileUrl)) {
            is DownloadLinePlanResult.Success -> {
                // The descriptor is saved only after a successful download, so the offline
                // fallback in getLinePlansDescriptors lists only plans that were fetched at least
                // once.
                cachedPlanDescriptorDao.save(
                    CachedPlanDescriptorEntity(
                        linePlanDescriptor.lineId,
                        linePlanDescriptor.state,
                        linePlanDescriptor.planId,
                        linePlanDescriptor.fromDate,
                    )
                )
                fileCache.put(
                    key = linePlanDescriptor.planId,
                    input = downloadResult.inputStream,
                )
                // The result is read back from the cache instead of returning the stream, so
                // callers always get the file as the cache stored it.
                fileCache.getFile(key = linePlanDescriptor.planId)
            }
            is DownloadLinePlanResult.Error -> null
        }
    }

    // Falls back to the locally cached descriptors when the remote call fails.
    override suspend fun getLinePlansDescriptors(requestedLine: String): List<LinePlanDescriptor> =
        lineMapsApi.getLineMapV4(requestedLine)
            .toResult()
            .let { result ->
                result.exceptionOrNull()
                    ?.let {
                        // The exception is discarded, and the caller receives whatever the table
                        // holds for this line, which can be an empty list.
                        loadCachedDescriptors(
                            lineNumber = requestedLine,
                        )
                    }
                    ?: buildRemoteDescriptors(
                        response = result.getOrThrow(),
                        lineNumber = requestedLine,
                    )
            }

    /**
     * Every outcome becomes a DownloadLinePlanResult, so getLinePlanFile only needs to branch on
     * the two cases.
     */
    internal suspend fun downloadPlan(url: String): DownloadLinePlanResult {
        return try {
            when (val result = planFileApi.downloadPlanFile(url)) {
                is ApiResult.Response -> {
                    // A response with a null body becomes an Error with no cause.
                    val body = result.response.body()
                    if (body != null) {
                        DownloadLinePlanResult.Success(body.byteStream())
                    } else {
                        DownloadLinePlanResult.Error()
                    }
                }
                is ApiResult.Failure -> DownloadLinePlanResult.Error(error = result.exception)
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so a cancelled coroutine stops instead
            // of being reported as a failed download.
            throw exception
        } catch (exception: Exception) {
            DownloadLinePlanResult.Error(error = exception)
        }
    }

    private fun loadCachedDescriptors(lineNumber: String): List<LinePlanDescriptor> =
        cachedPlanDescriptorDao.findAllDescriptorsForLine(lineNumber).map { entity ->
            LinePlanDescriptor(lineNumber, entity.state, "", entity.checksum, entity.fromDate)
        }

    /**
     * The current plan is always present and has no start date. The next plan is added only when
     * the response has one, with its validFrom converted to a Calendar. For example, a response
     * with a null next yields a one-item list holding only the current descriptor.
     */
    private fun buildRemoteDescriptors(response: RemoteLineMapV3, lineNumber: String): List<LinePlanDescriptor> {
        val currentDescriptor = LinePlanDescriptor(
            lineNumber,
            STATE_CURRENT,
            response.current.pdfLink,
            response.current.id,
            null,
        )
        val nextDescriptor = response.next?.let { next ->
            LinePlanDescriptor(
                lineNumber,
                STATE_NEXT,
                next.pdfLink,
                next.id,
                next.validFrom.toCalendar(),
            )
        }
        return listOfNotNull(currentDescriptor, nextDescriptor)
    }

    /**
     * These state strings are written into remote descriptors and saved to the table through
     * getLinePlanFile.
     */
    companion object {
        private const val STATE_CURRENT = "current"
        private const val STATE_NEXT = "next"
    }
}
