/*
 * Base for screens built as separate activities that share the bottom navigation bar. Selecting a
 * tab starts that tab's activity through BottomNavigationIntents and reports the move to the view
 * model. A subclass supplies a layout that must contain bottom_nav and content_container, plus the
 * menu id of its own tab. Transition animations are turned off on create, on finish and on a new
 * intent unless the launching intent set the animate extra to true.
 */
package fr.bramero.feature.bottom.navigation.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import fr.bramero.feature.bottom.navigation.R
import fr.bramero.feature.bottom.navigation.viewmodel.BottomNavigationViewModel
import fr.bramero.library.core.android.ui.BaseActivity
import fr.bramero.library.navigation.BottomNavigationIntents
import timber.log.Timber

private const val extraShouldAnimate = "extra_should_animate"

abstract class BottomNavComponentActivity(
    @LayoutRes contentLayoutId: Int
) : BaseActivity(contentLayoutId), NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener {
    private val viewModel: BottomNavigationViewModel by viewModels()
    private lateinit var bottomNav: BottomNavigationView
    private lateinit var contentContainer : FragmentContainerView
    /**
     * Stays false when the extra is absent, so the default behaviour is to switch tabs with no
     * animation.
     */
    private var shouldAnimate = false

    @get:IdRes
    abstract val selectedItemId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        shouldAnimate = intent.extras?.getBoolean(extraShouldAnimate) ?: false
        if (!shouldAnimate) { overridePendingTransition(0, 0) }
        bottomNav = findViewById(R.id.bottom_nav)
        bottomNav.apply {
            // The selection is set before the listeners are attached, so marking this screen's tab
            // does not fire onNavigationItemSelected and start an activity.
            selectedItemId = this@BottomNavComponentActivity.selectedItemId
            setOnItemSelectedListener(this@BottomNavComponentActivity)
            setOnItemReselectedListener(this@BottomNavComponentActivity)
        }
        contentContainer = findViewById(R.id.content_container)
    }

    override fun finish() {
        super.finish()
        // This must run after super.finish() to replace the exit animation of this finish.
        if (!shouldAnimate) { overridePendingTransition(0, 0) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!shouldAnimate) { overridePendingTransition(0, 0) }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Any menu id not listed here yields null and goes to the error branch.
        val targetIntent = when (item.itemId) {
            R.id.nav_home -> BottomNavigationIntents.openHome(this)
            R.id.nav_schedules -> BottomNavigationIntents.openSchedules(this)
            R.id.nav_plans -> BottomNavigationIntents.openPlans(this)
            R.id.nav_tickets -> BottomNavigationIntents.openTickets(this)
            R.id.nav_traffic -> BottomNavigationIntents.openTraffic(this)
            else -> null
        }


        if (targetIntent != null) {
            startActivity(targetIntent)
            // Both values are menu ids: this screen's own tab and the tapped tab.
            viewModel.trackNavItemSelected(selectedItemId, item.itemId)
        } else {
            // Unknown menu item: show the error and log it so a missing destination gets noticed
            val errorMessage = getString(R.string.nav_error_unknown_item)
            Snackbar.make(contentContainer, errorMessage, Snackbar.LENGTH_SHORT).show()
            Timber.e(errorMessage)
        }
        // Returning false keeps the bar from highlighting the tapped item, so the current screen's
        // tab stays selected while the new activity opens.
        return false
    }

    /**
     * Because a reselected listener is set, tapping the current tab comes here instead of starting
     * its own activity again, and nothing happens.
     */
    override fun onNavigationItemReselected(item: MenuItem) {}

    fun showBottomNavigation() {
        bottomNav.visibility = View.VISIBLE
    }

    fun hideBottomNavigation() {
        bottomNav.visibility = View.GONE
    }
}
