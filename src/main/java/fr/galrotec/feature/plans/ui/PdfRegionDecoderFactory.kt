/*
 * Makes the tile (region) PDF decoder from the fragment's fileScale and the view's measured width
 * and height; LinePlanFragment creates it inside doOnPreDraw so that size is already set.
 */
package fr.galrotec.feature.plans.ui

import android.view.View
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import fr.galrotec.library.core.android.utils.PdfRegionDecoder

internal class PdfRegionDecoderFactory(
  private val fragment: LinePlanFragment,
  private val view: View
) : DecoderFactory<ImageRegionDecoder> {

  override fun make(): ImageRegionDecoder =
    PdfRegionDecoder(0, fragment.fileScale, view.measuredWidth, view.measuredHeight)
}
