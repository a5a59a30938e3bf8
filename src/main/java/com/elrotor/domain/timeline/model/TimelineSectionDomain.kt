/*
 * Describes one timeline span by start and end values, colour string, path style and past flag.
 */
package com.elrotor.domain.timeline.model

import com.elrotor.domain.route.model.PathStyleDomain

data class TimelineSectionDomain(
    val start: Double,
    val end: Double,
    val color: String,
    val style: PathStyleDomain,
    val isPast: Boolean
)
