/*
 * Holds one upcoming departure's label plus an optional mission code and extra information.
 */
package fr.galrotec.feature.transit.model

data class NextStopDetails(
    val label: NextStopsLabel,
    val missionCode: String? = null,
    val additionalInfo: String? = null,
)
