/*
 * Pairs a provider name with a zone's display model as one immutable value.
 */
package fr.galrotec.feature.map.pois.viewmodel.model

import fr.galrotec.library.design.model.MicromobilityZoneDetailUiModel

data class MicromobilityZoneDetail(
    val providerName: String,
    val zoneDetailUiModel: MicromobilityZoneDetailUiModel
)
