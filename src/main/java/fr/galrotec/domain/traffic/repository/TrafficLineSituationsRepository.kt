/*
 * Loads traffic situations for all lines at once, or the details for one line, each wrapped in a
 * Result so a failure comes back as a value.
 */
package fr.galrotec.domain.traffic.repository

import fr.galrotec.domain.traffic.models.TrafficLineSituationDetails
import fr.galrotec.domain.traffic.models.TrafficSituations

/**
 * Interface of TrafficLineSituationsRepository
 */
interface TrafficLineSituationsRepository {
    suspend fun getTrafficLineSituations(): Result<TrafficSituations>

    suspend fun getTrafficLineSituationDetails(line: String): Result<TrafficLineSituationDetails>
}
