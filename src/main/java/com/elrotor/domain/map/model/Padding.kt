/*
 * Four edge insets as doubles, in the order top, right, bottom, left, with no range check.
 */
package com.elrotor.domain.map.model

data class Padding(
    val top: Double,
    val right: Double,
    val bottom: Double,
    val left: Double,
)
