package fr.galrotec.feature.aroundme.ui.marker.square

import android.content.Context
import android.view.View
import android.view.ViewGroup
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.marker.AroundMeMarkerView
import fr.galrotec.feature.aroundme.ui.marker.LabelMarkerView

/**
 * A marker whose look does not change with size; only setIconSize is overridden.
 */
class SquareMarkerView(context: Context) : LabelMarkerView(context, View.inflate(context, R.layout.marker_square, null) as ViewGroup) {

    /**
     * Every call resets the scale to 1, whatever size is passed.
     */
    override fun setIconSize(size: AroundMeMarkerView.Size) {
        // we use the same size for both modes in the square view
        setIconScale(1f)
    }
}
