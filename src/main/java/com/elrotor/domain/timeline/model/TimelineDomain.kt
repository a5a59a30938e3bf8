/*
 * Holds a timeline's progression value, stop positions and its styled sections.
 */
package com.elrotor.domain.timeline.model

data class TimelineDomain(
    val progression: Double,
    val stops: List<Double>,
    val sections: List<TimelineSectionDomain>
)
