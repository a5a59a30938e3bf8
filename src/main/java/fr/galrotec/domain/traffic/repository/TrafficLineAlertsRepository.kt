/*
 * Reads, writes and deletes traffic alerts per line, each call returning a Result.
 */
package fr.galrotec.domain.traffic.repository

import fr.galrotec.domain.traffic.models.TrafficAlertScheduling
import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails

/**
 * Interface of TrafficLineAlertsRepository
 */
interface TrafficLineAlertsRepository {
    suspend fun getLineAlertsDetails(): Result<List<TrafficLineAlertDetails>>

    suspend fun getAlertsDetailsByLine(lineId: String): Result<TrafficLineAlertDetails>

    /**
     * Keyed by line name, while the other calls here take a line id.
     */
    suspend fun createOrUpdateAlert(lineName: String, payload: TrafficAlertScheduling): Result<Unit>

    /**
     * On success this gives back a list of alert details, not Unit.
     */
    suspend fun deleteAlert(lineId: String): Result<List<TrafficLineAlertDetails>>
}
