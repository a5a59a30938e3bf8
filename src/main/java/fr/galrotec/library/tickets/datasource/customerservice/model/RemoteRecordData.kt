/*
 * Serializable wrapper carrying one record's data as a nullable string.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteRecordData(
    val record: String?,
)
