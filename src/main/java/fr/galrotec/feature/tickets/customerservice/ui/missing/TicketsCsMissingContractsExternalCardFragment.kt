/*
 * Shows the missing-contracts screen for an external card and routes the user onward. Continue
 * tracks a click event, stores the external-card writing-malfunction pass category in the injected
 * TicketsCsHelper, and then goes to the write-card malfunction start screen. Back and the action
 * bar's close action both go to the categories screen instead of simply popping. The view model is
 * scoped to the customer-service navigation graph, so it is shared with the other screens of that
 * graph.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.ui.TicketsCsBaseFragment
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.passCategories
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsMissingContractsExternalCardFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsMissingContractsExternalCardFragment :
    TicketsCsBaseFragment(R.layout.tickets_cs_missing_contracts_external_card_fragment) {

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    /** Layout injection **/
    private val binding by FragmentViewBindingDelegate(this) {
        // Binds lazily to requireView(), so the binding can only be read between onViewCreated and
        // onDestroyView.
        TicketsCsMissingContractsExternalCardFragmentBinding.bind(requireView())
    }

    /** Attributes **/
    private val viewModel by hiltNavGraphViewModels<TicketsCsMissingContractsViewModel>(R.id.tickets_menu_customer_service_graph)

    /**
     * Enabled from creation, so while it is registered it replaces the default back behaviour with
     * navigation to the categories screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigate(TicketsCsMissingContractsExternalCardFragmentDirections.toCsCategoriesFragment())
        }
    }

    /** Override methods **/
    override fun onDestroyView() {
        super.onDestroyView()

        // The callback is a field that outlives the view, so it is detached here before a later
        // view registers the same object again.
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against viewLifecycleOwner, so back presses are only intercepted while this
        // view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        binding.actionBar.setCloseAction {
            // Calls the back handler directly, so closing and pressing back lead to the same
            // destination.
            onBackPressedCallback.handleOnBackPressed()
        }

        binding.missingContractsOptionsContinueButton.setDebouncedOnClickListener {
            viewModel.trackMissingContractSummaryBoughtOnPassClickOnGoToSectionEvent(
                SourceTypeDomain.EXTERNAL_CARD
            )
            // first throws NoSuchElementException if passCategories holds no entry with the
            // EXT_CARD_WRITING_MALFUNCTION type; the category is stored before navigating.
            ticketsCsHelper.storeInputData(
                passCategories.first { it.categoryType == CsCategoryPassTypeDomain.EXT_CARD_WRITING_MALFUNCTION }.toUiModel()
            )
            navigate(TicketsCsMissingContractsExternalCardFragmentDirections.toCsWriteCardMalfunctionStartFragment())
        }

        // Runs on every onViewCreated, so the screen event is sent again each time the view is
        // recreated, for example when returning from the back stack.
        viewModel.trackMissingContractSummaryBoughtOnPassScreen()
    }
}
