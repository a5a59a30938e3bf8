package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * User latest orders values DTO v5.
 *
 * @property micromobility Micromobility partial order DTO v3.
 * @property vtc Vtc partial order DTO v3.
 */
@Serializable
data class RemoteUserLatestOrderV5(
    val micromobility: RemotePartialMicromobilityOrderV3? = null,
    val vtc: RemotePartialVtcOrderV3? = null,
)
