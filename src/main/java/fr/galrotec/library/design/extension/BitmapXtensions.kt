package fr.galrotec.library.design.extension

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Returns a copy of the bitmap turned by [degrees] clockwise.
 */
fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
