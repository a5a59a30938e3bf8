package fr.galrotec.feature.smartalert.ui.configuration

import androidx.compose.runtime.Composable

/**
 * Composable lambdas shared by the account deletion screen.
 */
object ComposableSingletonsAccountDeletionScreenKt {

    /**
     * Both callbacks are no-ops, so the preview runs without triggering anything.
     */
    internal val accountDeletionPreview: @Composable () -> Unit = {
        AccountDeletionContent({}, {})
    }
}
