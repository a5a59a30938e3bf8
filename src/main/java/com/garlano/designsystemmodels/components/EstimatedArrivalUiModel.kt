/*
 * Groups three label-and-unit values for arrival time, duration and distance.
 */
package com.garlano.designsystemmodels.components

data class EstimatedArrivalUiModel(
    val time: ETAValueModel,
    val duration: ETAValueModel,
    val distance: ETAValueModel,
)
