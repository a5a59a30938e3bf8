/*
 * Supplies a PdfDecoder for whole-image loading, sized to the measured width and height of the
 * SubsamplingScaleImageView it wraps.
 */
package fr.bramero.feature.schedules.search.ui

import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import fr.bramero.library.core.android.utils.PdfDecoder

/**
 * DecoderFactory of [PdfDecoder]s.
 */
internal class PdfBitmapDecoderFactory(private val view: View) :
    DecoderFactory<ImageDecoder> {

    override fun make(): ImageDecoder {
        // The view must be a SubsamplingScaleImageView or the cast throws, and make() should run
        // after layout, because measured sizes are zero before the view is first measured.
        return PdfDecoder(
            0, 1f,
            (view as SubsamplingScaleImageView).measuredWidth,
            (view as SubsamplingScaleImageView).measuredHeight,
        )
    }
}
