/*
 * Serializable alert details holding a RemoteLineV13 line and a scheduling value encoded through
 * RemoteAlertSchedulingV1Serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteUserAlertDetailsV1(
    public val line: RemoteLineV13,
    @Serializable(with = RemoteAlertSchedulingV1Serializer::class)
    public val scheduling: RemoteAlertSchedulingV1,
)
