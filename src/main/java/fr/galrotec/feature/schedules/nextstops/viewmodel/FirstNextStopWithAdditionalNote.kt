/*
 * Pairs a next stop with its note text as one value.
 */
package fr.galrotec.feature.schedules.nextstops.viewmodel

import fr.galrotec.domain.nextstops.models.NextStopModel

data class FirstNextStopWithAdditionalNote(
    val firstNextStop: NextStopModel,
    val firstAdditionalNote: String
)
