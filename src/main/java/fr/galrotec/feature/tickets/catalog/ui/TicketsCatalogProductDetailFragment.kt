/*
 * Hosts the Compose product-detail screen inside a fragment and feeds option choices made
 * elsewhere back into its view model. onCreateView returns a Compose view that wraps the route in
 * RatpTheme. The route gets the fragment-scoped view model and the detail navigation actions,
 * built from this fragment's NavController. onCreate registers a fragment-result listener, so a
 * result later set under the matching request key is unpacked as ProductDetailOptionsArgs and sent
 * to the view model as a UserSelectedOption action.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailViewModel
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions

@AndroidEntryPoint
class TicketsCatalogProductDetailFragment : TicketsCatalogProductDetailFragmentBase() {
  /**
   * Scoped to this fragment, so the same instance survives configuration changes.
   */
  private val viewModel by viewModels<TicketsCatalogProductDetailViewModel>()

  @Composable
  private fun CatalogProductDetailContent() {
    TicketsCatalogProductDetailRoute(
      viewModel,
      TicketsNavigationActions(findNavController()).catalogProducts.detail,
    )
  }

  @Composable
  private fun ThemedProductDetailContent() {
    RatpTheme {
      CatalogProductDetailContent()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return content {
      ThemedProductDetailContent()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered in onCreate so the listener exists before a result can be delivered to this
    // fragment.
    setFragmentResultListener(
      "TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_REQUEST_KEY"
    ) { requestKey, bundle ->
      onProductDetailOptionResult(requestKey, bundle)
    }
  }

  private fun onProductDetailOptionResult(requestKey: String, bundle: Bundle) {
    // From API 33 (TIRAMISU) the typed getParcelable overload is used, and older versions fall
    // back to the deprecated generic form.
    val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      bundle.getParcelable("TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_RESULT", ProductDetailOptionsArgs::class.java)
    } else {
      @Suppress("DEPRECATION")
      bundle.getParcelable<ProductDetailOptionsArgs>("TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_RESULT")
    }
    // If the entry is absent or cannot be read as ProductDetailOptionsArgs, args is null and no
    // action is sent.
    args?.let {
      viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.UserSelectedOption(it))
    }
  }
}
