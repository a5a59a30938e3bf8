package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * User latest orders values DTO v4.
 *
 * @property micromobility Micromobility partial order DTO v2.
 * @property vtc Vtc partial order DTO v2.
 */
@Serializable
data class RemoteUserLatestOrderV4(
    val micromobility: RemotePartialMicromobilityOrderV2? = null,
    val vtc: RemotePartialVtcOrderV2? = null,
)
