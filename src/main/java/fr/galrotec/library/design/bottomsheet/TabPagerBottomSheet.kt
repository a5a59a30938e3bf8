/*
 * A ConstraintLayout that works as a bottom sheet holding a tab strip above a ViewPager2, with its
 * own BottomSheetBehavior built from the XML attributes and handed to CoordinatorLayout through
 * getBehavior. While the sheet is expanded, onInterceptTouchEvent asks shouldInterceptDrag whether
 * a vertical move should be taken over. onTouchEvent then slides the tabs and pager together
 * between 0 and minus the tab height, and passes moves on to the current page's RecyclerView once
 * a bound is reached. Every sheet state change resets that slide, tells the adapter when it
 * implements BottomSheetAwarePageAdapter, and scrolls pages to top on collapse or half expansion.
 * The slide survives instance-state saving through SavedState.
 */
package fr.galrotec.library.design.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.getCurrentRecyclerView
import fr.galrotec.library.design.extension.getDimensionPixelSize
import kotlin.math.abs

class TabPagerBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    val tabLayout: TabLayout
    val viewPager: ViewPager2
    private val sheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private val viewConfiguration = ViewConfiguration.get(context)

    /**
     * These hold the previous event's position, not the gesture's start: both touch handlers
     * overwrite them after each event, so every delta is a per-event step.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f

    /**
     * Lowest allowed translation; for example, a 48 px tab height plus an 8 px top margin gives
     * -56f.
     */
    private val tabLayoutMaxTranslationY: Float
        get() = -tabLayoutHeight.toFloat()

    init {
        View.inflate(context, R.layout.tab_pager_bottom_sheet, this)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        viewPager.offscreenPageLimit = 1

        // Built from this view's own attrs, so bottom-sheet attributes set on this view in XML
        // configure the behavior.
        sheetBehavior = BottomSheetBehavior(context, attrs)
        sheetBehavior.apply {
            // With fit-to-contents off, the behavior has a half-expanded state, which halfExpand
            // and getStateHeight rely on.
            isFitToContents = false
            peekHeight =
                context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Both views are reset on every state change, so a partial slide never carries
                    // into the new state.
                    tabLayout.translationY = 0f
                    viewPager.translationY = 0f
                    notifyBottomSheetStateChange(newState)
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> scrollPagesToTop()
                    }
                }
            })
        }
        sheetBehavior.distinguishGestures(viewPager)

        // Tab scrollability is only known after measurement, so the background is chosen again
        // after each layout pass.
        tabLayout.addOnLayoutChangeListener(::onTabLayoutLaidOut)
    }

    private fun onTabLayoutLaidOut(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) = updateTabLayoutBackground()

    private fun defaultCollapseCallback() {}

    private fun defaultExpandCallback() {}

    private fun defaultHalfExpandCallback() {}

    /**
     * Only ACTION_MOVE can intercept, and it must run before touchStartX/Y are overwritten.
     * Example: with a scaled touch slop of 8 px the threshold is 2 px; a move of dy -5 and dx 1 is
     * a vertical upward swipe and is taken while the translation is still above the minimum. The
     * first clause skips the slop check: any downward move is taken when the list is at its top
     * and the strip is slid up.
     */
    private fun shouldInterceptDrag(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        if (event.action != MotionEvent.ACTION_MOVE) return false

        val dx = x - touchStartX

        val deltaY = y - touchStartY
        val currentRecyclerView = viewPager.getCurrentRecyclerView()
        // With no RecyclerView found, the list is treated as already at its top.
        val canScrollUp = currentRecyclerView?.canScrollVertically(-1) ?: false

        val swipingUp = deltaY < 0
        val swipingDown = deltaY > 0

        val slopThreshold = viewConfiguration.scaledTouchSlop * 0.25f
        val isVerticalSwipe = abs(deltaY) > slopThreshold && abs(deltaY) > abs(dx)
        // Despite the name, this is true while the strip can still move further up, meaning the
        // translation has not reached the minimum.
        val isTabLayoutTranslatedUp = tabLayout.translationY > tabLayoutMaxTranslationY
        val isTabLayoutTranslatedDown = tabLayout.translationY < 0

        return (!canScrollUp && swipingDown && isTabLayoutTranslatedDown) // Swiping down at top, tab layout is translated
                || (isVerticalSwipe && swipingUp && isTabLayoutTranslatedUp) // Swiping up while the tab layout can still move up
                || (isVerticalSwipe && swipingDown && isTabLayoutTranslatedDown) // Swiping down while the tab layout is translated
    }

    private fun updateTabLayoutBackground() {
        val canScrollLeft = tabLayout.canScrollHorizontally(-1)
        val canScrollRight = tabLayout.canScrollHorizontally(1)

        // A plain background is used when the tabs scroll horizontally in either direction, and a
        // rounded one when they all fit.
        val bgRes = if (canScrollLeft || canScrollRight) R.drawable.tab_layout_bg
        else R.drawable.tab_layout_bg_rounded
        tabLayout.setBackgroundResource(bgRes)
    }

    fun collapse(callback: () -> Unit = ::defaultCollapseCallback) = sheetBehavior.collapse(callback)

    fun expand(callback: () -> Unit = ::defaultExpandCallback) = sheetBehavior.expand(callback)

    fun halfExpand(callback: () -> Unit = ::defaultHalfExpandCallback) = sheetBehavior.halfExpand(callback)

    /**
     * Collapsed returns the peek height. Every other state, expanded included, returns the
     * half-expanded fraction of the height plus vertical margins. For example, a height of 1000,
     * margins of 20 and 0 and a ratio of 0.5 give 510.
     */
    fun getStateHeight(): Int {
        if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) return sheetBehavior.peekHeight
        val totalHeight = height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        return (totalHeight * sheetBehavior.halfExpandedRatio).toInt()
    }

    val tabLayoutHeight: Int
        get() {
            // This comes from a dimension resource rather than a measurement, so it is usable
            // before layout.
            val height = getDimensionPixelSize(R.dimen.common_tab_full_height)
            val layoutParams = tabLayout.layoutParams as? ViewGroup.MarginLayoutParams
            return height + (layoutParams?.topMargin ?: 0)
        }

    fun isDragging() = sheetBehavior.state == BottomSheetBehavior.STATE_DRAGGING

    fun isSettling() = sheetBehavior.state == BottomSheetBehavior.STATE_SETTLING

    fun notifyBottomSheetStateChange(state: Int) {
        (viewPager.adapter as? BottomSheetAwarePageAdapter)?.notifyBottomSheetStateChange(state)
    }

    /**
     * CoordinatorLayout reads this to attach the sheet behavior without a layout_behavior
     * attribute.
     */
    override fun getBehavior() = sheetBehavior

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // Outside the expanded state, default handling applies, so the behavior can drag the sheet
        // itself.
        return if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            val intercept = shouldInterceptDrag(event)
            touchStartX = x
            touchStartY = y
            // This asks ancestors, including the coordinator's behavior, to stay out while this
            // view owns the drag.
            requestDisallowInterceptTouchEvent(intercept)
            intercept || super.onInterceptTouchEvent(event)
        } else super.onInterceptTouchEvent(event)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // One stored value restores both views, because they always move together.
            tabLayout.translationY = state.translationY
            viewPager.translationY = state.translationY
        } else super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.translationY = tabLayout.translationY
        return savedState
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val currentRecyclerView = viewPager.getCurrentRecyclerView()

        // Example of ACTION_MOVE: at -20 with deltaY -50 and a minimum of -56, the result is
        // clamped to -56. The strip is then at its limit, so if the list can scroll down, the move
        // goes to it. A move counts as handled only while the translation is strictly between the
        // bounds.
        val isTouchHandled = when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val deltaY = y - touchStartY
                val maxTranslationY = tabLayoutMaxTranslationY
                val newTranslationY =
                    (tabLayout.translationY + deltaY).coerceIn(maxTranslationY, 0f)
                tabLayout.translationY = newTranslationY
                viewPager.translationY = newTranslationY

                val canScrollUp = currentRecyclerView?.canScrollVertically(-1) ?: false
                val canScrollDown = currentRecyclerView?.canScrollVertically(1) ?: false
                val swipingDown = deltaY > 0

                if (deltaY < 0 && canScrollDown && newTranslationY == maxTranslationY) currentRecyclerView?.dispatchTouchEvent(
                    event
                )
                else if (swipingDown && canScrollUp && newTranslationY == 0f) {
                    // The event is shifted in place, so super.onTouchEvent below also receives the
                    // shifted coordinates.
                    event.offsetLocation(0f, maxTranslationY)
                    currentRecyclerView?.dispatchTouchEvent(event)
                }

                newTranslationY > maxTranslationY && newTranslationY < 0
            }

            else -> {
                // Down, up, cancel and other non-move events always go to the page list and are
                // never reported as handled.
                currentRecyclerView?.dispatchTouchEvent(event)
                false
            }
        }
        touchStartX = x
        touchStartY = y
        return isTouchHandled || super.onTouchEvent(event)
    }

    /**
     * Draggability is set back on only when the adapter implements ScrollablePageAdapter.
     */
    fun scrollPagesToTop() {
        tabLayout.translationY = 0f
        viewPager.translationY = 0f
        (viewPager.adapter as? ScrollablePageAdapter)?.let { adapter ->
            adapter.scrollPagesToTop()
            sheetBehavior.isDraggable = true
        }
    }

    fun setTabLayoutEnabled(enabled: Boolean) {
        // Each tab's own view is toggled; the TabLayout itself keeps its enabled state.
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.view?.isEnabled = enabled
        }
    }

    interface ScrollablePageAdapter {
        fun scrollPagesToTop()
    }

    interface BottomSheetAwarePageAdapter {
        fun notifyBottomSheetStateChange(state: Int)
    }

    private class SavedState : BaseSavedState {
        var translationY: Float = 0f

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            translationY = source.readFloat()
        }

        /**
         * The write order must match the Parcel constructor: superclass fields first, then the
         * float.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(translationY)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Parcelable unmarshalling looks up
             * by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
