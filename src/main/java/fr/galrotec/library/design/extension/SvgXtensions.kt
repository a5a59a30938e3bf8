/*
 * Rasterizes a parsed SVG into a bitmap drawable sized to its view box, logging and returning null
 * if rendering fails.
 */
package fr.galrotec.library.design.extension

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.caverock.androidsvg.SVG

import timber.log.Timber

fun SVG.renderToDrawable(res: Resources): Drawable? {
    return try {
        val bounds = documentViewBox
        // Float sizes truncate, so 24.7 becomes 24; a zero size makes createBitmap throw, which
        // yields null.
        val bitmap = Bitmap.createBitmap(bounds.width().toInt(), bounds.height().toInt(), Bitmap.Config.ARGB_8888)
        renderToCanvas(Canvas(bitmap))
        BitmapDrawable(res, bitmap)
    }
    catch (e: Exception) {
        Timber.e(e, "Svg parsing error on $this")
        null
    }
}
