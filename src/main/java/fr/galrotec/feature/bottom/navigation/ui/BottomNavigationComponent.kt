/*
 * Compose wrapper that embeds the Material bottom navigation bar as a classic view. The view is
 * built once in the AndroidView factory, with the menu inflated and the given tab marked selected.
 * Selecting a tab starts that tab's activity through resolveIntent and records the move in the
 * Hilt-provided view model. Reselecting a tab relaunches the same screen with CLEAR_TOP.
 */
package fr.galrotec.feature.bottom.navigation.ui

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import fr.galrotec.feature.bottom.navigation.R
import fr.galrotec.feature.bottom.navigation.viewmodel.BottomNavigationViewModel
import fr.galrotec.library.navigation.BottomNavigationIntents
import timber.log.Timber

@Composable
fun BottomNavigationComponent(@IdRes selectedItemId: Int = R.id.nav_home) {
    val model: BottomNavigationViewModel = hiltViewModel()
    // The factory runs only when the view is first created and there is no update block, so a
    // later selectedItemId value does not change a bar that already exists.
    AndroidView(factory = { context -> createBottomNavigationView(selectedItemId, model, context) })
}

private fun createBottomNavigationView(
    @IdRes selectedItemId: Int,
    model: BottomNavigationViewModel,
    context: Context,
): BottomNavigationView {
    val bottomNav = BottomNavigationView(context)
    bottomNav.inflateMenu(R.menu.nav_items)
    // Set before the listeners are attached so the initial selection does not start an activity.
    bottomNav.selectedItemId = selectedItemId

    with(bottomNav) {
        setOnItemReselectedListener { item -> handleItemReselected(context, item) }

        setOnItemSelectedListener { item ->
            handleItemSelected(context, model, selectedItemId, bottomNav, item)
        }
    }

    return bottomNav
}

private fun handleItemReselected(context: Context, item: MenuItem) =
    context.startActivity(resolveIntent(item, context)?.apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP })


private fun handleItemSelected(
    context: Context,
    model: BottomNavigationViewModel,
    selectedItemId: Int,
    bottomNav: BottomNavigationView,
    item: MenuItem,
): Boolean {
    val intent = resolveIntent(item, context)
    if (intent != null) {
        context.startActivity(intent)
        model.trackNavItemSelected(selectedItemId, item.itemId)
    } else {
        val message = context.getString(R.string.nav_error_unknown_item)
        Snackbar.make(bottomNav, message, Snackbar.LENGTH_SHORT).show()
        Timber.e(message)
    }
    // Returning false keeps the original tab highlighted; the started activity shows its own bar.
    return false
}

private fun resolveIntent(item: MenuItem, context: Context) =
    when (item.itemId) {
        R.id.nav_home -> BottomNavigationIntents.openHome(context)
        R.id.nav_plans -> BottomNavigationIntents.openPlans(context)
        R.id.nav_tickets -> BottomNavigationIntents.openTickets(context)
        R.id.nav_schedules -> BottomNavigationIntents.openSchedules(context)
        R.id.nav_traffic -> BottomNavigationIntents.openTraffic(context)
        else -> null
    }
