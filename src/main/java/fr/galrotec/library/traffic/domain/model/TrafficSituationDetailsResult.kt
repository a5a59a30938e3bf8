/*
 * Outcome of loading one line's situation details: the details on success, otherwise a generic
 * error or a network error object.
 */
package fr.galrotec.library.traffic.domain.model

sealed class TrafficSituationDetailsResult {
    data class Success(val trafficLineSituationDetails: TrafficLineSituationDetails) : TrafficSituationDetailsResult()
    object Error : TrafficSituationDetailsResult()
    object NetworkError : TrafficSituationDetailsResult()
}
