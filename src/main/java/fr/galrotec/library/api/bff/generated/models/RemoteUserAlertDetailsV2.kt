/*
 * Serializable alert details pairing a RemoteLineV14 line with scheduling that
 * RemoteAlertSchedulingV1Serializer encodes and decodes.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteUserAlertDetailsV2(
    public val line: RemoteLineV14,
    @Serializable(with = RemoteAlertSchedulingV1Serializer::class)
    public val scheduling: RemoteAlertSchedulingV1,
)
