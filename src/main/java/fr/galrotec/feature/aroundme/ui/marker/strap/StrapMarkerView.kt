package fr.galrotec.feature.aroundme.ui.marker.strap

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.marker.Dot
import fr.galrotec.feature.aroundme.ui.marker.LabelMarkerView
import fr.galrotec.library.design.extension.tintDrawable

abstract class StrapMarkerView(context: Context, iconLayout: ViewGroup) : LabelMarkerView(context, iconLayout) {

    /**
     * An icon given only as a resource is tinted black.
     */
    override fun addIcon(@DrawableRes resId: Int) {
        addIcon(Dot(resId, Color.BLACK))
    }

    /**
     * Add an icon to the marker layout.
     *
     * @param dot the [Dot] icon to be added
     */
    fun addIcon(dot: Dot) {
        val iconView = ImageView(context)

        iconView.setImageResource(dot.dot)
        val drawable = iconView.drawable
        drawable.tintDrawable(dot.color)

        // Each icon is square at the large pin dot size, whatever the marker size, and is
        // appended, so repeated calls stack icons.
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.aroundme_large_pin_dot_size)
        iconLayout.addView(iconView, ViewGroup.LayoutParams(iconSize, iconSize))
    }

    /**
     * Reset the icons of the marker and add the given icon
     *
     * @param dot an icon to be added
     */
    fun setIcon(dot: Dot) {
        // Clearing first leaves exactly one icon in the layout.
        iconLayout.removeAllViews()
        addIcon(dot)
    }
}
