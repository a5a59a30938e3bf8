/*
 * A scheduled upcoming stop usable as a NextStop, whose timestamp is always set while the
 * replacement line id may be null.
 */
package fr.galrotec.domain.transit.models

import fr.galrotec.library.core.domain.models.Labels
import kotlin.time.Instant

data class NextStopTheoretical(
    val dateTime: Instant,
    val replacementLineId: String?,
    val isFirstOrLast: Boolean,
    override val destinationName: Labels,
    override val servicePatternName: String?,
    override val additionalNote: String?,
) : NextStop
