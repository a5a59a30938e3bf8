package fr.galrotec.library.core.android.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Launches [block] in the [LifecycleOwner]'s lifecycle scope each time the lifecycle is at least STARTED.
 */
fun LifecycleOwner.launchWhenStarted(block: suspend () -> Unit) {
    // repeatOnLifecycle suspends this coroutine until the lifecycle is destroyed, restarting block
    // from scratch after every stop.
    lifecycleScope.launch {
        /**
         * The block is launched each time the lifecycle reaches STARTED
         * and cancelled when it falls below STARTED.
         */
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                block()
            }
        }
    }
}

/**
 * Launches each of [blocks] in the [LifecycleOwner]'s lifecycle scope each time the lifecycle is at least STARTED.
 */
fun LifecycleOwner.launchWhenStarted(
    vararg blocks: suspend () -> Unit,
) {
    this.lifecycleScope.launch {
        repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            // Each block runs in its own child coroutine, so a block that never returns, such as a
            // flow collection, does not hold back the others.
            blocks.forEach { factory ->
                launch {
                    factory.invoke()
                }
            }
        }
    }
}
