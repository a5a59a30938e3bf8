/*
 * Holds the same duration and distance pair as EstimatedArrival, without an arrival instant.
 */
package com.elrotor.domain.estimatedarrival.model

import kotlin.time.Duration

public data class EstimatedArrivalInfos(
    val duration: Duration,
    val distance: Double
)
