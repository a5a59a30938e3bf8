/*
 * Wraps the Material 3 snackbar host so each message queued on the given state is drawn as a
 * default Snackbar.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun AlertSnackbarHost(snackbarState: SnackbarHostState) {
    SnackbarHost(
        hostState = snackbarState,
        snackbar = { data -> Snackbar(snackbarData = data) },
    )
}
