/*
 * Holds the size and rotation of one camera frame.
 */
package fr.galrotec.library.camera

data class FrameMetadata(
    val width: Int,
    val height: Int,
    val rotation: Int,
)
