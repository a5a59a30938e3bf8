/*
 * Extends the station page with current and opposite direction labels and a switch icon. Each
 * label is hidden when its direction is empty. The switch is shown only when both labels are
 * visible, and this check runs again after directions and after next stops are bound.
 */
package fr.galrotec.feature.nextstops.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.viewmodel.StopPointPageData

class NextStopsWithDirectionsStationPageView
constructor(context: Context, attrs: AttributeSet)
    : AbstractNextStopsStationPageView(context, attrs) {

    private var currentDirectionView: TextView? = null
    private var oppositeDirectionView: TextView? = null

    // Public so owners can attach listeners. It stays null until onFinishInflate.
    var directionsSwitchView: ImageView? = null

    // Visibility and text are set together, so an empty direction hides the label and keeps its
    // previous text.
    private fun bindDirection(textView: TextView, direction: StopPointPageData.Direction) {
        textView.visibility = if (direction.isEmpty()) View.GONE else View.VISIBLE
        if (!direction.isEmpty()) {
            textView.text = direction.name
        }
    }

    // The switch only makes sense with two directions to toggle, so it needs both labels visible.
    private fun updateSwitchVisibility() {
        directionsSwitchView?.visibility =
            if (currentDirectionView?.visibility == View.VISIBLE && oppositeDirectionView?.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun bindDirections(current: StopPointPageData.Direction, opposite: StopPointPageData.Direction) {
        currentDirectionView?.let { bindDirection(it, current) }
        oppositeDirectionView?.let { bindDirection(it, opposite) }

        updateSwitchVisibility()
    }

    // The base onFinishInflate must run first so that the inherited view fields exist too.
    override fun onFinishInflate() {
        super.onFinishInflate()

        currentDirectionView = findViewById(R.id.current_direction_name)
        oppositeDirectionView = findViewById(R.id.opposite_direction_name)
        directionsSwitchView = findViewById(R.id.directions_switch)
    }

    // Re-checks the switch after every next-stops bind, error included.
    override fun onNextStopsBound() {
        updateSwitchVisibility()
    }

}
