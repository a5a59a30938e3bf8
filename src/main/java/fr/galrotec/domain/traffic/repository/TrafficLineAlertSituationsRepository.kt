package fr.galrotec.domain.traffic.repository

import fr.galrotec.domain.traffic.models.TrafficLineSituation

/**
 * Interface of TrafficLineAlertSituationsRepository
 */
interface TrafficLineAlertSituationsRepository {
    /**
     * Retrieve traffic line alert situations
     */
    suspend fun getAlertSituations(): Result<List<TrafficLineSituation>>
}
