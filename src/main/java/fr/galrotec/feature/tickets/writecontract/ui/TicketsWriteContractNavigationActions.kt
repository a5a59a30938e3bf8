package fr.galrotec.feature.tickets.writecontract.ui

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions

/**
 * Defines the navigation actions for [TicketsWriteContractFragment].
 *
 * @param redirectTo lambda function which has a [Boolean] as a parameter that indicates whether the operation
 * was successful or not.
 *
 * @property navigateUp action which passes the [Boolean] result on to [redirectTo].
 */
public data class TicketsWriteContractNavigationActions(
    private val navController: NavController,
    private val navHostController: NavHostController,
    private val redirectTo: (Boolean) -> Unit
) : TicketsGlobalNavHostActions() {

    /**
     * This reads the result that navigateBackWithResult stores on the entry below it. It returns
     * null when nothing was stored or there is no current entry.
     */
    public fun writeContractResult(): Boolean? = navHostController.currentBackStackEntry?.savedStateHandle
        ?.get(WRITE_CONTRACT_RESULT)
    /**
     * navigateUp leaves through the fragment's redirectTo. navigateBackAndSetResult stays inside
     * the inner NavHostController.
     */
    public val navigateUp: (Boolean) -> Unit = this::redirect
    public val navigateBackAndSetResult: (Boolean) -> Unit = this::navigateBackWithResult

    private fun navigateBackWithResult(isSuccessful: Boolean) {
        // With no previous entry the result is dropped, but the back stack is still popped.
        navHostController.previousBackStackEntry?.savedStateHandle?.set(
            key = WRITE_CONTRACT_RESULT,
            value = isSuccessful
        )
        navHostController.popBackStack()
    }

    private fun redirect(isSuccessful: Boolean) = redirectTo(isSuccessful)
}

internal const val WRITE_CONTRACT_RESULT: String = "WRITE_CONTRACT_RESULT"
