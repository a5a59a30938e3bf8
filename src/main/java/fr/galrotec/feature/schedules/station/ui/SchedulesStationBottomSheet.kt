/*
 * A ConstraintLayout that acts as its own bottom sheet inside a CoordinatorLayout, with a
 * BottomSheetBehavior built from the view's XML attributes that starts half expanded. The
 * constructor inflates the layout, caches the child views, and sets the peek height just before
 * the first draw; the peek height is set again whenever tab visibility changes.
 * setViewPagerAdapter installs the pages, links the tabs to them, and points the action bar at
 * each selected page's recycler view. Callers read stateHeight, isDragging and isSettling to
 * follow where the sheet is.
 */
package fr.galrotec.feature.schedules.station.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet
import fr.galrotec.library.design.bottomsheet.distinguishGestures
import fr.galrotec.library.design.bottomsheet.updateBackActionVisibility
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getCurrentRecyclerView
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

class SchedulesStationBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    private val actionBar: ActionBarWidget
    private val actionBarSubtitle: TextView
    private val tabLayout: TabLayout
    private val actionBarUnderline: View
    private val viewPager: ViewPager2

    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    init {
        inflate(context, R.layout.schedules_station_bottom_sheet, this)
        actionBar = findViewById(R.id.sched_station_app_bar)
        actionBar.setTitleGoneMarginStart(24.dpToPx)
        actionBarSubtitle = findViewById(R.id.sched_station_app_bar_subtitle)
        tabLayout = findViewById(R.id.sched_station_app_bar_tabs)
        actionBarUnderline = findViewById(R.id.sched_station_app_bar_underline)
        // The favorite control in the inflated layout is always hidden in this sheet.
        findViewById<View>(R.id.sched_transit_app_bar_favorite).visibility = View.GONE
        viewPager = findViewById<ViewPager2>(R.id.sched_station_view_pager).apply {
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
        }

        // Passing attrs lets the behavior read its settings from the same XML attributes as this
        // view.
        bottomSheetBehavior = BottomSheetBehavior<ConstraintLayout>(context, attrs).apply {
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Every state change hands the behavior and action bar to the shared
                        // helper so the back action matches the new state.
                        updateBackActionVisibility(bottomSheetBehavior, actionBar)
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                }
            )
        }
        // Child heights are zero until the first layout, so peekHeight is only valid once
        // measured, just before the first draw.
        OneShotPreDrawListener.add(
            this,
            Runnable {
                bottomSheetBehavior.peekHeight = peekHeight
            }
        )
        // Passes the pager to the library helper, which is given both the behavior and the pager.
        bottomSheetBehavior.distinguishGestures(viewPager)
    }

    /**
     * CoordinatorLayout takes this behavior for the view, so no layout_behavior attribute is
     * needed.
     */
    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> = bottomSheetBehavior

    /**
     * Used by TabLayoutMediator to give each tab the underline layout and the title string
     * resource the adapter supplies for that position.
     */
    private val configureTab = { adapter: SchedulesStationPageAdapter, tab: TabLayout.Tab,
                                 position: Int ->
        tab.setCustomView(R.layout.tab_underline)
        tab.setText(adapter.getItemTitleId(position))
    }

    /**
     * Action bar height minus whichever of tabs or underline is visible, e.g. 200 px bar with 48
     * px tabs gives 152.
     */
    internal val peekHeight
        get() = actionBar.height -
            (if (tabLayout.visibility == VISIBLE) tabLayout else actionBarUnderline).height

    /**
     * Collapsed returns peekHeight; otherwise full height plus margins scaled by
     * halfExpandedRatio, e.g. (1000 + 20 + 0) × 0.5 = 510.
     */
    val stateHeight
        get() = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            peekHeight
        } else {
            ((height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
                * bottomSheetBehavior.halfExpandedRatio).toInt()
        }

    val isDragging: Boolean
        get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_DRAGGING

    val isSettling: Boolean
        get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING

    /**
     * Acts only if the adapter implements ScrollablePageAdapter, and then also re-enables dragging
     * the sheet.
     */
    fun scrollPagesToTop() {
        (viewPager.adapter as? TabPagerBottomSheet.ScrollablePageAdapter)?.run {
            scrollPagesToTop()
            bottomSheetBehavior.isDraggable = true
        }
    }

    fun setActionBarSubtitle(value: CharSequence, subTitleContentDescription: String) {
        actionBarSubtitle.text = value
        actionBarSubtitle.contentDescription = subTitleContentDescription
    }

    fun setActionBarTitle(value: CharSequence) {
        actionBar.title = value
    }

    fun setOnActionBarBackAction(actionHandler: (() -> Unit)?) {
        actionBar.setBackAction(actionHandler)
    }

    fun setTabLayoutVisibility(isVisible: Boolean) {
        tabLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        actionBarUnderline.visibility = if (!isVisible) View.VISIBLE else View.GONE
        // Peek height depends on which of tabs or underline is visible, so it must be recomputed
        // after the swap.
        bottomSheetBehavior.peekHeight = peekHeight
        // Swiping between pages is allowed only while tabs are shown.
        viewPager.isUserInputEnabled = isVisible
    }

    fun setViewPagerAdapter(
        fragmentManager: FragmentManager,
        lifeCycle: Lifecycle,
        isTabLayoutVisible: Boolean
    ) {
        SchedulesStationPageAdapter(fragmentManager, lifeCycle).let {
            viewPager.adapter = it
            // On each page selection, the action bar is set up with the new page's recycler view,
            // if one is found.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    getCurrentRecyclerView(viewPager)?.let { recyclerView ->
                        actionBar.setupWithScrollView(recyclerView)
                    }
                }
            })
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                configureTab(it, tab, position)
            }.attach()
            // Runs after attach so visibility, peek height and swipe state match the new adapter.
            setTabLayoutVisibility(isTabLayoutVisible)
        }
    }

    /**
     * Lets callers re-run the back action check outside state changes.
     */
    fun updateBackActionVisibility() {
        updateBackActionVisibility(bottomSheetBehavior, actionBar)
    }
}
