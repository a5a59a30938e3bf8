/*
 * Groups transits under an optional zone name label.
 */
package fr.galrotec.feature.transit.model

import fr.galrotec.library.core.domain.models.Labels

data class TransitZoneUiModel(
    val nameLabels: Labels?,
    val transits: List<TransitUiModel>,
)
