/*
 * Renders one page of a local PDF file into a single bitmap, as the full-image decoder for the
 * subsampling image view. decode opens the file, the renderer and the page in turn, sizes the
 * bitmap from the page, the target box, the screen density and scale, then renders. Nested finally
 * blocks close all three in reverse order, even when a step throws.
 */
package fr.galrotec.library.core.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor

import androidx.core.net.toFile

import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder

import timber.log.Timber

class PdfDecoder(
  private val pageIndex: Int,
  private val scale: Float,
  private val targetWidth: Int,
  private val targetHeight: Int
) : ImageDecoder {

  override fun decode(context: Context, uri: Uri): Bitmap {
    val descriptor = ParcelFileDescriptor.open(uri.toFile(), ParcelFileDescriptor.MODE_READ_ONLY)
    return try {
      val pdfRenderer = PdfRenderer(descriptor)
      try {
        val currentPage = pdfRenderer.openPage(pageIndex)
        try {
          // Largest factor that fits the page inside the target box while keeping its aspect
          // ratio: a 612x792 page in a 1080x1920 box gives min(1.765, 2.424) = 1.765.
          val whRatio = Math.min(
            targetWidth.toFloat() / currentPage.width,
            targetHeight.toFloat() / currentPage.height
          )
          // Densities below 2 are raised to 2; with density 3 and scale 1, that page becomes
          // 3240x4192 pixels after toInt truncation.
          val displayDpiScaling = Math.max(
            context.resources.displayMetrics.density, 2.0f
          )
          val w = currentPage.width * whRatio * displayDpiScaling * scale
          val h = currentPage.height * whRatio * displayDpiScaling * scale
          Timber.d("Decode $uri w=$w h=$h density=$displayDpiScaling scale=$scale")

          val bmp = Bitmap.createBitmap(w.toInt(), h.toInt(), Bitmap.Config.ARGB_8888)
          // Filled white first so areas the page leaves undrawn come out white rather than
          // transparent.
          bmp.eraseColor(Color.WHITE)
          currentPage.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
          bmp
        } finally {
          currentPage.close()
        }
      } finally {
        pdfRenderer.close()
      }
    } finally {
      descriptor.close()
    }
  }
}
