/*
 * A preview either fails with no detail or yields stops and a nullable disruption level.
 */
package fr.galrotec.domain.nextstops.models

sealed class NextStopsPreviewResult {

    object Error : NextStopsPreviewResult()

    data class Success(
        val nextStops: List<NextStopModel>,
        val disruptionLevel: DisruptionLevel?,
    ) : NextStopsPreviewResult()

}
