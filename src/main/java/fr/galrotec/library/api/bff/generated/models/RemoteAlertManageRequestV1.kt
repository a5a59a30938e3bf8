/*
 * Request body whose scheduling field is decoded by content through
 * RemoteAlertSchedulingV1Serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteAlertManageRequestV1(
    @Serializable(with = RemoteAlertSchedulingV1Serializer::class)
    val scheduling: RemoteAlertSchedulingV1,
)
