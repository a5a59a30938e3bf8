/*
 * Holds the first and last passage times of a stop, either possibly null.
 */
package fr.galrotec.feature.nextstops.model

import java.util.Date

data class FirstLastStops(
    /**
     * Premier passage
     */
    val firstStop: Date?,

    /**
     * Dernier passage
     */
    val lastStop: Date?,
)
