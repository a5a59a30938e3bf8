package fr.galrotec.designcompose.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import kotlinx.coroutines.launch

/**
 * Dismiss a showing snackbar
 */
fun SnackbarHostState.dismiss() {
    // Does nothing when no snackbar is showing.
    currentSnackbarData?.dismiss()
}

/**
 * Show a snackbar with visuals
 */
fun SnackbarHelper.showSnackbar(
    snackbarVisuals: SnackbarVisuals,
) {
    // showSnackbar suspends until the snackbar closes, so it is launched in snackbarScope and this
    // call returns at once.
    snackbarScope.launch { snackbarHostState.showSnackbar(visuals = snackbarVisuals) }
}
