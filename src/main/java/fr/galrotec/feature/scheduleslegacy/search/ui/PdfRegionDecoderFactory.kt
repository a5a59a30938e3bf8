/*
 * Gives the zoomable image view a tiled region PDF decoder, sized from the host view's measured
 * width and height as read each time make() runs.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.view.View

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder

import fr.galrotec.library.core.android.utils.PdfRegionDecoder

internal class PdfRegionDecoderFactory(val view: View) : DecoderFactory<ImageRegionDecoder> {
    /**
     * Before the view is measured both dimensions are zero, so this depends on being called after
     * layout.
     */
    override fun make(): ImageRegionDecoder {
        return PdfRegionDecoder(
            0,
            1f,
            view.measuredWidth,
            view.measuredHeight
        )
    }
}
