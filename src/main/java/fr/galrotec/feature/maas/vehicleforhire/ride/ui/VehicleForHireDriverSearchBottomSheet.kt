/*
 * A bottom sheet that shows the progress of a driver search in one of three display states:
 * searching, driver found, or no drivers available. The constructor inflates the layout into this
 * view, builds the sheet behavior and caches the child views. Each state setter writes the same
 * seven views (progress bar, three buttons, title, message, image), so the setters can be called
 * in any order. Button clicks reach callers through the listener setters.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.progressindicator.LinearProgressIndicator
import fr.galrotec.feature.maas.R
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.LoadableButton

/**
 * Implementing AttachedBehavior lets a parent CoordinatorLayout take the behavior from
 * getBehavior, so the layout XML needs no layout_behavior attribute.
 */
class VehicleForHireDriverSearchBottomSheet : ConstraintLayout, CoordinatorLayout.AttachedBehavior {

    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * These views are nullable because findViewById returns null for an id the layout lacks; every
     * use goes through ?., so a missing view is skipped.
     */
    private val progressIndicator: LinearProgressIndicator?
    private val titleView: TextView?
    private val messageView: TextView?
    private val imageView: ImageView?
    private val cancelButton: LoadableButton?
    private val retryButton: LoadableButton?
    private val abortButton: LoadableButton?

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Passing this as root adds the inflated views as children, which must happen before the
        // findViewById calls below.
        inflate(context, R.layout.vehicle_for_hire_driver_search_bottom_sheet, this)

        // Built from this view's own attrs, so bottom sheet attributes set on it in XML configure
        // the behavior; it then starts collapsed and cannot be hidden.
        bottomSheetBehavior = BottomSheetBehavior(context, attrs)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.isHideable = false


        // Clips children to this view's outline, such as a rounded background shape.
        clipToOutline = true

        progressIndicator = findViewById(R.id.vfh_driver_search_progress_indicator)
        titleView = findViewById(R.id.vfh_driver_search_title)
        messageView = findViewById(R.id.vfh_driver_search_message)
        imageView = findViewById(R.id.vfh_driver_search_image)
        cancelButton = findViewById(R.id.vfh_driver_search_btn_cancel)
        retryButton = findViewById(R.id.vfh_driver_search_btn_retry)
        abortButton = findViewById(R.id.vfh_driver_search_btn_abort)
    }

    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> = bottomSheetBehavior


    fun setSearchingDriver() {
        progressIndicator?.isVisible = true
        cancelButton?.isVisible = true

        retryButton?.isVisible = false
        abortButton?.isVisible = false

        titleView?.setText(R.string.maas_vfh_driver_search_title)
        messageView?.setText(R.string.maas_vfh_driver_search_message)
        imageView?.setImageResource(R.drawable.img_searching_driver)
    }

    /**
     * Same controls as the searching state; only the title, message and image change.
     */
    fun setDriverFound() {
        progressIndicator?.isVisible = true
        cancelButton?.isVisible = true

        retryButton?.isVisible = false
        abortButton?.isVisible = false

        titleView?.setText(R.string.maas_vfh_driver_found_title)
        messageView?.setText(R.string.maas_vfh_driver_found_message)
        imageView?.setImageResource(R.drawable.img_driver_found)
    }

    /**
     * Swaps the cancel button for retry and abort, and stops showing progress.
     */
    fun setNoDriversFound() {
        progressIndicator?.isVisible = false
        cancelButton?.isVisible = false

        retryButton?.isVisible = true
        abortButton?.isVisible = true

        titleView?.setText(R.string.maas_vfh_all_drivers_busy_title)
        messageView?.setText(R.string.maas_vfh_all_drivers_busy_message)
        imageView?.setImageResource(R.drawable.img_no_drivers)
    }

    /**
     * If the layout has no abort button, the callback is never registered.
     */
    fun setOnAbortButtonClickListener(onClick: (View) -> Unit) {
        abortButton?.setDebouncedOnClickListener(onClick)
    }

    fun setOnCancelButtonClickListener(onClick: (View) -> Unit) {
        cancelButton?.setDebouncedOnClickListener(onClick)
    }

    fun setOnRetryButtonClickListener(onClick: (View) -> Unit) {
        retryButton?.setDebouncedOnClickListener(onClick)
    }

}
