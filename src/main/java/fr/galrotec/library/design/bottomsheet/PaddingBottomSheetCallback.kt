/*
 * Reports how much of the screen's bottom a bottom sheet covers while it slides, so that content
 * can be padded to match. The padding is capped at the half-expanded height, and it is not
 * reported while the sheet is expanded.
 */
package fr.galrotec.library.design.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PaddingBottomSheetCallback(
    private val onPaddingUpdated: (paddingBottom: Int) -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {

    private var state: Int = BottomSheetBehavior.STATE_COLLAPSED

    fun getPaddingBottom(bottomSheet: View): Int {
        if (bottomSheet !is CoordinatorLayout.AttachedBehavior) return 0
        val behavior = bottomSheet.behavior
        if (behavior !is BottomSheetBehavior<*>) return 0
        val bottomSheetHeight = bottomSheet.height + ((bottomSheet.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        val bottomSheetTotalHeight = (bottomSheetHeight + ((bottomSheet.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)).toFloat()
        // The visible part is the total height minus y. For example, a total of 800, a y of 500
        // and a ratio of 0.5 give min(300, 400) = 300. A view without a BottomSheetBehavior gives
        // 0.
        return minOf(
            bottomSheetTotalHeight - bottomSheet.y,
            bottomSheetTotalHeight * behavior.halfExpandedRatio
        ).toInt()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        state = newState
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (state != BottomSheetBehavior.STATE_EXPANDED) onPaddingUpdated(getPaddingBottom(bottomSheet))
    }
}
