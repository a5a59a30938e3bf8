/*
 * Lets non-suspending code show a snackbar message by launching the display call in the given
 * scope.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a snackbar with the given message.
 */
class SnackbarController(
    val snackbarHostState: SnackbarHostState,
    val coroutineScope: CoroutineScope,
) {
    fun show(message: String) {
        // Each call starts its own coroutine, because showSnackbar suspends.
        coroutineScope.launch {
            snackbarHostState.showSnackbar(message)
        }
    }
}
