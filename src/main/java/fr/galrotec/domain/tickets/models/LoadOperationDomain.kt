/*
 * Holds a pass type, data and details; every field defaults to an empty value.
 */
package fr.galrotec.domain.tickets.models

data class LoadOperationDomain(
    val passType: String = "",
    val fullData: String = "",
    val operationDetails: List<LoadOperationDetailDomain> = listOf()
)
