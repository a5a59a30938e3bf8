/*
 * One run of route sharing a congestion label; its distance grows as segments merge.
 */
package com.calvevel.mappygps.ui.view.subHeader.arrival

data class JourneySummaryStep(
    var distance: Double,
    val congestionLabel: String
)
