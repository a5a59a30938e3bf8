/*
 * Supplies a PdfRegionDecoder for tiled loading, sized to the measured width and height of the
 * SubsamplingScaleImageView it wraps.
 */
package fr.bramero.feature.schedules.search.ui

import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import fr.bramero.library.core.android.utils.PdfRegionDecoder

/**
 * DecoderFactory of [PdfRegionDecoder]s.
 */
internal class PdfRegionDecoderFactory(private val view: View) :
    DecoderFactory<ImageRegionDecoder> {

    override fun make(): ImageRegionDecoder {
        // As in the bitmap factory, a view of another type makes the cast throw, and calling this
        // before the first measure passes zero for both sizes.
        return PdfRegionDecoder(
            0, 1f,
            (view as SubsamplingScaleImageView).measuredWidth,
            (view as SubsamplingScaleImageView).measuredHeight,
        )
    }
}
