/*
 * Shows the write-contract screen as Compose content inside a Hilt-injected fragment and reports
 * whether it succeeded back to the screen that opened it. onCreateView builds the route with
 * navigation actions whose redirectTo callback sets a fragment result and then leaves this
 * destination on the fragment's own navigation graph. The view model is scoped to this fragment,
 * so it survives recomposition and configuration changes.
 */
package fr.galrotec.feature.tickets.writecontract.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel

@AndroidEntryPoint
class TicketsWriteContractFragment : TicketsWriteContractBaseFragment() {
    private val viewModel: TicketsWriteContractViewModel by viewModels()

    private fun setResultAndNavigateUp(isSuccessful: Boolean) {
        // The listener on the calling screen must register with this same request key, the fully
        // qualified class name, and read EXTRA_IS_SUCCESSFUL from the bundle; the result is set
        // before navigateUp so it is waiting when the caller resumes.
        setFragmentResult(
            requestKey = TicketsWriteContractFragment::class.java.name,
            result = bundleOf(
                EXTRA_IS_SUCCESSFUL to isSuccessful
            )
        )

        findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            // findNavController drives the fragment-level graph while rememberNavController holds
            // Compose-internal navigation; remember keyed on the fragment keeps one redirect
            // lambda per fragment instance across recompositions.
            TicketsWriteContractRoute(
                navigationActions = TicketsWriteContractNavigationActions(
                    navController = findNavController(),
                    navHostController = rememberNavController(),
                    redirectTo = remember(this@TicketsWriteContractFragment) {
                        { isSuccessful -> setResultAndNavigateUp(isSuccessful = isSuccessful) }
                    }
                ),
                viewModel = viewModel
            )
        }

    companion object {
        const val EXTRA_IS_SUCCESSFUL = "EXTRA_IS_SUCCESSFUL"
    }
}
