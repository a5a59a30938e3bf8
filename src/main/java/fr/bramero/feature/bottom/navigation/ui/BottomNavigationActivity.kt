/*
 * Base activity that hosts a bottom navigation bar above a fragment container. Picking another tab
 * starts a separate activity, while reselecting the current tab resets or refreshes the hosted
 * fragment. onCreate finds both views and registers the listeners, so the show and hide methods
 * and the callbacks depend on it having run. An intent extra decides whether the open, new-intent
 * and finish transitions are suppressed. Tab changes and resets are reported to a view model.
 */
package fr.bramero.feature.bottom.navigation.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import fr.bramero.feature.bottom.navigation.R
import fr.bramero.feature.bottom.navigation.viewmodel.BottomNavigationViewModel
import fr.bramero.library.core.android.ui.BaseActivity
import fr.bramero.library.navigation.BottomNavigationIntents
import fr.bramero.library.navigation.NavigationManager
import kotlin.reflect.KClass
import timber.log.Timber

abstract class BottomNavigationActivity<F : Fragment>(@LayoutRes contentLayoutId: Int) :
    BaseActivity(contentLayoutId),
    BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {

    /**
     * Stays 0 until onCreate copies the container view's id into it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    var contentContainerId: Int = 0

    abstract val defaultFragmentClass: KClass<F>
    abstract val navigationManager: NavigationManager

    /**
     * Menu item id marked as selected at creation, then sent as the source tab to the view model's
     * tracking.
     */
    abstract val selectedItemId: Int

    private lateinit var contentContainer: FragmentContainerView
    private lateinit var bottomNav: BottomNavigationView

    private var shouldAnimate: Boolean = false

    private val viewModel: BottomNavigationViewModel by viewModels()

    override fun finish() {
        // The transition override has to come after super.finish() to affect the closing
        // animation; with shouldAnimate false both animations are 0.
        super.finish()
        if (!shouldAnimate) {
            overridePendingTransition(0, 0)
        }
    }

    fun hideBottomNavigation() {
        bottomNav.visibility = View.GONE
    }

    protected open fun onNavigationItemReselectedReset(item: MenuItem, currentFragment: F) {
    }

    protected open fun onNavigationItemReselectedNoReset(item: MenuItem, currentFragment: F) {
    }

    @Suppress("UNCHECKED_CAST")
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun newDefaultFragment(): F {
        // The fragment factory builds the fragment from its class name and returns a plain
        // Fragment, hence the unchecked cast to F.
        return supportFragmentManager.fragmentFactory.instantiate(classLoader, defaultFragmentClass.java.name) as F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras or a missing key give false, so transitions are suppressed unless a
        // caller opts in.
        shouldAnimate = intent.extras?.getBoolean(EXTRA_SHOULD_ANIMATE) ?: false
        if (!shouldAnimate) {
            overridePendingTransition(0, 0)
        }

        bottomNav = findViewById(R.id.bottom_nav)
        bottomNav.selectedItemId = selectedItemId
        bottomNav.setOnNavigationItemSelectedListener(this)
        bottomNav.setOnNavigationItemReselectedListener(this)

        contentContainer = findViewById(R.id.content_container)
        contentContainerId = contentContainer.id
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!shouldAnimate) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navIntent: Intent? = when (item.itemId) {
            R.id.nav_home -> BottomNavigationIntents.openHome(this)
            R.id.nav_schedules -> BottomNavigationIntents.openSchedules(this)
            R.id.nav_plans -> BottomNavigationIntents.openPlans(this)
            R.id.nav_traffic -> BottomNavigationIntents.openTraffic(this)
            R.id.nav_tickets -> BottomNavigationIntents.openTickets(this)
            else -> null
        }
        if (navIntent != null) {
            startActivity(navIntent)
            // Tracking happens only when an intent was built for the tapped item.
            viewModel.trackNavItemSelected(selectedItemId, item.itemId)
        } else {
            val errMsg = getString(R.string.nav_error_unknown_item)
            Snackbar.make(contentContainer, errMsg, Snackbar.LENGTH_SHORT).show()
            Timber.e(errMsg)
        }
        // Returning false leaves the tapped item unselected here, because the tab opens as its own
        // activity.
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNavigationItemReselected(item: MenuItem) {
        val fragmentManager = supportFragmentManager
        val currentFragment = fragmentManager.findFragmentById(contentContainer.id)
        // If fragments are stacked, the stack is cleared. Otherwise a default fragment that is
        // already shown is only refreshed, and any other content is replaced.
        if (fragmentManager.backStackEntryCount > 0) {
            // Reset Activity : pop all backstack and show default fragment
            val entry = fragmentManager.getBackStackEntryAt(0)
            // Popping inclusively from the first entry clears the whole back stack. The immediate
            // pop lets the next line find the restored fragment.
            fragmentManager.popBackStackImmediate(entry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // This assumes the fragment beneath the stack is an F.
            onNavigationItemReselectedReset(item, fragmentManager.findFragmentById(contentContainer.id) as F)
            viewModel.trackNavItemSelected(selectedItemId, item.itemId)
        } else if (currentFragment != null && currentFragment::class == defaultFragmentClass) {
            // Open top level screen => refresh view content only
            onNavigationItemReselectedNoReset(item, currentFragment as F)
        } else {
            // Open top level screen => reset view
            val newFragment = newDefaultFragment()
            // commit() is asynchronous, so newFragment is passed on directly rather than looked up
            // in the container.
            fragmentManager.beginTransaction().replace(contentContainer.id, newFragment).commit()
            onNavigationItemReselectedReset(item, newFragment)
            viewModel.trackNavItemSelected(selectedItemId, item.itemId)
        }
    }

    fun showBottomNavigation() {
        bottomNav.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Read in onCreate to set shouldAnimate.
         */
        private const val EXTRA_SHOULD_ANIMATE = "extra_should_animate"
    }
}
