/*
 * Base layout for one next-stop row. Subclasses supply text styling and the binding of departure,
 * scheduled or live times, while this class owns a staggered fade-in shared by every row type.
 */
package fr.galrotec.feature.nextstops.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.nextstops.apix.model.NextTimeUiModel

abstract class AbstractNextStopView protected constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    private val fadeDuration = 400L

    abstract fun setTextColor(@ColorInt color: Int)
    abstract fun setTextAlpha(alpha: Float)
    abstract fun bindDeparture(label: String, departureDate: String)
    abstract fun bindNextTimeScheduled(nextTimeUiModel: NextTimeUiModel)
    abstract fun bindNextStop(nextTime: NextTimeUiModel)

    /**
     * Makes the view visible at zero alpha and fades it to opaque over 400 ms. The start is
     * delayed by 200 ms per position, so position 2 starts after 400 ms and rows appear one after
     * another.
     */
    fun playFadeAnimation(position: Int) {
        visibility = VISIBLE
        alpha = 0f
        animate()
            .setStartDelay(position * 200L)
            .setDuration(fadeDuration)
            .alpha(1f)
            .start()
    }
}
