package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Next stops for a transit on a preview
 *
 * @param transitId The id of the transit
 * @param realTimeNextStops The real time next stops for the transit
 * @param theoreticalNextStops The theoretical next stops for the transit
 * @param situationCriticity The situation criticity of the transit, if any
 */
@Serializable
public data class RemotePreviewTransitNextStopsV1(
    @SerialName(value = "transitId") val transitId: String,
    @SerialName(value = "realTimeNextStops") val realTimeNextStops: List<RemoteRealTimeNextStopV4>,
    @SerialName(value = "theoreticalNextStops") val theoreticalNextStops: List<RemoteTheoreticalNextStopV4>,
    @SerialName(value = "situationCriticity") val situationCriticity: RemoteSituationCriticityV2? = null,
)
