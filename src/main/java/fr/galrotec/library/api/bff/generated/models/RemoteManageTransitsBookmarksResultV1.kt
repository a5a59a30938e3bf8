/*
 * Serializable record pairing an index and operation type with a success flag; message may be
 * omitted and then decodes as null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteManageTransitsBookmarksResultV1(
    val index: Int,
    val operationType: RemoteTransitBookmarkOperationTypeV1,
    val success: Boolean,
    val message: String? = null
)
