/*
 * Pairs a departure label with its destination name and display flags, such as real-time and
 * first-or-last, for one rendered row.
 */
package fr.galrotec.feature.transit.model

import fr.galrotec.library.core.domain.models.Labels

data class NextStopViewDetails(
    val destinationName: Labels,
    val label: NextStopsLabel,
    val isRealTime: Boolean,
    val isFirstOrLast: Boolean = false,
    val missionCode: String? = null,
    val additionalInfo: String? = null,
    val replacementLineIconAssetPath: String? = null,
)
