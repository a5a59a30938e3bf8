/*
 * Immutable value grouping an arrival instant with a duration and a numeric distance.
 */
package com.elrotor.domain.estimatedarrival.model

import kotlin.time.Duration
import kotlin.time.Instant

public data class EstimatedArrival(
    val arrivalTime: Instant,
    val duration: Duration,
    val distance: Double
)
