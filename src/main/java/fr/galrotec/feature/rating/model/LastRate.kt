package fr.galrotec.feature.rating.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode without failing.
 */
@Serializable
data class LastRate(
    val isPositiveRate: Boolean = false,
    // 0 no score
    val lastRateScore: Int = 0,
    val appVersionCode: Int = 0,
    /**
     * Version 1 : default serialized class - The current one.
     * **/
    val version: Int = 1,
    val timestamp: Long = 0
)
