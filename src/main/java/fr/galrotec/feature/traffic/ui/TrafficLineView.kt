/*
 * Builds a square line tile with a main icon and a status sub-icon over a tinted, bordered
 * background with a ripple foreground. bindStatus changes the sub-icon, border drawable and tint
 * to match a TrafficSituation. Both constructors run the same setup.
 */
package fr.galrotec.feature.traffic.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.model.TrafficSituation
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.tintBackground

class TrafficLineView : ConstraintLayout {

    private val icon: ImageView
    private val subIcon: ImageView

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.widget_traffic_line, this)
        setBackgroundResource(R.drawable.bg_traffic_line_border)
        tintBackground(R.color.ratp_alert_grey)
        // The ripple sits in the foreground, so setting a new background in bindStatus does not
        // remove the touch feedback.
        foreground = getContext().getDrawableCompat(R.drawable.ripple_rounded_2dp)
        icon = findViewById(R.id.line_icon)
        subIcon = findViewById(R.id.line_sub_icon)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.widget_traffic_line, this)
        setBackgroundResource(R.drawable.bg_traffic_line_border)
        tintBackground(R.color.ratp_alert_grey)
        foreground = getContext().getDrawableCompat(R.drawable.ripple_rounded_2dp)
        icon = findViewById(R.id.line_icon)
        subIcon = findViewById(R.id.line_sub_icon)
    }

    fun bindStatus(status: TrafficSituation) {
        // A null status icon clears the sub-icon, so an icon from an earlier status does not stay
        // on screen.
        if (status.statusIconRes != null) {
            subIcon.setImageResource(status.statusIconRes)
        } else {
            subIcon.setImageDrawable(null)
        }
        // Sets the border drawable before applying the tint, so the tint is applied to the new
        // background.
        setBackgroundResource(status.backgroundBorder)
        tintBackground(status.statusColorRes)
    }

    /**
     * Accessibility services announce the tile as a button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }

    fun setIcon(icon: Drawable) {
        this.icon.setImageDrawable(icon)
    }
}
