/*
 * Builds a bottom sheet view for a stop's schedules. It shows an action bar with a Compose row of
 * mode and line icons, then either a tab row or a plain underline, then a ViewPager2 of pages. The
 * view creates its own BottomSheetBehavior and hands it to the parent CoordinatorLayout through
 * getBehavior. The sheet starts half expanded, and its peek height is the action bar minus
 * whichever of tabs or underline is shown. Pages appear only after setViewPagerAdapter, which also
 * attaches the tabs and applies tab visibility; title, subtitle and back action are set
 * separately.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.galrotec.designcompose.components.BusinessModeIcon
import fr.galrotec.designcompose.components.LineIcon
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet
import fr.galrotec.library.design.bottomsheet.updateBackActionVisibility
import fr.galrotec.library.design.bottomsheet.distinguishGestures
import fr.galrotec.library.design.extension.getCurrentRecyclerView
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

internal class SchedulesStationBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    private val actionBar: ActionBarWidget
    private val subtitleView: ComposeView
    private val tabLayout: TabLayout
    private val underline: View
    private val viewPager: ViewPager2

    /**
     * Built from this view's own attrs, so bottom sheet attributes written on this view in XML
     * configure it.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    init {
        inflate(context, R.layout.schedules_station_bottom_sheet, this)

        actionBar = findViewById(R.id.sched_station_app_bar)
        actionBar.setTitleGoneMarginStart(24.dpToPx)

        subtitleView = findViewById(R.id.sched_station_app_bar_subtitle)
        tabLayout = findViewById(R.id.sched_station_app_bar_tabs)
        underline = findViewById(R.id.sched_station_app_bar_underline)
        // The inflated layout has a favourite button that this sheet never shows.
        findViewById<View>(R.id.transit_app_bar_favorite).visibility = View.GONE

        viewPager = findViewById(R.id.sched_station_view_pager)
        // Keeps one neighbouring page on each side created, so it is ready before the user swipes
        // to it.
        viewPager.offscreenPageLimit = 1

        bottomSheetBehavior = BottomSheetBehavior<ConstraintLayout>(context, attrs)
        // Starts half expanded, which matches the halfExpandedRatio branch of stateHeight.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Back action visibility is refreshed on every state change;
                // updateBackActionVisibility below does the same on demand.
                bottomSheetBehavior.updateBackActionVisibility(actionBar)
            }
        })

        // This waits for the first pre-draw because view heights are 0 before layout, which would
        // give a peek height of 0.
        OneShotPreDrawListener.add(this) {
            bottomSheetBehavior.setPeekHeight(peekHeight)
        }

        bottomSheetBehavior.distinguishGestures(viewPager)
    }

    // Action bar height without the visible tab row or its underline replacement
    private val peekHeight: Int
        get() = with(if (tabLayout.isVisible) tabLayout else underline) {
            // For example, a 120 px action bar with a 48 px visible tab row gives a 72 px peek.
            // With tabs hidden, the underline's height is subtracted instead.
            return actionBar.height - this.height
        }

    @Composable
    private fun renderActionBarSubtitle(linesIcons: Map<BusinessMode, List<LineIconUiModel>>) {
        RatpTheme {
            renderSubtitleRow(linesIcons)
        }
    }

    @Composable
    private fun renderSubtitleRow(linesIcons: Map<BusinessMode, List<LineIconUiModel>>) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                MaterialTheme.spacing.u0_5,
                Alignment.CenterHorizontally
            ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
        ) {
            renderSubtitleItems(linesIcons)
        }
    }

    @Composable
    private fun FlowRowScope.renderSubtitleItems(linesIcons: Map<BusinessMode, List<LineIconUiModel>>) {
        // Each mode gets its own icon followed by its line icons. A mode mapped to an empty list
        // shows only the mode icon.
        linesIcons.keys.forEachIndexed { index, businessMode ->
            BusinessModeIcon(businessMode)
            linesIcons[businessMode]?.forEach {
                LineIcon(
                    lineIconUiModel = it,
                    modifier = Modifier.align(alignment = Alignment.CenterVertically)
                )
            }
            // A spacer goes only between mode groups and never after the last key, so three modes
            // give two spacers.
            if (index != linesIcons.keys.toList().lastIndex) {
                Spacer(Modifier.width(MaterialTheme.spacing.u0_5))
            }
        }

    }

    /**
     * TabLayoutMediator calls this for each position i. The tab text is the adapter's title
     * resource for that page, shown in the tab_underline custom view.
     */
    private fun configureTab(adapter: SchedulesStationPageAdapter, tab: TabLayout.Tab, i: Int) {
        tab.setCustomView(R.layout.tab_underline)
        tab.setText(adapter.getItemTitleId(i))
    }

    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> {
        return bottomSheetBehavior
    }

    val stateHeight: Int
        get() {
            // When collapsed, the visible height is the peek height.
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                return peekHeight
            }

            // Every other state, including expanded, dragging and hidden, uses height plus top and
            // bottom margins scaled by halfExpandedRatio. For example, a height of 1000, a top
            // margin of 20, no bottom margin and a ratio of 0.5 give 510.
            return ((height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)) * bottomSheetBehavior.halfExpandedRatio).toInt()
        }

    val isDragging: Boolean
        get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_DRAGGING

    val isSettling: Boolean
        get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING

    fun scrollPagesToTop() {
        val adapter = viewPager.adapter
        // Other adapters leave the pages unscrolled and the drag setting untouched.
        if (adapter is TabPagerBottomSheet.ScrollablePageAdapter) {
            adapter.scrollPagesToTop()
            bottomSheetBehavior.isDraggable = true
        }
    }

    fun setActionBarSubtitle(linesIcons: Map<BusinessMode, List<LineIconUiModel>>) {
        subtitleView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed. Each call
            // replaces the previous content with the new icon map.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderActionBarSubtitle(linesIcons)
            }
        }
    }

    fun setActionBarTitle(value: CharSequence) {
        actionBar.title = value
    }

    fun setOnActionBarBackAction(function: (() -> Unit)?) {
        actionBar.setBackAction(function)
    }

    fun setTabLayoutVisibility(visible: Boolean) {
        tabLayout.isVisible = visible
        underline.isVisible = !visible
        // The peek height is recomputed because it subtracts whichever of tabs or underline has
        // just become visible.
        bottomSheetBehavior.setPeekHeight(peekHeight)
        // Swiping between pages is allowed only while tabs are shown.
        viewPager.isUserInputEnabled = visible

    }

    fun setViewPagerAdapter(
        fragmentManager: FragmentManager, lifeCycle: Lifecycle, tabLayoutVisible: Boolean
    ) {
        val adapter = SchedulesStationPageAdapter(fragmentManager, lifeCycle)
        viewPager.adapter = adapter
        // On each page change the action bar is rebound to that page's RecyclerView, if it has
        // one.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                viewPager.getCurrentRecyclerView()?.let {
                    actionBar.setupWithScrollView(it)
                }
            }
        })
        // The tab count and order follow the adapter; attach creates the tabs now.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, i: Int ->
            this.configureTab(
                adapter,
                tab,
                i
            )
        }.attach()
        // This runs after the tabs are attached, so peek height and swiping match the requested
        // visibility.
        setTabLayoutVisibility(tabLayoutVisible)
    }

    /**
     * Lets callers refresh the back action without a sheet state change, for example after
     * setOnActionBarBackAction.
     */
    fun updateBackActionVisibility() {
        bottomSheetBehavior.updateBackActionVisibility(actionBar)
    }
}
