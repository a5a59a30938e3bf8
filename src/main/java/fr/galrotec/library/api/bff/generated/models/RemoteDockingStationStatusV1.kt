/*
 * Serializable two-value docking-station status; both constants encode under their own names.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteDockingStationStatusV1 {
    @SerialName("OPEN")
    OPEN,
    CLOSED,
}
