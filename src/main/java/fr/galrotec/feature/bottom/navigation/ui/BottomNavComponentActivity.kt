package fr.galrotec.feature.bottom.navigation.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import fr.galrotec.feature.bottom.navigation.R
import fr.galrotec.feature.bottom.navigation.viewmodel.BottomNavigationViewModel
import fr.galrotec.library.core.android.ui.BaseActivity
import fr.galrotec.library.navigation.BottomNavigationIntents
import timber.log.Timber

/**
 * Base class to handle bottom navigation interaction.
 *
 * **WARNING : the layout must contain [R.id.bottom_nav] and [R.id.content_container]**.
 * @param layoutRes The layout to use as content view.
 */
abstract class BottomNavComponentActivity(@LayoutRes layoutRes: Int) : BaseActivity(layoutRes),
    NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    // region Fields
    private val viewModel by viewModels<BottomNavigationViewModel>()
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var contentContainer: FragmentContainerView

    /**
     * Internal variable used by [finish] & [onNewIntent] to handle activity transition animation.
     */
    private var shouldAnimate: Boolean = false
    // endregion Fields

    // region Methods

    /**
     * Bottom nav selected item ID.
     * Must be one of [fr.galrotec.feature.bottom.navigation.R.id.nav_home],
     * [fr.galrotec.feature.bottom.navigation.R.id.nav_schedules], [fr.galrotec.feature.bottom.navigation.R.id.nav_plans],
     * [fr.galrotec.feature.bottom.navigation.R.id.nav_traffic] or [fr.galrotec.feature.bottom.navigation.R.id.nav_tickets].
     */
    @IdRes
    abstract fun getSelectedItemId(): Int

    override fun finish() {
        super.finish()

        // We don't want transitions, so set this to zero
        if (!shouldAnimate) {
            // Called after super.finish() so the zero animations replace the exit transition.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * @see BottomNavigationView.isGone
     */
    fun hideBottomNavigation() {
        bottomNavigationView.isGone = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /*
         Read whether transitions should be animated, if set.
         */
        shouldAnimate = intent.extras?.getBoolean(
            "extra_should_animate"
        ) ?: false

        // Activities create and finish : we don't want transitions, so set this to zero
        if (!shouldAnimate) {
            // The extra is absent unless the caller set it, so transitions are off by default.
            overridePendingTransition(0, 0)
        }

        // Must run in onCreate; hide and show called before this throw, since the views are
        // lateinit.
        bottomNavigationView = findViewById(R.id.bottom_nav)
        // Set before the listeners are attached, so restoring the selection does not trigger
        // navigation.
        bottomNavigationView.selectedItemId = getSelectedItemId()
        bottomNavigationView.setOnItemSelectedListener(this)
        // With a reselect listener registered, tapping the current item no longer reaches
        // onNavigationItemSelected, so the current screen is not reopened.
        bottomNavigationView.setOnItemReselectedListener(this)

        contentContainer = findViewById(R.id.content_container)
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // Do nothing ... we stay in current activity
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val intent: Intent? = when (item.itemId) {
            R.id.nav_home -> BottomNavigationIntents.openHome(this)
            R.id.nav_schedules -> BottomNavigationIntents.openSchedules(this)
            R.id.nav_plans -> BottomNavigationIntents.openPlans(this)
            R.id.nav_traffic -> BottomNavigationIntents.openTraffic(this)
            R.id.nav_tickets -> BottomNavigationIntents.openTickets(this)
            else -> null
        }

        if (intent != null) {
            startActivity(intent)
            // Tracked only when an intent was resolved; origin is this screen's fixed item, not
            // the last tapped one.
            viewModel.trackNavItemSelected(
                firstItemId = getSelectedItemId(),
                secondItemId = item.itemId
            )
        } else {
            // Unknown item: nothing starts, and the error is shown and logged.
            val error = getString(R.string.nav_error_unknown_item)
            Snackbar.make(contentContainer, error, Snackbar.LENGTH_SHORT).show()
            Timber.e(error)
        }

        // Returning false keeps the tapped item unselected here; the started activity shows its
        // own selection.
        return false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // We don't want transitions, so set this to zero
        if (!shouldAnimate) {
            // Uses the flag read in onCreate; the new intent's extra is not read.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * @see BottomNavigationView.isGone
     */
    fun showBottomNavigation() {
        bottomNavigationView.isGone = false
    }

    // endregion Methods
}
