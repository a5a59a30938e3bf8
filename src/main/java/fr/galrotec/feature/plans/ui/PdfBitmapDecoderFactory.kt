/*
 * Makes the whole-image PDF decoder, passing the fragment's fileScale and the view's measured
 * width and height, which is why LinePlanFragment creates it inside doOnPreDraw.
 */
package fr.galrotec.feature.plans.ui

import android.view.View
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import fr.galrotec.library.core.android.utils.PdfDecoder

internal class PdfBitmapDecoderFactory(
  private val fragment: LinePlanFragment,
  private val view: View
) : DecoderFactory<ImageDecoder> {

  override fun make(): ImageDecoder =
    PdfDecoder(0, fragment.fileScale, view.measuredWidth, view.measuredHeight)
}
