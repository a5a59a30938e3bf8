package fr.galrotec.library.design.ui.widget.actionbar

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

fun AbstractActionBarWidget.setupBackAction(activity: FragmentActivity) {
    val fragmentManager = activity.supportFragmentManager
    // When the back stack is empty, no back action is set and whatever action the widget already
    // had stays in place.
    if (fragmentManager.backStackEntryCount > 0) {
        setBackAction { activity.onBackPressed() }
    }
}

fun AbstractActionBarWidget.setupPopBackStackAction(activity: FragmentActivity) {
    val fragmentManager = activity.supportFragmentManager
    if (fragmentManager.backStackEntryCount > 0) {
        // A null name with the inclusive flag pops every entry, returning to the root state rather
        // than going back one step.
        setBackAction { fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
    }
}

fun AbstractActionBarWidget.setupBackAction(navController: NavController) {
    setBackAction { navController.navigateUp() }
}

/**
 * The block is called again on each back press, not captured as a single result.
 */
fun AbstractActionBarWidget.setupBackAction(block: () -> Unit)  {
    setBackAction { block() }
}
