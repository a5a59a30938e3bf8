package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable

@Composable
private fun buildSnackbarHost() {
    // Uses the snackbar host state provided higher in the composition.
    SnackbarHost(
        hostState = LocalSnackbarHostState.current,
    )
}
