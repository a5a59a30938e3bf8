/*
 * Contract for loading traffic situations, one-shot or streamed, for all lines or for one line by
 * id.
 */
package fr.galrotec.library.traffic.domain.repository

import fr.galrotec.library.traffic.domain.model.LineSituation
import fr.galrotec.library.traffic.domain.model.TrafficLineSituationDetails
import fr.galrotec.library.traffic.domain.model.TrafficSituationDetailsResult
import fr.galrotec.library.traffic.domain.model.TrafficSituationResult
import kotlinx.coroutines.flow.Flow

interface TrafficSituationRepository {

    suspend fun getTrafficSituation(): TrafficSituationResult

    /**
     * Stream of the overall situation; emitted lists may be null.
     */
    fun getTrafficSituationFlow(): Flow<List<LineSituation>?>

    suspend fun getTrafficSituationDetails(lineId: String): TrafficSituationDetailsResult

    /**
     * Stream of one line's details; elements may be null.
     */
    fun getTrafficSituationDetailsFlow(lineId: String): Flow<TrafficLineSituationDetails?>

}
