/*
 * Declares the two composition locals used by the subscription screen. Their default factories
 * throw IllegalStateException, so reading either one without a provider fails at once.
 */
@file:JvmName("TicketsNlpSubscriptionFragmentKt")

package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

// CompositionLocal pour exposer le SnackbarController à travers toute la hiérarchie Compose.
val localSnackbarController = staticCompositionLocalOf<SnackbarController> {
  defaultSnackbarController()
}

private fun defaultSnackbarController(): SnackbarController {
  throw IllegalStateException("No SnackbarController provided")
}

/**
 * Unlike the static local above, compositionLocalOf tracks its readers, so only the composables
 * that read it recompose when the provided instance changes.
 */
val localTopBarUpdateState = compositionLocalOf<TopBarUpdateState> {
  defaultTopBarUpdateState()
}

private fun defaultTopBarUpdateState(): TopBarUpdateState {
  throw IllegalStateException("No TopBarState provided")
}
