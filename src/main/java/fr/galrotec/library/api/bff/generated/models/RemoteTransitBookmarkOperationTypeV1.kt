/*
 * Enumerates bookmark operations; each constant is serialized under its lowercase name below.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTransitBookmarkOperationTypeV1 {
    @SerialName(value = "delete")
    DELETE,

    @SerialName(value = "create")
    CREATE,
}
