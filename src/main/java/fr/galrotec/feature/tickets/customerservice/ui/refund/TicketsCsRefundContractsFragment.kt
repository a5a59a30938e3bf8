/*
 * Shows the customer's refundable contracts as radio buttons inside a shared customer service
 * template and drives the refund request from that screen. onCreateView inflates the template,
 * fills its ViewStub with the contracts layout and keeps both bindings; onViewCreated relies on
 * them being set. The refund view model publishes the contract list, the refund state and whether
 * the action may be pressed. When it emits form parameters, they are handed to the form view
 * model, whose send result also leads to the success screen. Refund errors lead to the failure
 * screen, or to the invalid-token handler.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.customerservice.model.RefundableContractUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.RefundUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsRefundRefundableContractsIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsRefundContractsFragment :
    ContractsRefundFragmentBase(R.layout.tickets_cs_template_fragment) {

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    /**
     * Both view models are scoped to the customer service navigation graph, so other destinations
     * in that graph get the same instances and see the same state.
     */
    private val refundViewModel by hiltNavGraphViewModels<TicketsCsRefundViewModel>(R.id.tickets_menu_customer_service_graph)
    private val formViewModel by hiltNavGraphViewModels<TicketsCsFormViewModel>(R.id.tickets_menu_customer_service_graph)

    private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()
    private var bindingStub by autoCleared<TicketsCsRefundRefundableContractsIncludeViewBinding>()
    /**
     * Enabled from creation, so a back press always goes to the categories screen instead of
     * popping this fragment.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigate(TicketsCsRefundContractsFragmentDirections.toCsCategoriesFragment())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The template layout comes from the layout id given to the base class; a null root means
        // nothing was inflated, which is treated as fatal.
        val root = super.onCreateView(inflater, container, savedInstanceState)
            ?: throw IllegalStateException("Missing customer service view: layout resource is not provided")

        this.binding = TicketsCsTemplateFragmentBinding.bind(root)

        // layoutResource must be set before inflate(), which replaces the stub with the contracts
        // layout and returns it for binding.
        binding.ticketsCustomerServiceTemplateStub.apply {
            layoutResource = R.layout.tickets_cs_refund_refundable_contracts_include_view
            bindingStub = TicketsCsRefundRefundableContractsIncludeViewBinding.bind(inflate())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback so back presses after the view is gone no longer trigger
        // navigation from here.
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(
            binding.ticketsCustomerServiceTemplateStatusBar,
            StatusBarStyle.IDFM
        )

        binding.ticketsCustomerServiceTemplateActionBar.title = (
            getString(R.string.tickets_troubleshooting_form_title)
        )
        // The close action reuses the back behaviour, so both lead to the categories screen.
        binding.ticketsCustomerServiceTemplateActionBar.setCloseAction {
            onBackPressedCallback.handleOnBackPressed()
        }

        binding.ticketsCustomerServiceTemplateTitle.setText(getString(ticketsCsHelper.inputData.titleResId))
        binding.ticketsCustomerServiceTemplateHeader.setText(R.string.tickets_cs_refund_failed_form_header)

        // The validation malfunction group is shown only for the VALIDATION category and hidden
        // for every other category.
        bindingStub.ticketsCustomerServiceRefundValidationMalfunctionGroup.isVisible =
            ticketsCsHelper.inputData.categoryType == CsCategoryDematTypeDomain.VALIDATION

        binding.ticketsCustomerServiceTemplateAction.isVisible = true
        binding.ticketsCustomerServiceTemplateActionSeparator.isVisible = true
        // Starts the refund with the helper's input data; its outcome arrives later through
        // refundResource.
        binding.ticketsCustomerServiceTemplateAction.setDebouncedOnClickListener {
            refundViewModel.startContractRefund(ticketsCsHelper.inputData)
        }

        refundViewModel.refundableContractsForSelection.observe(
            viewLifecycleOwner,
            ::onRefundableContractsReady
        )
        // The two onRefundActionStatusChange overloads are picked by the LiveData element type:
        // refundResource goes to the LoadStateData one, refundActionEnabled to the Boolean one.
        refundViewModel.refundResource.observe(
            viewLifecycleOwner,
            ::onRefundActionStatusChange
        )
        refundViewModel.refundActionEnabled.observe(
            viewLifecycleOwner,
            ::onRefundActionStatusChange
        )
        refundViewModel.formParameters.observe(viewLifecycleOwner) {
            // The !! throws if a null parameter set is ever emitted.
            formViewModel.sendForm(it!!)
        }
        formViewModel.sendFormResource.observe(
            viewLifecycleOwner,
            ::onFormSent
        )

        // Tied to the view lifecycle, so the callback is also dropped when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * Clears the form status and navigates to the refund success screen once the form is sent.
     */
    private fun onFormSent(it: LoadStateData<FormUiEvent>?): LoadStateData<FormUiEvent>? {
        // Null states are skipped; form status is cleared for loading, error and success alike,
        // but only success navigates.
        it ?: return null
        formViewModel.clearFormStatus()
        if (it.success) {
            navigate(TicketsCsRefundContractsFragmentDirections.toCsRefundSuccessFragment())
        }
        return it
    }

    /**
     * Navigate to the refund success or failure screen
     * according to the success or failure status of the contracts refund calls.
     *
     * Display loading circle if calls are currently calling services
     * and disable user to select contract or submit form as well.
     */
    private fun onRefundActionStatusChange(it: LoadStateData<RefundUiEvent>?) {
        // Cleared on each refund state change, including the Boolean-free loading and error
        // states.
        formViewModel.clearFormStatus()

        // While loading, each contract button is disabled and the action is made invisible,
        // keeping its layout space, while the loader takes its place.
        if (it?.loading == true) {
            bindingStub.ticketsCustomerServiceRefundContractsRadioGroup
                .children
                .filterIsInstance<RadioButton>()
                .forEach { button -> button.isEnabled = false }
            binding.ticketsCustomerServiceTemplateAction.isInvisible = true
            binding.ticketsCustomerServiceTemplateActionLoader.isVisible = true
        } else if (it?.success == true) {
            // Ignore marks a state that has already been handled; without this check, re-observing
            // a stored success would navigate again.
            if (it.data != RefundUiEvent.Ignore.INSTANCE) {
                // Consume success status.
                refundViewModel.refundResource.success(RefundUiEvent.Ignore.INSTANCE)
                navigate(TicketsCsRefundContractsFragmentDirections.toCsRefundSuccessFragment())
            }
        } else if (it?.error == true) {
            // An invalidated auth token goes to the token helper rather than the failure screen.
            // Either way the error is then overwritten with success(Ignore), which the branch
            // above skips.
            when (it.errorCode) {
                is TicketsAuthTokenInvalidatedErrorCode -> ticketsInvalidAuthTokenHelper.invalidToken()
                else -> navigate(TicketsCsRefundContractsFragmentDirections.toCsRefundFailedFragment())
            }
            // Consume error status.
            refundViewModel.refundResource.success(RefundUiEvent.Ignore.INSTANCE)
        }
    }

    private fun onRefundActionStatusChange(enabled: Boolean?) {
        // A null value is treated as disabled.
        binding.ticketsCustomerServiceTemplateAction.isEnabled = enabled ?: false
    }

    /**
     * Use contract names as labels.
     * Keep a reference of each contract id in the tag of its matching button.
     * Only the selected contract's button is set checked by default.
     */
    private fun onRefundableContractsReady(contracts: List<RefundableContractUiModel>?) {
        // The listener is set before the buttons are added, so it also fires when a preselected
        // button is added checked. The lookup is posted, so it runs after the current pass of
        // adding buttons ends. When the group is cleared the id is View.NO_ID, findViewById
        // returns null and nothing is selected.
        bindingStub.ticketsCustomerServiceRefundContractsRadioGroup.setOnCheckedChangeListener { group, buttonId ->
            group.post {
                val selectedButton = group.findViewById<RadioButton?>(buttonId)

                selectedButton?.let {
                    // The tag holds the contract id set when the button was built below.
                    refundViewModel.selectRefundableContract(it.tag as String)
                }
            }
        }

        // Old buttons are removed so a new list replaces the previous one; a null list leaves the
        // group empty.
        bindingStub.ticketsCustomerServiceRefundContractsRadioGroup.removeAllViews()
        contracts?.forEach {
            val button = AppCompatRadioButton(context).apply {
                // RadioGroup tracks the checked button by id, so each button needs a unique
                // generated one.
                id = View.generateViewId()
                setTextColor(context.getThemeColorCompat(R.attr.colorAccent))
                setTypeface(typeface, Typeface.BOLD)
                text = it.name
                tag = it.id
                // Set before the button is added, so the group adopts it as the checked button on
                // addView.
                isChecked = it.selected
            }
            bindingStub.ticketsCustomerServiceRefundContractsRadioGroup.addView(
                button,
            )
        }
    }
}
