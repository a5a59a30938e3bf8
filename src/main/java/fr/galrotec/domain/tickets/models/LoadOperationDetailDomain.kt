/*
 * One load operation entry: display and tracking names, type, string dates and a nullable action
 * id.
 */
package fr.galrotec.domain.tickets.models

data class LoadOperationDetailDomain(
    val contractOrProfileNameToDisplay: String,
    val contractOrProfileNameToTrack: String,
    val operationType: String,
    val endDate: String,
    val startDate: String,
    val actionId: Int?
)
