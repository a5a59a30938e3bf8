/*
 * Hosts the schedules line flow in one content container, driven by callbacks from its fragments.
 * It starts on the search list, then moves to line detail, the line plan, or a directions bottom
 * sheet through navigationManager. The flow type read from the launching intent decides the first
 * title and whether the bottom navigation shows. The flow ends by finishing with a result code,
 * and only the station-detail path returns data.
 */
package fr.bramero.feature.schedules.search.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.schedules.R
import fr.bramero.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel
import fr.bramero.feature.schedules.home.ui.model.SchedulesLineItemUiModel
import fr.bramero.feature.schedules.home.ui.model.SchedulesLinePlanArgs
import fr.bramero.feature.schedules.home.ui.model.SchedulesLineSelectionArgs
import fr.bramero.feature.schedules.search.ui.model.SchedulesDirectionsArgs
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.extras.SchedulesLineNavFlowType
import javax.inject.Inject

@AndroidEntryPoint
class SchedulesLineSearchActivity :
    NavigationBaseActivity<SchedulesLineSearchFragment>(R.layout.schedules_line_search_activity),
    SchedulesLineSearchFragment.InteractionListener,
    SchedulesLineDetailFragment.InteractionListener,
    SchedulesDirectionsBottomSheetFragment.InteractionListener {

    /**
     * This is set in onCreate from the intent extra, and the cast throws if the extra is missing
     * or of another type.
     */
    private lateinit var schedulesLineNavFlowType: SchedulesLineNavFlowType

    @Inject
    override lateinit var navigationManager: NavigationManager

    companion object {
        /**
         * These constants are the request code, result codes and extra key that callers compare
         * against after this activity finishes.
         */
        const val REQUEST_CODE_SCHEDULES_LINE_SEARCH = 11
        const val RESULT_NAV_RESELECTED = 3
        const val RESULT_BOOKMARK_ADDED = 4
        const val EXTRA_SELECTED_STOP_AREA_ID = "extra_selected_stop_area_id"
    }

    private fun showInitialFragment() {
        // VIEW_ALL_LINES gets the all-lines title, and any other flow type, ADD_FAVORITE included,
        // gets the add-station title.
        val title = if (schedulesLineNavFlowType == SchedulesLineNavFlowType.VIEW_ALL_LINES) {
            getString(R.string.schedules_line_search_action_bar_title_all_lines)
        } else {
            getString(R.string.schedules_line_search_action_bar_title_add_station)
        }
        navigationManager.replaceFragment(
            this,
            contentContainerId,
            SchedulesLineSearchFragment.newInstance(title, schedulesLineNavFlowType),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        schedulesLineNavFlowType = intent.getSerializableExtra(
            "EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE"
        ) as SchedulesLineNavFlowType
        // After recreation the fragment manager restores the current fragment, so adding the
        // initial one again would throw away where the user was.
        if (savedInstanceState == null) {
            showInitialFragment()
        }
        // Each time a new fragment lands in the container, the bottom navigation visibility is
        // worked out again.
        navigationManager.newFragmentLiveData(this, contentContainerId).observe(this) {
            updateBottomNavigation(it)
        }
    }

    override fun onExpandPlanClicked(arguments: SchedulesLinePlanArgs) {
        navigationManager.replaceFragment(
            this,
            contentContainerId,
            SchedulesLinePlanFragment.newInstance(arguments),
        )
    }

    /**
     * Finishes with RESULT_BOOKMARK_ADDED and no data intent.
     */
    override fun onFavoriteAdded() {
        setResult(RESULT_BOOKMARK_ADDED)
        finish()
    }

    override val selectedItemId = R.id.nav_schedules

    override val defaultFragmentClass = SchedulesLineSearchFragment::class

    override fun onLineSelected(
        lineDetail: SchedulesLineItemUiModel.LineDetail,
        navFlowType: SchedulesLineNavFlowType,
    ) {
        // The navFlowType passed on comes from the calling fragment's callback, not from the
        // activity's own field.
        navigationManager.replaceFragment(
            this,
            contentContainerId,
            SchedulesLineDetailFragment.newInstance(
                SchedulesLineSelectionArgs(
                    lineDetail.lineId,
                    lineDetail.lineCode,
                    lineDetail.groupOfLinesId,
                    lineDetail.groupOfLinesName,
                ),
                navFlowType,
            ),
        )
    }

    private fun updateBottomNavigation(fragment: Fragment?) {
        // On search or detail screens, ADD_FAVORITE hides the bar, VIEW_ALL_LINES shows it, and
        // other types leave it as is. Any other fragment, or null, shows it. For example,
        // ADD_FAVORITE on line detail hides the bar, and opening the plan shows it again.
        if (fragment is SchedulesLineSearchFragment ||
            fragment is SchedulesLineDetailFragment
        ) {
            when (schedulesLineNavFlowType) {
                SchedulesLineNavFlowType.ADD_FAVORITE -> hideBottomNavigation()
                SchedulesLineNavFlowType.VIEW_ALL_LINES -> showBottomNavigation()
                else -> Unit
            }
        } else {
            showBottomNavigation()
        }
    }

    override fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: SchedulesLineSearchFragment) {
        // Both reselection variants only recompute visibility for the current search fragment.
        updateBottomNavigation(currentFragment)
    }

    override fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: SchedulesLineSearchFragment) {
        updateBottomNavigation(currentFragment)
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // The result is set before finish so the caller receives RESULT_NAV_RESELECTED.
        setResult(RESULT_NAV_RESELECTED)
        finish()
        super.onNavigationItemReselected(item)
    }

    override fun onOpenStationDetail(stopAreaId: String) {
        // This is the only result that carries data: the selected stop area id under
        // EXTRA_SELECTED_STOP_AREA_ID.
        setResult(
            RESULT_OK,
            Intent().putExtra(
                EXTRA_SELECTED_STOP_AREA_ID,
                stopAreaId
            )
        )
        finish()
    }

    override fun onStationSelected(stationItem: SchedulesLineDetailItemUiModel.StationItem) {
        // The bottom sheet opens as a dialog over the current fragment, and its listener callback
        // onOpenStationDetail returns here.
        navigationManager.showDialog(
            this,
            SchedulesDirectionsBottomSheetFragment.newInstance(
                SchedulesDirectionsArgs(
                    stationItem.lineId,
                    stationItem.stopAreaId,
                    stationItem.directions,
                ),
            ),
        )
    }
}
