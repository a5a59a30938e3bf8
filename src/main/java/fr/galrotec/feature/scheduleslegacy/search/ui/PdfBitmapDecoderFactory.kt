/*
 * Gives the zoomable image view a full-image PDF decoder, sized from the host view's measured
 * width and height as read on each make() call.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.view.View

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder

import fr.galrotec.library.core.android.utils.PdfDecoder

internal class PdfBitmapDecoderFactory(val view: View) : DecoderFactory<ImageDecoder> {
    /**
     * Measured size is zero until the view has been measured, so make is only useful after layout.
     */
    override fun make(): ImageDecoder {
        return PdfDecoder(
            0,
            1f,
            view.measuredWidth,
            view.measuredHeight
        )
    }
}
