/*
 * A bottom sheet view that creates its own BottomSheetBehavior and hands it to the parent
 * CoordinatorLayout through getBehavior. Init inflates the layout, binds the header views, starts
 * the sheet half expanded and refreshes back-action visibility on every state change. The peek
 * height is set once, before the first draw, from the measured header heights. Callers read the
 * sheet state through the getters and fill the header through the setters.
 */
package fr.galrotec.feature.schedules.zone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw

import com.google.android.material.bottomsheet.BottomSheetBehavior

import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.zone.ui.model.SchedulesAreaHeaderUiModel
import fr.galrotec.library.design.bottomsheet.updateBackActionVisibility
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

internal class SchedulesZoneBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    internal val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    private val actionBar: ActionBarWidget
    private val actionBarSubtitleView: TextView
    private val actionBarUnderline: View

    init {
        // The layout must be inflated before the findViewById calls below, which search this
        // view's new children.
        inflate(context, R.layout.schedules_zone_bottom_sheet, this)

        actionBar = findViewById(R.id.sched_zone_app_bar)
        actionBar.setTitleGoneMarginStart(24.dpToPx)

        actionBarSubtitleView = findViewById(R.id.sched_zone_app_bar_subtitle)

        actionBarUnderline = findViewById(R.id.sched_zone_app_bar_underline)

        // The favorite action is hidden in this sheet.
        findViewById<View>(R.id.sched_transit_app_bar_favorite).visibility = GONE

        // Passing the same attrs lets behavior attributes declared on this view in XML apply to
        // this instance.
        bottomSheetBehavior = BottomSheetBehavior<ConstraintLayout>(context, attrs)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                updateBackActionVisibility()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Heights are zero until layout, so peekHeight is read just before the first draw and is
        // not recomputed afterwards.
        doOnPreDraw {
            bottomSheetBehavior.peekHeight = peekHeight
        }
    }

    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> =
        bottomSheetBehavior

    /**
     * For example, a 168 px action bar with a 3 px underline gives a 165 px peek.
     */
    internal val peekHeight: Int
        get() = actionBar.height - actionBarUnderline.height

    /**
     * Height of the bottom sheet for its current state:
     * - collapsed state: only the header is visible, so this returns the peek height
     * - any other state: the height of the view plus its top and bottom margins, scaled by
     *  [BottomSheetBehavior.getHalfExpandedRatio].
     */
    val stateHeight: Int
        get() = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            // In any other state, height 1000, margins 20 and 30 and ratio 0.5 give 525; margins
            // count as 0 when the layout params are not margin params.
            peekHeight
        } else {
            ((height + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)) *
                    bottomSheetBehavior.halfExpandedRatio).toInt()
        }

    val isDragging: Boolean
        get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_DRAGGING

    val isSettling: Boolean
        get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING

    fun setActionBarSubtitle(value: CharSequence) {
        actionBarSubtitleView.text = value
    }

    fun setActionBarTitle(value: SchedulesAreaHeaderUiModel) {
        actionBar.title = value.title
        actionBar.contentDescription = value.contentDescription
    }

    fun setOnActionBarBackAction(actionHandler: (() -> Unit)?) {
        actionBar.setBackAction(actionHandler)
    }

    /**
     * The callback registered in init also calls this on each state change.
     */
    fun updateBackActionVisibility() {
        bottomSheetBehavior.updateBackActionVisibility(actionBar)
    }
}
