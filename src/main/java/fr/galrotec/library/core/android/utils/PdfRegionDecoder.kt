/*
 * Serves tiles of one PDF page to the subsampling image view's region decoder. init opens the
 * file, the renderer and the page, keeps all three open, and returns the full image size that the
 * view tiles over. decodeRegion renders each requested rectangle from that shared page, and
 * recycle closes everything. init must run before decodeRegion, because until then page is null
 * and nothing is drawn.
 */
package fr.galrotec.library.core.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor

import androidx.core.net.toFile

import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder

import timber.log.Timber

class PdfRegionDecoder(
  private val pageIndex: Int,
  private val scale: Float,
  private val targetWidth: Int,
  private val targetHeight: Int
) : ImageRegionDecoder {

  private var descriptor: ParcelFileDescriptor? = null
  private var renderer: PdfRenderer? = null
  private var page: PdfRenderer.Page? = null

  /**
   * Starts as scale and is replaced in init by the fit ratio times the density (at least 2) times
   * scale. Image pixel coordinates are page points times this value.
   */
  private var renderScale = scale

  override fun init(context: Context, uri: Uri): Point {
    descriptor = ParcelFileDescriptor.open(uri.toFile(), ParcelFileDescriptor.MODE_READ_ONLY)
    // The view drops a decoder whose init throws without calling recycle, so close here.
    try {
      renderer = PdfRenderer(descriptor!!)
      page = renderer!!.openPage(pageIndex)
    } catch (e: Exception) {
      recycle()
      throw e
    }

    val whRatio = Math.min(
      targetWidth.toFloat() / page!!.width,
      targetHeight.toFloat() / page!!.height
    )
    val displayDpiScaling = Math.max(
      context.resources.displayMetrics.density, 2.0f
    )
    renderScale = whRatio * displayDpiScaling * scale

    val w = page!!.width * renderScale
    val h = page!!.height * renderScale
    Timber.d("Init dimensions $uri w=$w h=$h density=$displayDpiScaling scale=$scale")
    return Point(w.toInt(), h.toInt())
  }

  override fun decodeRegion(rect: Rect, sampleSize: Int): Bitmap {
    // Serialises calls that render on the one shared page object.
    synchronized(this) {
      Timber.d("Decode region $rect sampleSize=$sampleSize")
      // Integer division: a sampleSize that does not divide the rect evenly drops the remainder
      // pixels.
      val bmp = Bitmap.createBitmap(
        rect.width() / sampleSize,
        rect.height() / sampleSize,
        Bitmap.Config.ARGB_8888
      )
        .apply { eraseColor(Color.WHITE) }
      val matrix = Matrix()
      // Maps page points to sampled pixels and moves the rect's top-left corner to the origin. For
      // example, rect (200,100,712,612) with sampleSize 2 gives a 256x256 bitmap translated by
      // (-100,-50).
      matrix.setScale(renderScale / sampleSize, renderScale / sampleSize)
      matrix.postTranslate(-rect.left / sampleSize.toFloat(), -rect.top / sampleSize.toFloat())

      // With no page open, the blank white bitmap is returned as is.
      page?.render(bmp, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
      return bmp
    }
  }

  override fun isReady(): Boolean = page != null

  /**
   * Closes in the order page, renderer, descriptor; failures are logged, not thrown.
   */
  override fun recycle() {
    try {
      page?.close()
      renderer?.close()
      descriptor?.close()
    } catch (e: Exception) {
      Timber.d(e)
    }
  }
}
