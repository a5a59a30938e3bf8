/*
 * Distance is var so consecutive same-color points can accumulate into it.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

data class TimelineLegStep(var distance: Double, val polylineColor: String)
