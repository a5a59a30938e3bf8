/*
 * Serializable record of a VTC order's reference, status and provider, with all three fields
 * required and non-null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable public
 data class RemotePartialVtcOrderV2(public val orderReference:kotlin.String,public val orderStatus:RemoteVtcOrderStatusV2,public val provider:RemoteProviderV1) {


}
