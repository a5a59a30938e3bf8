/*
 * Value holder pairing a Long timestamp with a list of stop-point parameters.
 */
package fr.galrotec.library.schedules.data.models

import fr.galrotec.domain.schedules.models.StopPointParameters

internal data class NextStopToRefresh(
    val timestamp: Long,
    val stopPointParameters: List<StopPointParameters>
)
