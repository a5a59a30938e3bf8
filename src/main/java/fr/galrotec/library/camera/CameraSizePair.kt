package fr.galrotec.library.camera

import android.hardware.Camera

import com.google.android.gms.common.images.Size

/**
 * Stores a preview size and an optional picture size.
 */
class CameraSizePair(previewSize: Size, val picture: Size?) {

    val preview: Size = previewSize

    /**
     * Converts camera sizes to gms sizes; a null picture size stays null.
     */
    constructor(previewSize: Camera.Size, pictureSize: Camera.Size?) : this(Size(previewSize.width, previewSize.height),
            pictureSize?.let { Size(it.width, it.height) })

}
