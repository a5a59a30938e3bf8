/*
 * Provides Fragment helpers that run suspend blocks tied to the view lifecycle, navigate only when
 * an action applies, and react to fragment attach and view creation. Each launch helper starts a
 * coroutine in the view lifecycle scope and wraps it in repeatOnLifecycle, so blocks are cancelled
 * when the view drops below the state and start again when it returns. The navigate helpers build
 * on launchWhenResumed, so navigation waits until the fragment is resumed. Calls must come once
 * the view exists, since viewLifecycleOwner throws without one.
 */
package fr.galrotec.library.core.android.extension

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch

public fun Fragment.launchWhenCreated(block: suspend () -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            // The child launch runs the block in its own coroutine, which starts again from the
            // top each time the state is re-entered.
            launch { block() }
        }
    }
}

public fun Fragment.launchWhenStarted(block: suspend () -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { block() }
        }
    }
}

public fun Fragment.launchWhenResumed(block: suspend () -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launch { block() }
        }
    }
}

public fun Fragment.launchWhenCreated(vararg blocks: suspend () -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Each block gets its own child coroutine, so one that never returns doesn't hold back
            // the rest; an empty array launches nothing.
            blocks.forEach { launch { it() } }
        }
    }
}

public fun Fragment.launchWhenStarted(vararg blocks: suspend () -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            blocks.forEach { launch { it() } }
        }
    }
}

public fun Fragment.navigate(directions: NavDirections?) {
    launchWhenResumed {
        val controller = NavHostFragment.findNavController(this@navigate)
        // Null directions do nothing.
        if (directions != null) {
            // Only navigate when the current destination knows this action
            val action = controller.currentDestination?.getAction(directions.actionId)
            if (action != null) {
                controller.navigate(directions)
            }
        }
    }
}

public fun Fragment.navigate(navDirections: NavDirections, navigatorExtras: Navigator.Extras) {
    launchWhenResumed {
        val controller = NavHostFragment.findNavController(this@navigate)
        // Null when there is no current destination or it lacks this action, which skips
        // navigation.
        val currentDestinationId = controller.currentDestination?.getAction(navDirections.actionId)?.destinationId
        if (currentDestinationId != null) {
            controller.navigate(navDirections, navigatorExtras)
        }
    }
}

public inline fun <reified T : Fragment> FragmentManager.onFragmentAttached(
    crossinline callback: (T) -> Unit
) = addFragmentOnAttachListener { _, f -> if (f is T) callback(f) }

public fun Fragment.onViewCreated(lifecycleOwner: LifecycleOwner, callback: (View) -> Unit) {
    // Observing viewLifecycleOwnerLiveData runs the callback for each new view, and a null view is
    // skipped.
    lifecycleScope.launchWhenCreated { viewLifecycleOwnerLiveData.observe(lifecycleOwner) { it.lifecycleScope.launchWhenCreated{ view?.let { callback(it) } } } }
}
