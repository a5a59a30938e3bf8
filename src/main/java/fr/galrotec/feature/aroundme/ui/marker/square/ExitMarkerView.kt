/*
 * Builds an exit marker as a bitmap made from a number and an optional label, shown in the icon
 * view of the inflated marker_exit layout. setData only stores the texts, and the bitmap is
 * rebuilt in setIconSize, so texts set by setData appear only after the next setIconSize call.
 */
package fr.galrotec.feature.aroundme.ui.marker.square

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.marker.AroundMeMarkerView
import fr.galrotec.feature.aroundme.ui.marker.LabelMarkerView
import fr.galrotec.library.design.AccessMarkerViewBitmapBuilder
import timber.log.Timber

class ExitMarkerView(context: Context) : LabelMarkerView(context, View.inflate(context, R.layout.marker_exit, null) as ViewGroup) {

    companion object {
        /**
         * Used for Size.NORMAL; because it differs from largeIconScale, generateBitmap drops the
         * label at this size unless forceLabel is true.
         */
        private const val normalIconScale = 0.909091f
        private const val largeIconScale = 1f
    }

    private val bitmapBuilder: AccessMarkerViewBitmapBuilder = AccessMarkerViewBitmapBuilder(context)
    private val iconView: ImageView = templateLayout.findViewById(R.id.icon)
    private var numberText: CharSequence? = null
    private var labelText: CharSequence? = null
    /**
     * Nullable, but only an explicit true forces the label; both false and null leave the choice
     * to the scale check.
     */
    private var forceLabel: Boolean? = false

    /**
     * Both anchors are read from the bitmap builder on each access, so the map anchor follows the
     * builder's current bitmap layout.
     */
    override val anchorU: Float get() = bitmapBuilder.anchorRatioX
    override val anchorV: Float get() = bitmapBuilder.anchorRatioY

    private fun generateBitmap() {
        Timber.d("generateBitmap for ${iconLayout.scaleX}")
        // the label is only drawn at large scale or when it is forced
        val bitmap = if (largeIconScale == iconLayout.scaleX || forceLabel == true) {
            bitmapBuilder.buildViewBitmap(numberText, labelText)
        } else {
            bitmapBuilder.buildViewBitmap(numberText, null)
        }
        iconView.setImageBitmap(bitmap)
    }

    fun setData(number: CharSequence, text: CharSequence?, forceLabel: Boolean) {
        numberText = number
        labelText = text
        this.forceLabel = forceLabel
    }

    override fun setIconSize(size: AroundMeMarkerView.Size) {
        val scale = when (size) {
            AroundMeMarkerView.Size.NORMAL -> normalIconScale
            AroundMeMarkerView.Size.LARGE -> largeIconScale
        }
        setIconScale(scale)
        // The bitmap is rebuilt after the scale is applied, because generateBitmap reads
        // iconLayout.scaleX to decide on the label.
        generateBitmap()
    }

}
