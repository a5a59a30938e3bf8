/*
 * Serializable record of a micromobility order's reference, status and provider, where all three
 * fields are required and non-null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable public
 data class RemotePartialMicromobilityOrderV3(public val orderReference:kotlin.String,public val orderStatus:RemoteMicromobilityOrderStatusV1,public val provider:RemoteProviderV2) {


}
