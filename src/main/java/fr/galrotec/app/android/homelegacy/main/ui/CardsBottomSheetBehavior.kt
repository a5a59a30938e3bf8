/*
 * Changes bottom sheet dragging so that touches above the bottom edge of the up_bar_layout bar are
 * never taken by the sheet. A horizontal nested scroll that starts while the sheet is not expanded
 * switches interception on. headerBottom is refreshed on each layout pass and read by both touch
 * methods. scrollIntercepted is set in onStartNestedScroll and cleared only on ACTION_CANCEL.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import fr.galrotec.app.android.R
import fr.galrotec.library.design.ui.behavior.CustomBottomSheetBehavior
import fr.galrotec.library.design.ui.widget.actionbar.WaterfallBarLayout

class CardsBottomSheetBehavior(
    val context: Context,
    attrs: AttributeSet?,
) : CustomBottomSheetBehavior<CardsBottomSheet>(context, attrs) {

    /**
     * Zero until the first layout pass, so before then no touch is excluded.
     */
    private var headerBottom: Int = 0
    /**
     * Once true, every touch below the header is intercepted until an ACTION_CANCEL arrives.
     */
    private var scrollIntercepted = false

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: CardsBottomSheet, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_CANCEL -> scrollIntercepted = false
        }
        return when {
            // This header check runs before the flag, so touches over the bar are refused even
            // while interception is on.
            event.y < headerBottom -> false
            scrollIntercepted -> true
            else -> super.onInterceptTouchEvent(parent, child, event)
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: CardsBottomSheet, layoutDirection: Int): Boolean {
        // Read again on every layout, so the cut-off follows the bar's current position.
        headerBottom = parent.findViewById<WaterfallBarLayout>(R.id.up_bar_layout).bottom
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: CardsBottomSheet, directTargetChild: View,
        target: View, axes: Int, type: Int,
    ): Boolean {
        // 3 = expanded state
        if (directTargetChild is CardsBottomSheet && state != 3 && axes == ViewCompat.SCROLL_AXIS_HORIZONTAL) {
            // The flag is set but not returned; the result still comes from the superclass, so it
            // only affects later onInterceptTouchEvent calls.
            scrollIntercepted = true
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: CardsBottomSheet, event: MotionEvent): Boolean {
        // Each event is checked on its own, so any event above the bar is refused wherever its
        // gesture began.
        return if (event.y < headerBottom) {
            false
        } else {
            super.onTouchEvent(parent, child, event)
        }
    }
}
