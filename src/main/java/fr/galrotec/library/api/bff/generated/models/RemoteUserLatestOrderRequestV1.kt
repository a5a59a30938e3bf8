package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Request DTO for getting an user latest orders.
 *
 * @property userId The unique identifier of the user.
 */
@Serializable
data class RemoteUserLatestOrderRequestV1(
    val userId: String,
)
