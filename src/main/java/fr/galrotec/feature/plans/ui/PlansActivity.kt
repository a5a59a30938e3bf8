/*
 * Hosts the plans screens in a single content container and switches between them through
 * NavigationManager. The screens are the default plans list, generic and line maps, and line
 * search. Each time the manager reports a new current fragment, onFragmentChanged sets the status
 * bar, the allowed orientation and the bottom navigation for it. Reselecting the nav item repeats
 * that setup and then resets the list's UI state.
 */
package fr.galrotec.feature.plans.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.plans.R
import fr.galrotec.feature.planslegacy.model.LinePlanExtra
import fr.galrotec.feature.planslegacy.ui.LinePlanFragment
import fr.galrotec.feature.planslegacy.ui.PlansChildFragmentListener
import fr.galrotec.feature.planslegacy.ui.PlansFragment
import fr.galrotec.feature.planslegacy.ui.PlansLineSearchFragment
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.resetStatusBarFlag
import fr.galrotec.library.design.extension.setStatusBarFlagFullScreen
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.ui.transition.SearchActionBarTransition
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject

@AndroidEntryPoint
class PlansActivity :
    Hilt_PlansActivity(R.layout.nav_activity),
    PlansChildFragmentListener,
    PlansFragment.InteractionListener {
    @Inject
    override lateinit var navigationManager: NavigationManager
    override val defaultFragmentClass = PlansFragment::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default fragment is added only on first creation. After recreation the fragment
        // manager restores the current fragment, and replacing it again would drop it.
        if (savedInstanceState == null) {
            navigationManager.replaceFragment(this, contentContainerId, newDefaultFragment())
        }
        // Registered on every creation, including after rotation, so the window settings are
        // applied again for the restored fragment.
        navigationManager.newFragmentLiveData(this, contentContainerId)
            .observe(this, { onFragmentChanged(it) })
    }

    override val selectedItemId: Int = R.id.nav_plans

    override fun openGenericMap(genericMap: PlansItemUiModel.GenericMap) {
        val fragment =
            LinePlanFragment.newInstance(genericMap.type)
        navigationManager.replaceFragmentWithDefaultAnimation(this, contentContainerId, fragment)
    }

    /**
     * Unlike the GenericMap overload, which passes only the map type, this passes the whole model
     * to LinePlanFragment.
     */
    override fun openGenericMap(genericMap: PlansItemUiModel.GenericMapBff) {
        val fragment = LinePlanFragment.newInstance(genericMap)
        navigationManager.replaceFragmentWithDefaultAnimation(this, contentContainerId, fragment)
    }

    /**
     * The line's name becomes the action bar title. Mode, id and code identify the line plan to
     * load.
     */
    override fun openLineMap(lineDetail: PlansItemUiModel.LineDetail) {
        val fragment =
            LinePlanFragment.newInstance(
                LinePlanExtra(
                    actionBarTitle = lineDetail.name,
                    mode = lineDetail.lineMode,
                    lineId = lineDetail.id,
                    lineCode = lineDetail.code
                )
            )
        navigationManager.replaceFragmentWithDefaultAnimation(this, contentContainerId, fragment)
    }

    /**
     * Fades the plans list out if it is current, then swaps in the search fragment with the action
     * bar as a shared element. The view passed in therefore needs a transitionName.
     */
    override fun openPlanSearch(actionBar: View) {
        val currentFragment: Fragment? = navigationManager.getCurrentFragment(this, contentContainerId)
        if (currentFragment is PlansFragment) {
            currentFragment.animateFadeOut()
        }
        val fragment =
            PlansLineSearchFragment.newInstance()
                .animateFadeIn()
        fragment.sharedElementEnterTransition = SearchActionBarTransition()
        navigationManager.replaceFragment(this, contentContainerId, fragment) { transaction ->
            transaction.addSharedElement(actionBar, actionBar.transitionName)
        }
    }

    private fun onFragmentChanged(fragment: Fragment?) {
        (fragment as? PlansFragment)?.let {
            window.setStatusBarFlagFullScreen()
            window.statusBarColor = Color.TRANSPARENT
        } ?: run {
            window.resetStatusBarFlag()
            window.setStatusBarLight(false)
            window.statusBarColor = getThemeColorCompat(android.R.attr.statusBarColor)
        }

        (fragment is LinePlanFragment).let {
            // Only LinePlanFragment follows the user's rotation. Every other fragment is locked to
            // portrait.
            setRequestedOrientation(
                if (it) ActivityInfo.SCREEN_ORIENTATION_USER
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            )
        }

        // Search always hides the bottom navigation. A map hides it only in landscape, and every
        // other fragment shows it.
        if ((fragment as? PlansLineSearchFragment) != null) {
            hideBottomNavigation()
        } else if ((fragment as? LinePlanFragment) != null) {
            // This uses the orientation at the moment of the change, so a map opened in portrait
            // keeps the bar visible.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideBottomNavigation()
            } else {
                showBottomNavigation()
            }
        } else {
            showBottomNavigation()
        }
    }

    /**
     * Reapplies the window setup for the list, then resets its UI state with true. The reset-path
     * override passes false.
     */
    override fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: PlansFragment) {
        onFragmentChanged(currentFragment)
        currentFragment.resetUiStates(true)
    }

    override fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: PlansFragment) {
        onFragmentChanged(currentFragment)
        currentFragment.resetUiStates(false)
    }
}
