/*
 * Returns a true flag from the user info webview to the screen beneath it through that screen's
 * SavedStateHandle.
 */
package fr.galrotec.feature.tickets.navigation.nlplus

import androidx.navigation.NavHostController

class NlpUserInfoWebviewNavigationActions(private val navController: NavHostController) {

    /**
     * The result is written before popping, because after the pop the previous entry becomes
     * current. With no previous entry, the pop still runs.
     */
    val navigateBackAndSetResult: () -> Unit = {
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.set("NLP_USER_INFO_WEBVIEW_RESULT", true)

        navController.popBackStack()
    }

    /**
     * Returns null when no result was set.
     */
    fun getBackFromUserInfoWebviewResult(): Boolean? =
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.get("NLP_USER_INFO_WEBVIEW_RESULT")
}
