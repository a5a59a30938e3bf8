/*
 * Serves plan PDF files and the list of plan descriptors, using local storage as a fallback for
 * both. A file request first checks the file cache by plan id; on a miss it downloads the PDF
 * through downloadPlan, records the descriptor in the database, writes the stream into the cache
 * and reads the file back. The descriptor list comes from the remote maps API, and when that call
 * fails it is rebuilt from the descriptors saved by earlier downloads.
 */
package fr.galrotec.library.plan.data.repositories

import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.repositories.PlanRepository
import fr.galrotec.library.api.bff.generated.apis.AssetsGetMapsApi
import fr.galrotec.library.api.bff.generated.models.RemoteMapTypeV2
import fr.galrotec.library.api.bff.generated.models.RemoteMapV3
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.repository.FileCache
import fr.galrotec.library.database.user.dao.CachedGeneralPlanDescriptorDao
import fr.galrotec.library.database.user.entity.CachedGeneralPlanDescriptorEntity
import fr.galrotec.library.plan.data.datasources.PlanFileApi
import fr.galrotec.library.plan.data.models.DownloadLinePlanResult
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class PlanRepositoryImpl @Inject constructor(
    private val planFileApi: PlanFileApi,
    private val fileCache: FileCache,
    private val mapsApi: AssetsGetMapsApi,
    private val cachedGeneralPlanDescriptorDao: CachedGeneralPlanDescriptorDao,
) : PlanRepository {

    /**
     * Returns null only when the download fails; a cache hit returns at once, with no network call
     * and no descriptor write.
     */
    override suspend fun getPlanFile(descriptor: PlanDescriptor): File? {
        val cachedFile = fileCache.getFile(descriptor.planId)
        if (cachedFile != null) {
            return cachedFile
        }
        val response = downloadPlan(descriptor.pdfFileUrl)
        if (response !is DownloadLinePlanResult.Success) {
            return null
        }

        // Saving the descriptor only after a successful download means the offline list names only
        // plans that were fetched at least once.
        cacheDescriptor(descriptor)
        fileCache.put(descriptor.planId, response.inputStream)
        // Reads the file back from the cache so the caller gets a File rather than the raw stream.
        return fileCache.getFile(descriptor.planId)
    }

    override suspend fun getPlansDescriptors(): List<PlanDescriptor> {
        // On success every remote map is returned, EVENT included; on failure only cached
        // descriptors come back, which never contain EVENT plans.
        return mapsApi.getMapsV3().toResult().fold(
            onSuccess = { toDescriptors(it) },
            onFailure = { loadCachedDescriptors() },
        )
    }

    private suspend fun loadCachedDescriptors(): List<PlanDescriptor> {
        // A null result from the DAO becomes an empty list, so a failed API call with nothing
        // cached yields no descriptors.
        return cachedGeneralPlanDescriptorDao.getAllDescriptors().orEmpty().map(::toDescriptor)
    }

    private suspend fun cacheDescriptor(descriptor: PlanDescriptor) {
        if (descriptor.type == PlanDescriptor.Type.EVENT) return
        // Deleting by type before saving keeps at most one cached descriptor per type; downloading
        // a second BUS plan replaces the first BUS entry.
        cachedGeneralPlanDescriptorDao.deleteByType(descriptor.type)
        cachedGeneralPlanDescriptorDao.save(
            CachedGeneralPlanDescriptorEntity(
                planId = descriptor.planId,
                name = descriptor.name,
                accessibilityName = descriptor.accessibilityName,
                url = descriptor.pdfFileUrl,
                type = descriptor.type,
                icon = descriptor.icon,
            )
        )
    }

    private fun toPlanType(type: RemoteMapTypeV2): PlanDescriptor.Type {
        // With no else branch, each RemoteMapTypeV2 value needs its own case here.
        return when (type) {
            RemoteMapTypeV2.BUS -> PlanDescriptor.Type.BUS
            RemoteMapTypeV2.RAIL -> PlanDescriptor.Type.RAIL
            RemoteMapTypeV2.REGIONAL -> PlanDescriptor.Type.REGIONAL
            RemoteMapTypeV2.NOCTILIEN -> PlanDescriptor.Type.NOCTILIEN
            RemoteMapTypeV2.EVENT -> PlanDescriptor.Type.EVENT
        }
    }

    /**
     * Reverses the field mapping of cacheDescriptor, turning the stored url back into pdfFileUrl.
     */
    private fun toDescriptor(descriptor: CachedGeneralPlanDescriptorEntity): PlanDescriptor {
        return PlanDescriptor(
            planId = descriptor.planId,
            name = descriptor.name,
            accessibilityName = descriptor.accessibilityName,
            type = descriptor.type,
            icon = descriptor.icon,
            pdfFileUrl = descriptor.url,
        )
    }

    private fun toDescriptors(responses: List<RemoteMapV3>) = responses.map {
        PlanDescriptor(
            planId = it.id,
            name = it.displayName,
            accessibilityName = it.accessibilityName,
            pdfFileUrl = it.url.pdfLink,
            type = toPlanType(it.type),
            icon = it.picto?.svg,
        )
    }

    /**
     * Downloads the plan from [url] URL.
     */
    internal suspend fun downloadPlan(url: String): DownloadLinePlanResult {
        return try {
            when (val result = planFileApi.downloadPlanFile(url)) {
                is ApiResult.Response -> {
                    val body = result.response.body()
                    if (body != null) {
                        // The stream is handed on still open; getPlanFile passes it to
                        // fileCache.put.
                        DownloadLinePlanResult.Success(body.byteStream())
                    } else {
                        // A response without a body is an error with no cause attached.
                        DownloadLinePlanResult.Error()
                    }
                }

                is ApiResult.Failure -> DownloadLinePlanResult.Error(error = result.exception)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of the cancellation being
            // reported as a download error.
            throw e
        } catch (e: Exception) {
            DownloadLinePlanResult.Error(e)
        }
    }
}
