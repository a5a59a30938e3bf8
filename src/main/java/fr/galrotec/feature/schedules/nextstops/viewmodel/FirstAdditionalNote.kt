/*
 * Pairs the list's first stop with its additional note, returning null for an empty list or when
 * that first stop has no usable note.
 */
package fr.galrotec.feature.schedules.nextstops.viewmodel

import fr.galrotec.domain.nextstops.models.NextStopModel

fun List<NextStopModel>.getFirstAdditionalNoteOrNull(): FirstNextStopWithAdditionalNote? {
    val firstStop = firstOrNull()

    return if (firstStop is NextStopModel.HasAdditionalNote) {
        val additionalNote = firstStop.additionalNote
        // A note that is only whitespace counts as absent, so no pair is built for it.
        if (!additionalNote.isNullOrBlank()) {
            FirstNextStopWithAdditionalNote(
                firstNextStop = firstStop,
                firstAdditionalNote = additionalNote
            )
        } else {
            null
        }
    } else {
        null
    }
}
