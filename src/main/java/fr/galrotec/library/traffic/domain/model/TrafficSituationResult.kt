/*
 * Outcome of loading line situations: the list on success, otherwise a generic error or a network
 * error object.
 */
package fr.galrotec.library.traffic.domain.model

sealed class TrafficSituationResult {
    data class Success(val trafficLinesSituations: List<TrafficLineSituation>) : TrafficSituationResult()
    object Error : TrafficSituationResult()
    object NetworkError : TrafficSituationResult()
}
