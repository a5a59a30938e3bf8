package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailOptionsViewModel

/**
 * Full screen for product option
 */
@AndroidEntryPoint
class TicketsCatalogProductDetailOptionFragment : TicketsCatalogProductDetailOptionFragmentBase() {

    private val viewModel: TicketsCatalogProductDetailOptionsViewModel by viewModels()

    /**
     * The listener must register this request key and read the option under the result key. The
     * result is set first, then this screen is popped, and the listener receives it once it is
     * started again.
     */
    private fun TicketsCatalogProductDetailOptionFragment.returnOptionResult(arg: ProductDetailOptionsArgs) {
        // Send result back and close sub-screen for product option
        setFragmentResult(
            "TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_REQUEST_KEY",
            bundleOf("TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_RESULT" to arg)
        )
        findNavController().navigateUp()
    }

    @Composable
    private fun themedContent() {
        RatpTheme {
            optionContent()
        }
    }

    @Composable
    private fun optionContent() {
        // Picking an option returns it to the caller and closes this screen.
        route(
            viewModel = viewModel,
            navigateToDetailOptionCallback = {
                returnOptionResult(it)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        themedContent()
    }
}
