/*
 * Runs the legacy schedules search flow: line list, then line detail, then either the line plan or
 * a directions bottom sheet. The flow type comes from the launching intent and decides the list
 * title and whether bottom navigation is shown for the list and detail screens. Every screen
 * change goes through navigationManager into contentContainerId, and a LiveData of the new
 * fragment keeps the bottom navigation in step. The caller gets RESULT_OK with the chosen transit,
 * RESULT_BOOKMARK_ADDED, or RESULT_NAV_RESELECTED, each set just before finish().
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineDetailItemUiModel
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLinePlanArgs
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineSelectionArgs
import fr.galrotec.feature.scheduleslegacy.search.ui.model.SchedulesDirectionsArgs
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import fr.galrotec.library.navigation.extras.TransitExtras
import javax.inject.Inject
import kotlin.reflect.KClass

@AndroidEntryPoint
class SchedulesLineSearchActivity :
    SchedulesLineSearchActivityBase<SchedulesLineSearchFragment>(R.layout.schedules_line_search_activity),
    SchedulesLineSearchFragment.InteractionListener,
    SchedulesLineDetailFragment.InteractionListener,
    SchedulesDirectionsBottomSheetFragment.InteractionListener{

    @Inject
    override lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var tracker: SchedulesTracker

    private lateinit var schedulesLineNavFlowType: SchedulesLineNavFlowType

    private val navSchedulesId = R.id.nav_schedules
    override val defaultFragmentClass: KClass<SchedulesLineSearchFragment> = SchedulesLineSearchFragment::class
    /**
     * The schedules menu item is reported as the selected bottom navigation entry.
     */
    override val selectedItemId: Int get() = navSchedulesId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be read before showLineSearchFragment and the fragment observer, because both
        // depend on it. A missing extra makes this cast throw.
        schedulesLineNavFlowType =
            intent.getSerializableExtra("EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE") as SchedulesLineNavFlowType

        // A new search session starts on the line list; a recreated one keeps the restored
        // fragment. Its title depends on the flow type.
        if (savedInstanceState == null) {
            showLineSearchFragment()
        }

        // Observe Fragment changes
        val onNewFragmentLiveData = navigationManager.newFragmentLiveData(this, contentContainerId)
        // Fires for each fragment placed in the container, including restored ones, so visibility
        // follows the current screen.
        onNewFragmentLiveData.observe(this) { updateBottomNavigation(it) }
    }

    private fun showLineSearchFragment() {
        // VIEW_ALL_LINES gets the "all lines" title. Any other flow type gets the "add station"
        // title.
        val actionBarTitle = if (schedulesLineNavFlowType == SchedulesLineNavFlowType.VIEW_ALL_LINES) {
            getString(R.string.schedules_line_search_action_bar_title_all_lines)
        } else getString(R.string.schedules_line_search_action_bar_title_add_station)
        val fragment = SchedulesLineSearchFragment.newInstance(
            actionBarTitle,
            navFlowType = schedulesLineNavFlowType
        )
        navigationManager.replaceFragment(this, contentContainerId, fragment)
    }

    // region InteractionListener

    // region SchedulesLineSearchFragment.InteractionListener
    override fun onLineSelected(
        lineDetail: SchedulesLineItemUiModel.LineDetail,
        navFlowType: SchedulesLineNavFlowType
    ) {
        val arguments =
            SchedulesLineSelectionArgs(
                lineId = lineDetail.lineId,
                lineCode = lineDetail.lineCode,
                lineMode = lineDetail.lineMode,
                groupOfLinesName = lineDetail.groupOfLinesName
            )
        val fragment = SchedulesLineDetailFragment.newInstance(
            args = arguments,
            navFlowType = navFlowType
        )
        // Replaces the list with the detail screen and passes the same flow type on, so the detail
        // screen stays in that flow.
        navigationManager.replaceFragment(this, contentContainerId, fragment)
    }
    // endregion

    override fun onNavigationItemReselected(item: MenuItem) {
        // The result is set before finish(), so the caller receives code 3. super still runs
        // afterwards.
        setResult(RESULT_NAV_RESELECTED)
        finish()

        super.onNavigationItemReselected(item)
    }

    // region SchedulesLineDetailFragment.InteractionListener
    override fun onStationSelected(
        stationItem: SchedulesLineDetailItemUiModel.StationItem,
        navFlowType: SchedulesLineNavFlowType,
        lineId: String,
        lineMode: BusinessMode
    ) {
        val transitDirections: List<TransitDirection> = stationItem.transitDirections
        val arguments = SchedulesDirectionsArgs(lineId, lineMode, transitDirections, navFlowType)
        val fragment = SchedulesDirectionsBottomSheetFragment.newInstance(arguments)
        // Shown as a dialog over the detail screen, which stays in place. The sheet's
        // onFavoriteAdded later ends the activity.
        navigationManager.showDialog(this, fragment)
    }

    override fun onOpenTransitDetails(extras: TransitExtras) {
        // The selected transit goes back to the caller under EXTRA_SELECTED_TRANSIT with
        // RESULT_OK.
        val data = Intent().putExtra(EXTRA_SELECTED_TRANSIT, extras)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onExpandPlanClicked(arguments: SchedulesLinePlanArgs) {
        val fragment = SchedulesLinePlanFragment.newInstance(arguments)
        // The plan fragment is neither search nor detail, so updateBottomNavigation shows the bar
        // for it in either flow.
        navigationManager.replaceFragment(this, contentContainerId, fragment)
    }
    // endregion

    // region SchedulesDirectionsBottomSheetFragment.InteractionListener
    override fun onFavoriteAdded() {
        // Result code 4 tells the caller that a favourite was added.
        setResult(RESULT_BOOKMARK_ADDED)
        finish()
    }
    // endregion

    // endregion

    //region Bottom Navigation
    private fun updateBottomNavigation(fragment: Fragment?) {
        val isSearchFragment = fragment is SchedulesLineSearchFragment
        val isLineDetailFragment = fragment is SchedulesLineDetailFragment
        // Search and detail screens hide the bar in ADD_FAVORITE and show it in VIEW_ALL_LINES.
        // Every other fragment, and null, shows it.
        if (isSearchFragment || isLineDetailFragment) {
            when (schedulesLineNavFlowType) {
                SchedulesLineNavFlowType.ADD_FAVORITE -> {
                    hideBottomNavigation()
                }
                SchedulesLineNavFlowType.VIEW_ALL_LINES -> {
                    showBottomNavigation()
                }
            }
        } else {
            showBottomNavigation()
        }
    }

    /**
     * Both reselection variants only refresh visibility for the current list fragment, so
     * ADD_FAVORITE keeps the bar hidden.
     */
    override fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: SchedulesLineSearchFragment) {
        updateBottomNavigation(currentFragment)
    }

    override fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: SchedulesLineSearchFragment) {
        updateBottomNavigation(currentFragment)
    }

    //endregion
    companion object {
        const val EXTRA_SELECTED_TRANSIT = "extra_selected_transit"
        const val RESULT_NAV_RESELECTED = 3
        const val RESULT_BOOKMARK_ADDED = 4
    }
}
