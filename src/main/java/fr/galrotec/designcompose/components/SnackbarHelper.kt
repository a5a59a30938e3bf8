/*
 * Pairs a SnackbarHostState with a CoroutineScope so both travel as one value.
 */
package fr.galrotec.designcompose.components

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

data class SnackbarHelper(
    val snackbarHostState: SnackbarHostState,
    val snackbarScope: CoroutineScope
)
