/*
 * A bottom-sheet scroll view that shows a vehicle-for-hire ride in progress: status, waiting time,
 * pick-up and destination, vehicle plate, driver and payment. It gives the enclosing
 * CoordinatorLayout its own BottomSheetBehavior, which starts half expanded. Callers push each new
 * state through setRideData. That call first rearranges the layout constraints for the ride status
 * and then fills the views from the model. The constraint set captured at construction is the
 * baseline restored for every other status, and lastStatus only marks whether an earlier update
 * happened, so that later layout changes can animate.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideInProgressUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.ui.widget.LoadableButton

/**
 * Implements CoordinatorLayout.AttachedBehavior, so the coordinator takes the sheet behavior from
 * getBehavior() instead of needing it declared in the layout XML.
 */
class VehicleForHireRideInProgressBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    /**
     * Built from the same attrs as the view, so bottom-sheet attributes written on this view in
     * XML are read by the behavior.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>
    /**
     * One builder serves both contact buttons; each click passes it the phone number, the action
     * and a context.
     */
    private val contactDriverDialogBuilder = ContactDriverDialogBuilder()

    // Layout constraints as inflated, restored for every status other than RIDE_IN_PROGRESS
    private val defaultConstraintSet = ConstraintSet()

    private val contentLayout: ConstraintLayout
    private val statusText: TextView
    private val waitingTimeText: TextView
    private val waitingTimeIcon: ImageView

    private val pickUpAddressText: TextView
    private val infoMessageText: TextView
    private val infoGroup: Group
    private val plateColorView: View
    private val plateNumberText: TextView
    private val vehicleInfoText: TextView

    private val callDriverButton: View
    private val messageDriverButton: View
    private val driverAvatarView: ImageView
    private val driverNameText: TextView
    private val driverVehicleGroup: Group

    private val destinationTimeText: TextView
    private val destinationAddressText: TextView
    private val durationDistanceText: TextView
    private val cardInfoText: TextView
    private val totalPriceText: TextView
    private val promotionText: TextView

    private val cancelButton: LoadableButton
    private val helpButton: LoadableButton

    /**
     * Only its isInitialized state is read, to tell the first setRideData call from later ones.
     */
    private lateinit var lastStatus: RideStatusUiModel

    init {
        // Attaches the layout to this view; every findViewById below depends on it having run
        // first.
        inflate(context, R.layout.vehicle_for_hire_ride_in_progress_bottom_sheet, this)

        bottomSheetBehavior = BottomSheetBehavior(context, attrs)
        // Turning fit-to-contents off is what lets the behavior use the half-expanded state set on
        // the next line.
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.state = STATE_HALF_EXPANDED
        bottomSheetBehavior.peekHeight = resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height)
        // Stretches the scroll content to at least the sheet's height when it is shorter.
        isFillViewport = true

        contentLayout = findViewById(R.id.ride_content_layout)

        statusText = findViewById(R.id.ride_status)
        waitingTimeText = findViewById(R.id.ride_waiting_time)
        waitingTimeIcon = findViewById(R.id.ride_waiting_time_icon)

        pickUpAddressText = findViewById(R.id.ride_pick_up_address)
        infoMessageText = findViewById(R.id.ride_info_message)
        infoGroup = findViewById(R.id.ride_info_group)
        plateColorView = findViewById(R.id.ride_plate_color)
        plateNumberText = findViewById(R.id.ride_plate_number)
        vehicleInfoText = findViewById(R.id.ride_vehicle_info)

        callDriverButton = findViewById(R.id.ride_btn_call_driver)
        messageDriverButton = findViewById(R.id.ride_btn_message_driver)
        driverAvatarView = findViewById(R.id.ride_driver_avatar)
        driverNameText = findViewById(R.id.ride_driver_name)

        destinationTimeText = findViewById(R.id.ride_destination_time)
        destinationAddressText = findViewById(R.id.ride_destination_address)
        durationDistanceText = findViewById(R.id.ride_duration_distance)
        cardInfoText = findViewById(R.id.ride_card_info)
        totalPriceText = findViewById(R.id.ride_total_price)
        promotionText = findViewById(R.id.ride_promotion)

        cancelButton = findViewById(R.id.ride_btn_cancel)
        helpButton = findViewById(R.id.ride_btn_help)

        driverVehicleGroup = findViewById(R.id.ride_driver_vehicle_group)

        // Cloned once, right after the views are found and before any setRideData call, so the
        // RIDE_IN_PROGRESS changes later applied to contentLayout never alter this baseline.
        defaultConstraintSet.clone(contentLayout)

        TooltipCompat.setTooltipText(callDriverButton, getString(R.string.maas_vfh_ride_in_progress_tooltip_call_driver))
        TooltipCompat.setTooltipText(messageDriverButton, getString(R.string.maas_vfh_ride_in_progress_tooltip_message_driver))
    }

    // region Bottom Sheet Behavior

    override fun getBehavior(): BottomSheetBehavior<NestedScrollView> {
        return bottomSheetBehavior
    }

    /**
     * Pixel distance from the top of the parent at which the fully expanded sheet stops.
     */
    fun setExpandedOffset(@Px yPosition: Int) {
        bottomSheetBehavior.expandedOffset = yPosition
    }

    // endregion Bottom Sheet Behavior

    fun setOnCancelButtonClickListener(onClick: (View) -> Unit) {
        cancelButton.setDebouncedOnClickListener(onClick)
    }

    fun setOnHelpButtonClickListener(onClick: (View) -> Unit) {
        helpButton.setDebouncedOnClickListener(onClick)
    }

    fun setRideData(uiModel: RideInProgressUiModel.Content) {
        // False on the first call, so the initial layout is applied without a transition and later
        // ones are animated.
        val shouldAnimateLayoutChanges = ::lastStatus.isInitialized
        // The layout is switched before the texts are set, and the new status is recorded only
        // after the switch.
        updateLayoutForStatus(uiModel.ride.status, shouldAnimateLayoutChanges)
        lastStatus = uiModel.ride.status

        statusText.text = uiModel.ride.statusText

        // A null waiting time hides both its text and its icon. Otherwise the icon is set again on
        // every update, and an animated icon is restarted.
        val hasWaitingTime = uiModel.ride.waitingTime != null
        waitingTimeText.visibility = if (hasWaitingTime) VISIBLE else GONE
        waitingTimeIcon.visibility = if (hasWaitingTime) VISIBLE else GONE
        if (hasWaitingTime) {
            waitingTimeText.text = uiModel.ride.waitingTime
            waitingTimeIcon.setImageResource(uiModel.ride.waitingTimeIcon)

            val waitingTimeIconDrawable = waitingTimeIcon.drawable
            // Only AnimatedVectorDrawable icons are started; any other drawable is shown static.
            if (waitingTimeIconDrawable is AnimatedVectorDrawable) {
                waitingTimeIconDrawable.start()
            }
        }

        infoMessageText.text = uiModel.ride.infoMessage
        // Visibility follows displayWaitingMessage, not whether infoMessage is empty, and the text
        // is set either way.
        infoGroup.visibility = if (uiModel.ride.displayWaitingMessage) VISIBLE else GONE

        pickUpAddressText.text = uiModel.ride.pickUpAddress

        // plateColor is a color resource id; it is resolved as a ColorStateList so it can tint the
        // plate background.
        val plateColor = context.getColorStateList(uiModel.vehicle.plateColor)
        plateColorView.backgroundTintList = plateColor
        plateNumberText.text = uiModel.vehicle.plateNumber
        plateNumberText.contentDescription = getString(
            R.string.maas_vfh_ride_in_progress_accessibility_plate_number,
            uiModel.vehicle.plateNumber
        )
        vehicleInfoText.text = uiModel.vehicle.modelInfo

        // Crops the avatar to a circle and shows the placeholder image until the URL has loaded.
        val avatarOptions = RequestOptions()
            .circleCrop()
            .placeholder(R.drawable.img_avatar_placeholder)

        Glide.with(context)
            .load(uiModel.driver.avatarUrl)
            .apply(avatarOptions)
            .into(driverAvatarView)

        driverNameText.text = uiModel.driver.name
        // The driver/vehicle group is shown only when both driver data and vehicle data are
        // present.
        driverVehicleGroup.visibility =
            if (uiModel.driver.hasDriverData && uiModel.vehicle.hasVehicleData) VISIBLE else GONE

        val driverPhone = uiModel.driver.phoneNumber
        // An empty phone number hides both contact buttons, but their listeners below are still
        // replaced.
        callDriverButton.visibility = if (driverPhone.isNotEmpty()) VISIBLE else GONE
        messageDriverButton.visibility = if (driverPhone.isNotEmpty()) VISIBLE else GONE

        // The listener is set again on each update, so it captures the latest driverPhone; the
        // dialog is built with the DIAL action.
        callDriverButton.setDebouncedOnClickListener {
            context?.let {
                contactDriverDialogBuilder
                    .newBuilder(driverPhone, ContactDriverDialogBuilder.PhoneAction.DIAL, it)
                    .show()
            }
        }

        // Same as the call button, but the dialog is built with the SMS action.
        messageDriverButton.setDebouncedOnClickListener {
            context?.let {
                contactDriverDialogBuilder
                    .newBuilder(driverPhone, ContactDriverDialogBuilder.PhoneAction.SMS, it)
                    .show()
            }
        }

        destinationTimeText.text = uiModel.ride.destinationTime
        destinationAddressText.text = uiModel.ride.destinationAddress

        durationDistanceText.text = uiModel.ride.durationDistance

        // The card line is built as the card icon, then a fixed-width pixel space, then the card
        // number. It is copied into an immutable SpannedString before display.
        val cardIcon = uiModel.payment.cardIcon
        val cardSpannableBuilder = SpannableStringBuilder()
        cardSpannableBuilder.icon(context, cardIcon)
        cardSpannableBuilder.space(resources.getDimensionPixelSize(R.dimen.maas_credit_card_drawable_padding))
        cardSpannableBuilder.append(uiModel.payment.cardNumber)

        cardInfoText.text = SpannedString(cardSpannableBuilder)
        // The card line is built even when the number is empty; it is simply hidden in that case.
        cardInfoText.visibility = if (uiModel.payment.cardNumber.isNotEmpty()) VISIBLE else GONE

        totalPriceText.text = uiModel.payment.price

        // Visibility depends only on isPromoAvailable; the promotion text is assigned regardless.
        promotionText.visibility = if (uiModel.payment.isPromoAvailable) VISIBLE else GONE
        promotionText.text = uiModel.payment.promotion
    }

    /**
     * RIDE_IN_PROGRESS gets a derived constraint set, and every other status gets the inflated
     * baseline back.
     */
    private fun updateLayoutForStatus(status: RideStatusUiModel, shouldAnimateLayoutChanges: Boolean) {
        when (status) {
            RideStatusUiModel.RIDE_IN_PROGRESS -> {
                // Cloned from the current layout, not from the baseline. The destination address
                // is anchored under the pick-up address, which is then set GONE, so the
                // destination moves up into its place.
                val rideInProgressConstraintSet = ConstraintSet()
                rideInProgressConstraintSet.clone(contentLayout)
                rideInProgressConstraintSet.connect(destinationAddressText.id, TOP, pickUpAddressText.id, BOTTOM)
                // The destination divider is anchored under the driver divider before being
                // hidden, and the status divider moves below the duration/distance text.
                rideInProgressConstraintSet.connect(R.id.ride_destination_divider, TOP, R.id.ride_driver_divider, BOTTOM)
                rideInProgressConstraintSet.connect(R.id.ride_status_divider, TOP, durationDistanceText.id, BOTTOM)
                rideInProgressConstraintSet.setVisibility(R.id.ride_destination_divider, GONE)
                rideInProgressConstraintSet.setVisibility(pickUpAddressText.id, GONE)
                rideInProgressConstraintSet.setVisibility(cancelButton.id, GONE)
                rideInProgressConstraintSet.setVisibility(destinationTimeText.id, GONE)
                // In this branch the set is applied directly, with no delayed transition.
                rideInProgressConstraintSet.applyTo(contentLayout)
            }

            else -> {
                if (shouldAnimateLayoutChanges) {
                    // Animates the constraint and visibility changes applied by the next line; it
                    // is skipped on the very first update.
                    TransitionManager.beginDelayedTransition(contentLayout)
                }
                // Restores the constraints and visibilities the layout had when inflated, undoing
                // any RIDE_IN_PROGRESS changes.
                defaultConstraintSet.applyTo(contentLayout)
            }
        }
    }
}
