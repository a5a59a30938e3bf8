/*
 * Hosts the other-demand customer-service form as a Compose screen inside a fragment. The view
 * model is scoped to the customer-service navigation graph, so it is shared with that graph's
 * other destinations and outlives this fragment. The view is drawn in Compose under the IDFM
 * theme, and once the view exists the fragment asks the view model to set up the form.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.OtherDemandFormUiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsOtherDemandViewModel
import javax.inject.Inject

@AndroidEntryPoint
class TicketsCsOtherDemandFillRequestNewFragment : TicketsCsOtherDemandFillRequestNewBase(
    R.layout.tickets_cs_template_fragment
) {

    private val viewModel by hiltNavGraphViewModels<TicketsCsOtherDemandViewModel>(R.id.tickets_menu_customer_service_graph)

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        RatpTheme(theme = Theme.IDFM) {
            // The screen gets this fragment's NavController, so it can navigate within the graph.
            TicketCsOtherDemandScreen(NavHostFragment.findNavController(this), viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // InitForm is sent every time the view is created, including on return from the back
        // stack, so the shared view model receives it again each time.
        viewModel.sendIntent(OtherDemandFormUiAction.InitForm)
    }
}
