/*
 * Camera padding on each of the four edges, held as doubles.
 */
package com.garlano.designsystemmodels.components.map.camera

data class CameraPaddingUiModel(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double,
) {
    companion object
}
