/*
 * Shows the details of a finished ride in a bottom sheet. It inflates its layout into this
 * NestedScrollView, looks up each child view once in init, and exposes setters that fill those
 * views from a RideCompletedDataUiModel and forward click handlers. Because it implements
 * CoordinatorLayout.AttachedBehavior, a parent CoordinatorLayout gets its dragging, snapping and
 * offsets from the BottomSheetBehavior returned by getBehavior. Callers bind data with setRideData
 * and can move the fully expanded position with setExpandedOffset.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideCompletedUiModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.maas.ui.MaasRidePriceDetailView

class VehicleForHireRideCompletedBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    /**
     * Turning isFitToContents off makes half-expanded a separate resting state. The sheet starts
     * there and can collapse down to the peek height dimension.
     */
    private val bottomSheetBehavior = BottomSheetBehavior<NestedScrollView>(context, attrs).apply {
        isFitToContents = false
        state = BottomSheetBehavior.STATE_HALF_EXPANDED
        peekHeight = resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height)
    }

    private val contentLayout: ConstraintLayout
    private val statusText: TextView
    private val priceDetailView: MaasRidePriceDetailView
    private val doneButton: LoadableButton
    private val helpButton: LoadableButton

    private val startAddressText: TextView
    private val startTimeText: TextView

    private val arrivalAddressText: TextView
    private val arrivalTimeText: TextView

    private val durationText: TextView

    /**
     * Holds a copy of contentLayout's constraints as they were inflated.
     */
    private val constraintSet = ConstraintSet()

    init {
        // Inflating attaches the layout to this view, so every findViewById below must come after
        // it. isFillViewport stretches shorter content to the sheet's height.
        inflate(context, R.layout.vehicle_for_hire_ride_completed_bottom_sheet, this)
        isFillViewport = true

        contentLayout = findViewById(R.id.ride_completed_content_layout)
        statusText = findViewById(R.id.ride_completed_status)
        priceDetailView = findViewById(R.id.ride_completed_price_detail)
        doneButton = findViewById(R.id.ride_completed_btn_done)
        helpButton = findViewById(R.id.ride_completed_btn_help)

        startAddressText = findViewById(R.id.ride_completed_segment_start_address)
        startTimeText = findViewById(R.id.ride_completed_segment_start_time)

        arrivalAddressText = findViewById(R.id.ride_completed_segment_arrival_address)
        arrivalTimeText = findViewById(R.id.ride_completed_segment_arrival_time)

        durationText = findViewById(R.id.ride_completed_segment_duration)

        // Cloning needs contentLayout to be assigned first, so it runs at the end of init.
        constraintSet.apply {
            clone(contentLayout)
        }
    }

    /**
     * The parent CoordinatorLayout calls this. Returning the same instance every time keeps the
     * state and offsets configured here.
     */
    override fun getBehavior(): BottomSheetBehavior<NestedScrollView> {
        return bottomSheetBehavior
    }

    fun setDoneButtonClickListener(onClick: (View) -> Unit) {
        doneButton.setDebouncedOnClickListener(onClick)
    }

    /**
     * Sets the gap, in pixels, between the sheet's top and the parent's top when fully expanded.
     * It only takes effect because isFitToContents is false.
     */
    fun setExpandedOffset(@Px yPosition: Int) {
        bottomSheetBehavior.expandedOffset = yPosition
    }

    fun setOnHelpButtonClickListener(onClick: (View) -> Unit) {
        helpButton.setDebouncedOnClickListener(onClick)
    }

    /**
     * Copies each string straight into its TextView. The single durationDistance string goes into
     * durationText, and price rendering is left to MaasRidePriceDetailView.bind.
     */
    fun setRideData(rideData: RideCompletedUiModel.RideCompletedDataUiModel) {
        startAddressText.text = rideData.pickUpAddress
        arrivalAddressText.text = rideData.destinationAddress
        startTimeText.text = rideData.pickUpTime
        arrivalTimeText.text = rideData.destinationTime
        durationText.text = rideData.durationDistance
        priceDetailView.bind(rideData.priceDetail)
    }
}
