/*
 * Hosts the schedules line flow inside the bottom navigation. It starts on the search list, opens
 * a line's detail when a line is picked, opens its plan when the plan is expanded, and shows a
 * directions bottom sheet when a station is picked. The flow type comes from the launching intent
 * in onCreate and decides the first screen's title and whether the bottom navigation is visible.
 * Each fragment change is observed so that visibility is recomputed. Adding a favorite,
 * reselecting the navigation item or opening transit details ends the activity with a result for
 * its caller.
 */
package fr.galrotec.feature.schedules.search.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLinePlanArgs
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineSelectionArgs
import fr.galrotec.feature.schedules.search.ui.model.SchedulesDirectionsArgs
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import fr.galrotec.library.navigation.extras.TransitExtras
import javax.inject.Inject

@AndroidEntryPoint
class SchedulesLineSearchActivity :
    BottomNavigationActivity2<SchedulesLineSearchFragment>(R.layout.schedules_line_search_activity),
    SchedulesLineSearchFragment.InteractionListener,
    SchedulesLineDetailFragment.InteractionListener,
    SchedulesDirectionsBottomSheetFragment.InteractionListener {

    companion object {
        /**
         * Custom result codes offset from RESULT_FIRST_USER so the caller can tell these outcomes
         * apart from each other and from the standard codes.
         */
        const val RESULT_NAV_RESELECTED = Activity.RESULT_FIRST_USER + 2
        const val RESULT_BOOKMARK_ADDED = Activity.RESULT_FIRST_USER + 3
        /**
         * Key for the TransitExtras placed in the RESULT_OK data by onOpenTransitDetails.
         */
        const val EXTRA_SELECTED_TRANSIT = "extra_selected_transit"
    }

    @Inject
    override lateinit var navigationManager: NavigationManager

    /**
     * Must be set in onCreate before showInitialFragment or the fragment observer runs, because
     * both read it.
     */
    private lateinit var schedulesLineNavFlowType: SchedulesLineNavFlowType

    override val selectedItemId: Int = R.id.nav_schedules

    override val defaultFragmentClass = SchedulesLineSearchFragment::class

    /**
     * Returning to the search fragment keeps the bottom navigation's visibility in line with the
     * flow type.
     */
    override fun onNavigationItemReselectedNoReset(
        item: MenuItem,
        currentFragment: SchedulesLineSearchFragment
    ) {
        // Update bottom navigation visibility when navigating back to SchedulesLineSearchFragment
        updateBottomNavigation(currentFragment)
    }

    /**
     * Does the same as the no-reset case, because the visibility rule does not depend on whether
     * the stack was reset.
     */
    override fun onNavigationItemReselectedReset(
        item: MenuItem,
        currentFragment: SchedulesLineSearchFragment
    ) {
        // Update bottom navigation visibility when navigating back to SchedulesLineSearchFragment
        updateBottomNavigation(currentFragment)
    }

    private fun showInitialFragment() {
        // Any flow type other than VIEW_ALL_LINES gets the add-station title.
        val titleResId = if (schedulesLineNavFlowType == SchedulesLineNavFlowType.VIEW_ALL_LINES) {
            R.string.schedules_line_search_action_bar_title_all_lines
        } else {
            R.string.schedules_line_search_action_bar_title_add_station
        }

        navigationManager.replaceFragment(
            this, contentContainerId,
            SchedulesLineSearchFragment.newInstance(getString(titleResId), schedulesLineNavFlowType)
        )
    }

    private fun updateBottomNavigation(fragment: Fragment?) {
        // Search and detail screens follow the flow type, and other flow types leave visibility
        // unchanged. Any other fragment, such as the plan, or null shows the navigation.
        if (fragment is SchedulesLineSearchFragment || fragment is SchedulesLineDetailFragment) {
            when (schedulesLineNavFlowType) {
                SchedulesLineNavFlowType.ADD_FAVORITE -> hideBottomNavigation()
                SchedulesLineNavFlowType.VIEW_ALL_LINES -> showBottomNavigation()
                else -> {}
            }
        } else {
            showBottomNavigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent, the cast to a non-null type throws, so callers must always
        // supply it.
        schedulesLineNavFlowType = intent.getSerializableExtra("EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE")
                as SchedulesLineNavFlowType

        // Only on first creation; after recreation the fragment manager restores the previous
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            showInitialFragment()
        }
        // The observer is tied to this activity's lifecycle, so registering it again in each
        // onCreate does not leak earlier ones.
        navigationManager
            .newFragmentLiveData(this, contentContainerId)
            .observe(this, ::updateBottomNavigation)
    }

    override fun onExpandPlanClicked(arguments: SchedulesLinePlanArgs) {
        // The plan replaces the current content. Its visibility case falls to the default branch,
        // so the bottom navigation is shown.
        val linePlanFragment = SchedulesLinePlanFragment.newInstance(arguments)
        navigationManager.replaceFragment(this, contentContainerId, linePlanFragment)
    }

    override fun onFavoriteAdded() {
        // The result must be set before finish so the caller receives it.
        setResult(RESULT_BOOKMARK_ADDED)
        finish()
    }

    override fun onLineSelected(
        lineDetail: SchedulesLineItemUiModel.LineDetail,
        navFlowType: SchedulesLineNavFlowType
    ) {
        val selectionArgs = SchedulesLineSelectionArgs(
            lineDetail.lineId,
            lineDetail.lineCode,
            lineDetail.groupOfLinesId,
            lineDetail.groupOfLinesName
        )

        // Uses the flow type sent by the search fragment, not the activity's own field.
        val lineDetailFragment = SchedulesLineDetailFragment.newInstance(selectionArgs, navFlowType)
        navigationManager.replaceFragment(this, contentContainerId, lineDetailFragment)
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // Sets the result and finishes before handing over to the base class's reselection
        // handling.
        setResult(RESULT_NAV_RESELECTED)
        finish()
        super.onNavigationItemReselected(item)
    }

    override fun onOpenTransitDetails(extras: TransitExtras) {
        // The selected transit goes back in the result data under EXTRA_SELECTED_TRANSIT.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_TRANSIT, extras))
        finish()
    }

    override fun onStationSelected(
        stationItem: SchedulesLineDetailItemUiModel.StationItem,
        navFlowType: SchedulesLineNavFlowType
    ) {
        val args = SchedulesDirectionsArgs(stationItem.transitDirections, navFlowType)
        val sheetFragment = SchedulesDirectionsBottomSheetFragment.newInstance(args)
        // Shown as a dialog over the detail screen instead of replacing it, so dismissing the
        // sheet returns to the station list.
        navigationManager.showDialog(this, sheetFragment)
    }
}
