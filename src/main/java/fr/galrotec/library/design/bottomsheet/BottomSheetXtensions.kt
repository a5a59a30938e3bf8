/*
 * Coordinates a Material bottom sheet with the lists shown in a ViewPager2, and drives the sheet
 * to a target state with a completion callback. The sheet is draggable only while the current
 * page's list is at its top, and that list scrolls only while the sheet is expanded. The same
 * adjustment runs after each page change and each settled state, and the other pages' lists lose
 * nested scrolling.
 */
package fr.galrotec.library.design.bottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.library.design.extension.getCurrentRecyclerView
import fr.galrotec.library.design.extension.getOtherRecyclerViews
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

/**
 * Each call adds another page callback and another sheet callback.
 */
fun BottomSheetBehavior<*>.distinguishGestures(pager: ViewPager2) {
    (pager.getChildAt(0) as? RecyclerView)?.isNestedScrollingEnabled = false
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // canScrollVertically(-1) is true while the list can still scroll up, so the sheet can
            // be dragged only when the list is at its top.
            isDraggable = recyclerView.canScrollVertically(-1).not()
        }
    }
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Posted so the adjustment runs after the selection callback returns, once the pager
            // shows the new page.
            pager.post {
                adjustForPage(bottomSheet = this@distinguishGestures, pager, scrollListener)
            }
        }
    })
    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Dragging and settling are transient, so only settled states update the lists.
                BottomSheetBehavior.STATE_DRAGGING -> Unit
                BottomSheetBehavior.STATE_SETTLING -> Unit
                else -> {
                    val nestedScrollingEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
                    pager.getCurrentRecyclerView()?.let { currentRecyclerView ->
                        isDraggable = currentRecyclerView.canScrollVertically(-1).not()
                        currentRecyclerView.isNestedScrollingEnabled = nestedScrollingEnabled
                    }
                    pager.getOtherRecyclerViews().forEach { recyclerView ->
                        recyclerView.isNestedScrollingEnabled = false
                    }
                    findBottomSheetLayoutManager(pager)?.isScrollingEnabled = nestedScrollingEnabled
                    bottomSheet.parent.requestLayout()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    })
}

private fun findBottomSheetLayoutManager(pager: ViewPager2): BottomSheetLinearLayoutManager? {
    pager.getCurrentRecyclerView()?.layoutManager?.let { layoutManager ->
        return layoutManager as? BottomSheetLinearLayoutManager
    }
    return null
}

private fun adjustForPage(
    bottomSheet: BottomSheetBehavior<*>,
    pager: ViewPager2,
    listener: RecyclerView.OnScrollListener
) {
    val nestedScrollingEnabled = bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED
    pager.getCurrentRecyclerView()?.let { currentRecyclerView ->
        currentRecyclerView.removeOnScrollListener(listener)
        currentRecyclerView.addOnScrollListener(listener)
        bottomSheet.isDraggable = currentRecyclerView.canScrollVertically(-1).not()
        currentRecyclerView.isNestedScrollingEnabled = nestedScrollingEnabled
    }
    pager.getOtherRecyclerViews().forEach { recyclerView ->
        recyclerView.isNestedScrollingEnabled = false
    }
    findBottomSheetLayoutManager(pager)?.isScrollingEnabled = nestedScrollingEnabled
    // The pager must have a grandparent, because that is the view laid out again.
    pager.parent.parent.requestLayout()
}

private const val invalidState: Int = -1

/**
 * If the sheet is already in the target state, the callback runs at once. Otherwise a one-shot
 * callback is registered before the state is set, so a change made synchronously is not missed,
 * and it removes itself on the first matching state. If that state is never reached, it stays
 * registered.
 */
private fun <V : View> runWhenState(behavior: BottomSheetBehavior<V>, state: Int, callback: () -> Unit) {
    val callbackInvoked = behavior.state == state
    if (callbackInvoked) {
        callback()
        return
    }
    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == state) {
                behavior.removeBottomSheetCallback(this)
                callback()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    })
    behavior.state = state
}

/**
 * Shows the back button only when the sheet is expanded and animates the change over 100 ms;
 * dragging and settling leave the button as it is.
 */
fun <V : View> BottomSheetBehavior<V>.updateBackActionVisibility(appBar: ActionBarWidget) {
    when (state) {
        BottomSheetBehavior.STATE_DRAGGING,
        BottomSheetBehavior.STATE_SETTLING -> Unit
        else -> {
            val backButtonVisible = state == BottomSheetBehavior.STATE_EXPANDED
            TransitionManager.beginDelayedTransition(appBar, AutoTransition().apply { duration = 100L })
            appBar.backButtonVisible = backButtonVisible
        }
    }
}

fun <V : View> BottomSheetBehavior<V>.expand(callback: () -> Unit) = runWhenState(
    behavior = this,
    state = BottomSheetBehavior.STATE_EXPANDED,
    callback = callback
)

fun <V : View> BottomSheetBehavior<V>.collapse(callback: () -> Unit) = runWhenState(
    behavior = this,
    state = BottomSheetBehavior.STATE_COLLAPSED,
    callback = callback
)

fun <V : View> BottomSheetBehavior<V>.halfExpand(callback: () -> Unit) = runWhenState(
    behavior = this,
    state = BottomSheetBehavior.STATE_HALF_EXPANDED,
    callback = callback
)
