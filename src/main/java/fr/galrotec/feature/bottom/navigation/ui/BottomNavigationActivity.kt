/*
 * Base activity for screens that show a bottom navigation bar above one fragment container, with
 * each subclass acting as one tab. A subclass names its tab id, the fragment class shown at the
 * tab's root, and a navigation manager. Choosing another tab starts that tab's activity through
 * BottomNavigationIntents and records the move in the view model. Reselecting the current tab
 * either resets the container to its root fragment or, when the root is already shown, lets the
 * subclass react without a reset. Window transitions are suppressed unless the launch intent sets
 * the animate extra.
 */
package fr.galrotec.feature.bottom.navigation.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import fr.galrotec.feature.bottom.navigation.R
import fr.galrotec.feature.bottom.navigation.viewmodel.BottomNavigationViewModel
import fr.galrotec.library.core.android.ui.BaseActivity
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.NavigationManager
import kotlin.reflect.KClass
import timber.log.Timber

abstract class BottomNavigationActivity<F : Fragment>(@LayoutRes layoutId: Int) :
    BaseActivity(layoutId),
    BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {

    /**
     * Menu item id of the tab this activity stands for; it is marked selected in the bar and
     * passed as the origin tab whenever a selection is tracked.
     */
    abstract val selectedItemId: Int

    abstract val navigationManager: NavigationManager

    /**
     * Root fragment class; reselect handling compares the container's fragment against it and
     * creates fresh instances of it for resets.
     */
    abstract val defaultFragmentClass: KClass<F>

    private val viewModel: BottomNavigationViewModel by viewModels()

    private lateinit var bottomNav: BottomNavigationView
    private lateinit var contentContainer: FragmentContainerView

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    var contentContainerId = 0

    /**
     * Read from the launch intent in onCreate; finish and onNewIntent reuse it, so the choice made
     * at launch also governs exit and re-delivery transitions.
     */
    private var shouldAnimate = false

    override fun finish() {
        super.finish()
        // Disable exit animation
        if (!shouldAnimate) {
            overridePendingTransition(0, 0)
        }
    }

    fun hideBottomNavigation() {
        bottomNav.visibility = View.GONE
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun newDefaultFragment(): F =
        supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            defaultFragmentClass.java.name,
        ) as F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Disable animation
        shouldAnimate = intent.extras?.getBoolean(EXTRA_SHOULD_ANIMATE) == true
        if (!shouldAnimate) {
            overridePendingTransition(0, 0)
        }

        // Register bottom navigation
        bottomNav = findViewById(R.id.bottom_nav)
        // Set before the listeners are registered so that marking the current tab does not fire
        // onNavigationItemSelected and start another activity.
        bottomNav.selectedItemId = selectedItemId
        bottomNav.setOnNavigationItemSelectedListener(this)
        bottomNav.setOnNavigationItemReselectedListener(this)

        // Content container
        contentContainer = findViewById(R.id.content_container)
        contentContainerId = contentContainer.id
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        val fm = supportFragmentManager
        val currentFragment = fm.findFragmentById(contentContainer.id)
        val isInitialFragment =
            currentFragment != null && currentFragment::class == defaultFragmentClass
        if (fm.backStackEntryCount > 0) {
            // Reset fragment to initial state
            val firstEntry = fm.getBackStackEntryAt(0)
            // Popping the first entry's name inclusively undoes it and every entry above it, so
            // with three entries all three are reverted; the Immediate variant runs synchronously,
            // so the next lookup already sees the restored fragment.
            fm.popBackStackImmediate(firstEntry.name, POP_BACK_STACK_INCLUSIVE)
            onNavigationItemReselectedReset(item, fm.findFragmentById(contentContainer.id) as F)
            viewModel.trackNavItemSelected(selectedItemId, item.itemId)
        } else if (isInitialFragment) {
            // Scroll the current fragment to top
            onNavigationItemReselectedNoReset(item, currentFragment as F)
        } else {
            // Reset fragment to initial state
            val defaultFragment = newDefaultFragment()
            // The replace is not added to the back stack, and commit is asynchronous, so the hook
            // below receives the new fragment before it is attached.
            fm
                .beginTransaction()
                .replace(contentContainer.id, defaultFragment)
                .commit()
            onNavigationItemReselectedReset(item, defaultFragment)
            viewModel.trackNavItemSelected(selectedItemId, item.itemId)
        }
    }

    /**
     * Subclass hook run after the container was reset to a root fragment; does nothing by default.
     */
    protected open fun onNavigationItemReselectedReset(
        item: MenuItem,
        currentFragment: F,
    ) {
    }

    /**
     * Subclass hook run when the root fragment is already showing and nothing was reset.
     */
    protected open fun onNavigationItemReselectedNoReset(
        item: MenuItem,
        currentFragment: F,
    ) {
    }

    /**
     * Tabs switch activities rather than fragments; an id outside the five known items shows a
     * snackbar and logs an error instead.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val intent = when (item.itemId) {
            R.id.nav_home -> BottomNavigationIntents.openHome(this)
            R.id.nav_schedules -> BottomNavigationIntents.openSchedules(this)
            R.id.nav_plans -> BottomNavigationIntents.openPlans(this)
            R.id.nav_traffic -> BottomNavigationIntents.openTraffic(this)
            R.id.nav_tickets -> BottomNavigationIntents.openTickets(this)
            else -> null
        }
        if (intent != null) {
            startActivity(intent)
            viewModel.trackNavItemSelected(selectedItemId, item.itemId)
        } else {
            val message = getString(R.string.nav_error_unknown_item)
            Snackbar.make(contentContainer, message, Snackbar.LENGTH_SHORT).show()
            Timber.e(message)
        }
        // Returning false leaves the bar's selection unchanged, so this activity keeps its own tab
        // highlighted while the next one starts.
        return false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Disable exit animation
        if (!shouldAnimate) {
            overridePendingTransition(0, 0)
        }
    }

    fun showBottomNavigation() {
        bottomNav.visibility = View.VISIBLE
    }

    companion object {
        private const val EXTRA_SHOULD_ANIMATE = "extra_should_animate"
    }
}
