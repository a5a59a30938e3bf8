/*
 * A bottom sheet that shows a micromobility ride in progress. It inflates its layout, builds its
 * own BottomSheetBehavior, which the enclosing CoordinatorLayout picks up through getBehavior, and
 * caches the child views once. Callers switch between showLoading, which shows only the two
 * skeleton animations, and setContentUiModel, which hides them and fills the texts. The timer text
 * and the three button handlers are set separately, and getStateHeight reports how much height the
 * sheet takes for its current behavior state.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityRideInProgressUiModel
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.space

internal class MicromobilityRideInProgressBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle), CoordinatorLayout.AttachedBehavior {

    private val sheetBehavior: BottomSheetBehavior<NestedScrollView>

    private val contentLayout: ConstraintLayout
    private val skeletonLeft: LottieAnimationView
    private val skeletonRight: LottieAnimationView
    private val timer: TextView
    private val destinationAddress: TextView
    private val durationAndDistance: TextView
    private val parkingAddress: TextView
    private val cardInfo: TextView
    private val price: TextView
    private val promotion: TextView
    private val finishButton: View
    private val safetyInstructionsButton: View
    private val helpButton: View

    init {
        inflate(context, R.layout.kick_scooter_ride_in_progress_bottom_sheet, this)

        // The behavior is built from the view's own attributes, so behavior settings declared in
        // XML on this view are applied.
        sheetBehavior = BottomSheetBehavior(context, attrs)
        with(sheetBehavior) {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // isFitToContents is cleared before half-expanded is requested, because with
            // fit-to-contents the behavior has no separate half-expanded position.
            isFitToContents = false
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            peekHeight = resources.getDimensionPixelSize(R.dimen.maas_bottom_sheet_peek_height)
        }
        // Children are clipped to the view's outline, so content drawn near the edges stays within
        // the background shape.
        clipToOutline = true

        contentLayout = findViewById(R.id.kick_scooter_ride_content_layout)
        skeletonLeft = findViewById(R.id.kick_scooter_ride_skeleton_left)
        skeletonRight = findViewById(R.id.kick_scooter_ride_skeleton_right)
        timer = findViewById(R.id.kick_scooter_ride_timer)
        destinationAddress = findViewById(R.id.kick_scooter_ride_destination_address)
        durationAndDistance = findViewById(R.id.kick_scooter_ride_duration_distance)
        parkingAddress = findViewById(R.id.kick_scooter_ride_destination_parking_address)
        cardInfo = findViewById(R.id.kick_scooter_ride_card_info)
        price = findViewById(R.id.kick_scooter_ride_price)
        promotion = findViewById(R.id.kick_scooter_ride_promotion)
        finishButton = findViewById(R.id.kick_scooter_ride_btn_finish)
        safetyInstructionsButton = findViewById(R.id.kick_scooter_ride_btn_instructions)
        helpButton = findViewById(R.id.kick_scooter_ride_btn_help)
    }

    override fun getBehavior(): BottomSheetBehavior<NestedScrollView> = sheetBehavior

    /**
     * When collapsed this returns the peek height. In any other state it takes the height plus the
     * top and bottom margins, when the params carry margins, times halfExpandedRatio. For example,
     * height 1000, margins 20 and 30 and ratio 0.5 give (1000 + 20 + 30) * 0.5 = 525.
     */
    fun getStateHeight(): Int =
        if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) sheetBehavior.peekHeight else
            (((height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)) * sheetBehavior.halfExpandedRatio).toInt()

    fun setContentUiModel(uiModel: MicromobilityRideInProgressUiModel.Content) {
        // This undoes showLoading: every child except the two skeletons becomes visible again
        // before the single fields below are hidden as needed.
        contentLayout.children.forEach { view ->
            view.visibility =
                if (view == skeletonLeft || view == skeletonRight) View.GONE else View.VISIBLE
        }

        // A null destination hides all three destination lines, and each line is also hidden on
        // its own when its value is null.
        destinationAddress.visibility =
            if (uiModel.destination?.address != null) View.VISIBLE else View.GONE
        destinationAddress.text = uiModel.destination?.address

        durationAndDistance.visibility =
            if (uiModel.destination?.durationAndDistance != null) View.VISIBLE else View.GONE
        durationAndDistance.text = uiModel.destination?.durationAndDistance

        parkingAddress.visibility =
            if (uiModel.destination?.parkingAddress != null) View.VISIBLE else View.GONE
        parkingAddress.text = uiModel.destination?.parkingAddress

        // The card line is built as the icon, then a fixed pixel gap, then the card number, and is
        // frozen into an immutable SpannedString.
        val cardInfoBuilder = SpannableStringBuilder()
        cardInfoBuilder.icon(context, uiModel.payment.cardIcon)
        cardInfoBuilder.space(
            resources
                .getDimensionPixelSize(R.dimen.maas_credit_card_drawable_padding)
        )
        cardInfoBuilder.append(uiModel.payment.cardNumber)
        cardInfo.text = SpannedString(cardInfoBuilder)
        // An empty card number hides the whole line even though the icon was already added.
        cardInfo.visibility =
            if (uiModel.payment.cardNumber.isNotEmpty()) View.VISIBLE else View.GONE

        price.text = uiModel.payment.price

        // INVISIBLE rather than GONE keeps the promotion's space, so the layout does not shift
        // when a promotion appears or disappears.
        promotion.visibility = if (uiModel.payment.promotion.isNullOrBlank())
            View.INVISIBLE
        else
            View.VISIBLE
        promotion.text = uiModel.payment.promotion
    }

    fun setExpandedOffset(@Px offset: Int) {
        // expandedOffset is the distance in pixels from the top of the parent at which the
        // expanded sheet stops.
        sheetBehavior.expandedOffset = offset
    }

    /**
     * Each button handler goes through the design library's debounced click listener.
     */
    fun setOnFinishRideClickListener(actionHandler: (View) -> Unit) =
        finishButton.setDebouncedOnClickListener(actionHandler)

    fun setOnHelpClickListener(actionHandler: (View) -> Unit) =
        helpButton.setDebouncedOnClickListener(actionHandler)

    fun setOnSafetyInstructionsClickListener(actionHandler: (View) -> Unit) =
        safetyInstructionsButton.setDebouncedOnClickListener(actionHandler)

    fun setTimer(label: CharSequence) {
        timer.text = label
    }

    fun showLoading() {
        // Content children become INVISIBLE rather than GONE, so they keep their space and the
        // sheet keeps its size while the skeletons play.
        contentLayout.children.forEach { view ->
            view.visibility =
                if (view == skeletonLeft || view == skeletonRight) View.VISIBLE else View.INVISIBLE
        }
    }
}
