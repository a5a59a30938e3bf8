/*
 * Shows a completed micromobility ride as a bottom sheet that carries its own BottomSheetBehavior.
 * init inflates the layout, configures the behavior and looks up the child views once.
 * setContentUiModel then fills those views, and the setters wire the done and help buttons and the
 * expanded offset. getStateHeight reports the height the sheet occupies in its current state.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.Px
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityRideCompletedUiModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.maas.ui.MaasRidePriceDetailView

@StabilityInferred(parameters = 0)
class MicromobilityRideCompletedBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr),
    CoordinatorLayout.AttachedBehavior {

    /**
     * Built from the view's own attrs, so bottom-sheet attributes in the layout XML configure it;
     * CoordinatorLayout receives it through getBehavior.
     */
    private val behavior = BottomSheetBehavior<NestedScrollView>(context, attrs)

    private val startAddressView: TextView
    private val startTimeView: TextView
    private val durationView: TextView
    private val arrivalAddressView: TextView
    private val arrivalTimeView: TextView
    private val priceDetailView: MaasRidePriceDetailView
    private val doneButton: View
    private val helpButton: View

    /**
     * Returns the peek height when collapsed, otherwise the half-expanded share of the
     * sheet height including its vertical margins.
     */
    fun getStateHeight(): Int {
        if (behavior.state == STATE_COLLAPSED) return behavior.peekHeight

        // Margins count as 0 when the layout params carry no margins.
        val bottomMargin = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        val topMargin = (layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        // For example, height 1000 px with margins 20 and 30 and halfExpandedRatio 0.5 gives (1000
        // + 50) * 0.5 = 525. Every state other than collapsed, expanded included, uses this
        // formula.
        return ((height + topMargin + bottomMargin) * behavior.halfExpandedRatio).toInt()
    }

    init {
        // Passing this as root attaches the inflated layout as the scroll view's child;
        // NestedScrollView accepts only one direct child.
        val view = inflate(context, R.layout.kick_scooter_ride_completed_bottom_sheet, /* root = */ this)
        behavior.state = STATE_COLLAPSED
        // Fit-to-contents is turned off before the half-expanded state is requested, since
        // BottomSheetBehavior refuses STATE_HALF_EXPANDED while fitting to contents.
        behavior.isFitToContents = false
        behavior.state = STATE_HALF_EXPANDED
        behavior.peekHeight = context.resources.getDimensionPixelSize(R.dimen.maas_bottom_sheet_peek_height)
        clipToOutline = true

        startAddressView = view.findViewById(R.id.ride_completed_segment_start_address)
        startTimeView = view.findViewById(R.id.ride_completed_segment_start_time)
        durationView = view.findViewById(R.id.ride_completed_segment_duration)
        arrivalAddressView = view.findViewById(R.id.ride_completed_segment_arrival_address)
        arrivalTimeView = view.findViewById(R.id.ride_completed_segment_arrival_time)
        priceDetailView = view.findViewById(R.id.kick_scooter_ride_completed_price_detail)
        doneButton = view.findViewById(R.id.kick_scooter_ride_completed_btn_done)
        helpButton = view.findViewById(R.id.kick_scooter_ride_completed_btn_help)
    }

    /**
     * Through CoordinatorLayout.AttachedBehavior, CoordinatorLayout picks up this behavior when
     * the sheet is its child, with no layout_behavior attribute needed.
     */
    override fun getBehavior() = behavior

    fun setOnHelpButtonClickListener(actionHandler: (View) -> Unit) {
        helpButton.setDebouncedOnClickListener(actionHandler)
    }

    fun setExpandedOffset(@Px offset: Int) {
        behavior.expandedOffset = offset
    }

    fun setDoneButtonClickListener(actionHandler: (View) -> Unit) {
        doneButton.setDebouncedOnClickListener(actionHandler)
    }

    fun setContentUiModel(uiModel: MicromobilityRideCompletedUiModel) {
        startAddressView.text = uiModel.startAddress
        startTimeView.text = uiModel.startTime
        durationView.text = uiModel.durationAndDistance
        // The duration line is hidden rather than left blank when the model has no duration and
        // distance text.
        durationView.isVisible = uiModel.durationAndDistance != null
        arrivalAddressView.text = uiModel.destinationAddress
        arrivalTimeView.text = uiModel.endTime
        priceDetailView.bind(uiModel.priceDetail)
    }
}
