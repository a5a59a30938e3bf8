/*
 * Fetches, caches, creates, updates and deletes the user's per-line traffic alerts through the
 * backend alert APIs, and converts between remote models and domain scheduling.
 * getLineAlertsDetails is the only method that fills the in-memory cache. Create/update and delete
 * both call it afterwards, so the cache follows server state. Lookups by line read the cache first
 * and fall back to a fresh fetch. Slot conversion in both directions logs and drops a bad slot
 * instead of failing the whole call.
 */
package fr.galrotec.data.traffic.repositories

import fr.galrotec.data.geospatial.toDomain
import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.traffic.models.TrafficAlertScheduling
import fr.galrotec.domain.traffic.models.TrafficAlertScheduling.Slots.Slot
import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails
import fr.galrotec.domain.traffic.repository.TrafficLineAlertsRepository
import fr.galrotec.library.api.bff.generated.apis.AlertsDeleteAlertByLineIdApi
import fr.galrotec.library.api.bff.generated.apis.AlertsManageAlertByLineIdApi
import fr.galrotec.library.api.bff.generated.apis.AlertsRetrieveAlertsDetailsByUserApi
import fr.galrotec.library.api.bff.generated.models.RemoteAlertEverytimeV1
import fr.galrotec.library.api.bff.generated.models.RemoteAlertManageRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteAlertSlotV1
import fr.galrotec.library.api.bff.generated.models.RemoteAlertSlotsV1
import fr.galrotec.library.api.bff.generated.models.RemoteDays
import fr.galrotec.library.api.bff.generated.models.RemoteUserAlertDetailsV2
import fr.galrotec.library.core.api.call.toEmptyResult
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime
import javax.inject.Inject
import timber.log.Timber

class TrafficLineAlertsRepositoryImpl @Inject constructor(
    private val retrieveAlertsApi: AlertsRetrieveAlertsDetailsByUserApi,
    private val manageAlertApi: AlertsManageAlertByLineIdApi,
    private val deleteAlertApi: AlertsDeleteAlertByLineIdApi,
    private val colorProvider: ColorProvider,
) : TrafficLineAlertsRepository {
    /**
     * Holds the last successfully fetched list. It is null before any fetch and after a failed
     * one, and only getLineAlertsDetails writes it.
     */
    private var alertsDetails: List<TrafficLineAlertDetails>? = null

    override suspend fun createOrUpdateAlert(
        alertId: String,
        scheduling: TrafficAlertScheduling
    ): Result<Unit> = manageAlertApi.manageAlertByLineIdV1(
        alertId, toRemoteManageRequest(scheduling)
    ).toEmptyResult().also {
        // Refresh the cached alerts once the update succeeded
        if (it.isSuccess) {
            // The refetch result is discarded here, so a failed refetch still leaves the update
            // reported as successful while clearing the cache.
            getLineAlertsDetails()
        }
        it.exceptionOrNull()?.let { Timber.e(it) }
    }

    /**
     * A failed delete is logged and returned at once. Otherwise the result is the refetched list,
     * so a refetch failure is returned even though the delete went through.
     */
    override suspend fun deleteAlert(alertId: String): Result<List<TrafficLineAlertDetails>> {
        deleteAlertApi.deleteAlertByLineIdV1(alertId).toResult()
            .onFailure { Timber.e(it); return Result.failure(it) }
        return getLineAlertsDetails()
    }

    override suspend fun getAlertsDetailsByLine(lineId: String): Result<TrafficLineAlertDetails> {
        return runCatching {
            // A line missing from a non-null cache also triggers a refetch. Only when neither
            // source has the line does the thrown exception become the failure returned by
            // runCatching.
            alertsDetails?.firstOrNull { it.line.lineId == lineId }
                ?: getLineAlertsDetails().getOrNull()?.firstOrNull { it.line.lineId == lineId }
                ?: throw Exception("Alert details not found for id: $lineId")
        }
    }

    /**
     * The fetched list is cached on success, and the cache is cleared on failure.
     */
    override suspend fun getLineAlertsDetails() = retrieveAlertsApi
        .retrieveAlertsDetailsByUserV2()
        .toResult().also {
            it.exceptionOrNull()?.let { Timber.e(it) }
        }
        .mapCatching { toDomainDetails(it) }
        .also { alertsDetails = it.getOrNull() }

    /**
     * Any scheduling type other than the two handled throws. mapCatching in getLineAlertsDetails
     * turns that into a failure of the whole fetch rather than skipping one alert.
     */
    private fun toDomainDetails(list: List<RemoteUserAlertDetailsV2>) =
        list.map { TrafficLineAlertDetails(
            line = it.line.toDomainLine(colorProvider),
            alertScheduling = when (val remote = it.scheduling) {
                is RemoteAlertEverytimeV1 -> TrafficAlertScheduling.Everytime
                is RemoteAlertSlotsV1 -> remote.toDomainSlots()
                else -> throw NoWhenBranchMatchedException()
            }
        ) }

    /**
     * LocalTime.parse expects ISO times such as "08:30". A slot whose start or end fails to parse
     * is logged and dropped, so two slots where one has a bad end yield Slots with one entry.
     */
    private fun RemoteAlertSlotsV1.toDomainSlots(): TrafficAlertScheduling.Slots = slots.mapNotNull {
        runCatching {
            Slot(
                days = it.days.map { it.toDomain() },
                hourStart = LocalTime.parse(it.start),
                hourEnd = LocalTime.parse(it.end),
            )
        }.onFailure { e -> Timber.e(e, "Error parsing slot hours from traffic alert slot : %s", it) }
            .getOrNull()
    }.let { TrafficAlertScheduling.Slots(it) }

    /**
     * Slots that fail to convert are left out, so the request may carry fewer slots than given, or
     * an empty list.
     */
    private fun toRemoteManageRequest(scheduling: TrafficAlertScheduling) =
        RemoteAlertManageRequestV1(
            when (scheduling) {
                is TrafficAlertScheduling.Everytime -> RemoteAlertEverytimeV1(
                    type = RemoteAlertEverytimeV1.RemoteType.EVERYTIME
                )

                is TrafficAlertScheduling.Slots -> RemoteAlertSlotsV1(
                    slots = scheduling.slots.mapNotNull { it.toRemoteSlot() },
                    type = RemoteAlertSlotsV1.RemoteType.SLOTS
                )
            }
        )

    private fun Slot.toRemoteSlot() = runCatching {
        RemoteAlertSlotV1(
            start = hourStart.toString(),
            end = hourEnd.toString(),
            days = days.map { it.toRemoteDays() }
        )
    }.onFailure { e ->
        Timber.e(e, "Error parsing slot hours from traffic alert slot : %s", this)
    }.getOrNull()

    /**
     * Maps each of the seven days one-to-one onto the remote enum value of the same name.
     */
    private fun DayOfWeek.toRemoteDays() = when (this) {
        DayOfWeek.MONDAY -> RemoteDays.MONDAY
        DayOfWeek.TUESDAY -> RemoteDays.TUESDAY
        DayOfWeek.WEDNESDAY -> RemoteDays.WEDNESDAY
        DayOfWeek.THURSDAY -> RemoteDays.THURSDAY
        DayOfWeek.FRIDAY -> RemoteDays.FRIDAY
        DayOfWeek.SATURDAY -> RemoteDays.SATURDAY
        DayOfWeek.SUNDAY -> RemoteDays.SUNDAY
    }
}
