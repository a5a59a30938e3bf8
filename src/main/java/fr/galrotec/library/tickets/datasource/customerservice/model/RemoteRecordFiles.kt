package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

/**
 * Holds a Short File Identifier along with the records associated.
 */
@Serializable
data class RemoteRecordFiles(
    /** Is a short file identifier (SFI) */
    val sfi: String?,
    /** A list of records */
    val recordData: List<RemoteRecordData>
)
