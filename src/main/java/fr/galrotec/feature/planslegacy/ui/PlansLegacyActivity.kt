/*
 * Hosts the plans screens in a single content container. On a first launch it places the default
 * PlansFragment there. After that, navigationManager swaps fragments in answer to list callbacks:
 * a generic map, a line map or the line search. Every fragment change reported by
 * newFragmentLiveData goes through applyFragmentOrientation, which sets the allowed screen
 * orientation and whether the bottom navigation is shown. Reselecting the navigation item
 * re-applies those rules before resetting the PlansFragment.
 */
package fr.galrotec.feature.planslegacy.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.model.LinePlanExtra
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.design.ui.transition.SearchActionBarTransition
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject
import kotlin.reflect.KClass

@AndroidEntryPoint
internal class PlansLegacyActivity : PlansLegacyActivityBase<PlansFragment>(R.layout.nav_activity),
    PlansFragment.InteractionListener,
    PlansChildFragmentListener {

    /**
     * Hilt fills this during super.onCreate, so it is used only after that call.
     */
    @Inject
    override lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()

        // After recreation the fragment manager restores the existing fragment, and replacing it
        // here would throw away that restored screen.
        if (savedInstanceState == null) {
            navigationManager.replaceFragment(
                this,
                contentContainerId,
                newDefaultFragment()
            )
        }

        // The observer is bound to this activity's lifecycle and runs for each fragment placed in
        // the container.
        navigationManager.newFragmentLiveData(this, contentContainerId).observe(this) {
            applyFragmentOrientation(it)
        }
    }

    // Line maps may rotate freely; every other screen is locked to portrait.
    private fun applyFragmentOrientation(fragment: Fragment?) {
        // Example: for a LinePlanFragment in landscape, orientation is USER and the bottom
        // navigation is hidden, while in portrait it is shown. For PlansLineSearchFragment,
        // orientation is portrait and the navigation is hidden.
        val isMap = (fragment is LinePlanFragment)
        requestedOrientation = if (isMap) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        when (fragment) {
            is PlansLineSearchFragment -> hideBottomNavigation()
            is LinePlanFragment -> {
                // This reads the current configuration, so the result depends on how the device is
                // held at the moment the fragment is applied.
                val landscape =
                    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                if (landscape) {
                    hideBottomNavigation()
                } else {
                    showBottomNavigation()
                }
            }
            else -> showBottomNavigation()
        }
    }

    /**
     * The bottom navigation item that belongs to this activity.
     */
    override val selectedItemId: Int = R.id.nav_plans

    /**
     * The BFF variant hands the whole model to the map fragment.
     */
    override fun openGenericMap(genericMap: PlansItemUiModel.GenericMapBff) {
        navigationManager.replaceFragmentWithDefaultAnimation(
            activity = this,
            containerId = contentContainerId,
            fragment = LinePlanFragment.newInstance(
                genericMap
            )
        )
    }

    /**
     * Here the map fragment receives only the model's type.
     */
    override fun openGenericMap(genericMap: PlansItemUiModel.GenericMap) {
        navigationManager.replaceFragmentWithDefaultAnimation(
            activity = this,
            containerId = contentContainerId,
            fragment = LinePlanFragment.newInstance(genericMap.type)
        )
    }

    /**
     * The map screen is opened with the line's name as its action bar title, plus its mode, id and
     * code.
     */
    override fun openLineMap(lineDetail: PlansItemUiModel.LineDetail) {
        navigationManager.replaceFragmentWithDefaultAnimation(
            activity = this,
            containerId = contentContainerId,
            fragment = LinePlanFragment.newInstance(
                LinePlanExtra(
                    actionBarTitle = lineDetail.name,
                    mode = lineDetail.lineMode,
                    lineId = lineDetail.id,
                    lineCode = lineDetail.code
                )
            )
        )
    }

    /**
     * Only a PlansFragment fades out. The search fragment fades in and shares the action bar view
     * as a transition element, so actionBar must have a non-null transitionName or
     * addSharedElement throws.
     */
    override fun openPlanSearch(actionBar: View) {
        (
            navigationManager.getCurrentFragment(
                activity = this,
                containerId = contentContainerId
            ) as? PlansFragment
            )?.animateFadeOut()
        navigationManager.replaceFragment(
            activity = this,
            containerId = contentContainerId,
            fragment = PlansLineSearchFragment.newInstance()
                .animateFadeIn()
                .also {
                    it.sharedElementEnterTransition = SearchActionBarTransition()
                },
            transactionAction = { ft: FragmentTransaction ->
                ft.addSharedElement(actionBar, actionBar.transitionName)
            }
        )
    }

    /**
     * The base class uses this to know which fragment type is the root of this tab.
     */
    override val defaultFragmentClass: KClass<PlansFragment> = PlansFragment::class

    /**
     * Orientation and navigation visibility are recomputed for the current fragment, and the
     * fragment is then reset with true.
     */
    override fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: PlansFragment) {
        applyFragmentOrientation(currentFragment)
        currentFragment.resetUiStates(true)
    }

    /**
     * Same steps as the no-reset path, except that resetUiStates receives false.
     */
    override fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: PlansFragment) {
        applyFragmentOrientation(currentFragment)
        currentFragment.resetUiStates(false)
    }
}
