/*
 * Shows a form for reporting a failed refund: the contract name comes from the refund view model,
 * and a click on the action asks that view model to build form parameters. Those parameters are
 * forwarded to the form view model's sendForm, whose send state then drives the loader, the
 * message field and navigation. Back presses and the toolbar close action both ask the form view
 * model whether leaving needs confirmation, based on the typed message. Both view models are
 * scoped to the customer service nav graph, so other destinations of that graph share their state.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.customerservice.model.RefundableContractUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsRefundFailedFormStubFragmentBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

@AndroidEntryPoint
class TicketsCsRefundFailedFormFragment : FailedFormRefundFragmentBase(
    R.layout.tickets_cs_template_fragment
) {

    /**
     * Shared with the other fragments of the same nav graph and kept alive while that graph is on
     * the back stack.
     */
    private val formViewModel: TicketsCsFormViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)

    private val refundViewModel: TicketsCsRefundViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)

    private var binding: TicketsCsTemplateFragmentBinding by autoCleared()

    /**
     * Holds the views inflated from the stub inside the template; assigned in onCreateView right
     * after binding.
     */
    private var bindingStub: TicketsCsRefundFailedFormStubFragmentBinding by autoCleared()

    /**
     * Asks the form view model whether leaving needs a confirmation, then navigates accordingly
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @Suppress("KotlinConstantConditions")
        override fun handleOnBackPressed() {
            // The current message is wrapped as a Blank requirement. ConfirmExit opens the quit
            // dialog, Quit goes straight to the categories, and any other event leaves the user on
            // the form.
            when (
                formViewModel.navigateToExit(
                    TicketsCsFormViewModel.InstantExitRequirement.Blank(
                        bindingStub.ticketsCustomerServiceRefundFailedFormMessage.text.toString()
                    )
                )
            ) {
                is FormUiEvent.ConfirmExit -> navigate(
                    TicketsCsRefundFailedFormFragmentDirections.toCsQuitDialog()
                )
                is FormUiEvent.Quit -> navigate(
                    TicketsCsRefundFailedFormFragmentDirections.toCsCategoriesFragment()
                )
                else -> {}
            }
        }
    }

    private fun onFormStateChanged(data: LoadStateData<FormUiEvent>?) = data?.let {
        // The status is cleared on each non-null emission before it is handled; null emissions are
        // skipped by the let.
        formViewModel.clearFormStatus()
        // While sending, the action is swapped for its loader and the message field is disabled so
        // the text cannot change mid-request.
        if (it.loading) {
            binding.ticketsCustomerServiceTemplateAction.visibility = View.INVISIBLE
            binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.VISIBLE
            bindingStub.ticketsCustomerServiceRefundFailedFormMessage.isEnabled = false
        } else if (it.success) {
            binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
            binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE
            bindingStub.ticketsCustomerServiceRefundFailedFormMessage.isEnabled = true
            // Success data must be a FormSuccessfullySent; its email is passed to the sent screen.
            val userEmail = (it.data as FormUiEvent.FormSuccessfullySent).userEmail
            navigate(
                TicketsCsRefundFailedFormFragmentDirections.toCsFormSentFragment(userEmail)
            )
        } else if (it.error) {
            // An invalidated auth token goes to the token helper instead of the error dialog;
            // either way the action, loader and field are restored below.
            if (it.errorCode is TicketsAuthTokenInvalidatedErrorCode) {
                ticketsInvalidAuthTokenHelper.invalidToken()
            } else {
                navigate(TicketsCsRefundFailedFormFragmentDirections.toCsErrorDialog())
            }
            binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
            binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE
            bindingStub.ticketsCustomerServiceRefundFailedFormMessage.isEnabled = true
        }
    }

    /**
     * Runs on each contract emission: it enables the action, shows the contract name and installs
     * the click listener. The send result does not come back here; it arrives through the
     * formParameters observer in onViewCreated.
     */
    private fun onTitleReceived(model: RefundableContractUiModel) {
        binding.ticketsCustomerServiceTemplateAction.isEnabled = true
        bindingStub.ticketsCustomerServiceRefundFailedFormTitleTypeValue.text = model.name
        binding.ticketsCustomerServiceTemplateAction.setDebouncedOnClickListener {
            views.hideKeyboard(it)
            // Combines the helper's inputData with the typed message.
            refundViewModel.triggerFailureFormSending(
                ticketsCsHelper.inputData,
                bindingStub.ticketsCustomerServiceRefundFailedFormMessage.text.toString()
            )
        }
    }

    private fun setupTemplate() {
        binding.ticketsCustomerServiceTemplateActionBar.title = getString(R.string.tickets_troubleshooting_form_title)
        // The close action reuses the back logic, so both paths share the exit confirmation.
        binding.ticketsCustomerServiceTemplateActionBar.setCloseAction {
            backPressedCallback.handleOnBackPressed()
        }
        binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
        binding.ticketsCustomerServiceTemplateAction.isEnabled = true
        binding.ticketsCustomerServiceTemplateActionSeparator.visibility = View.VISIBLE
        binding.ticketsCustomerServiceTemplateTitle.text =
            getString(R.string.tickets_cs_refund_failed_form_title)
        binding.ticketsCustomerServiceTemplateHeader.text =
            getString(R.string.tickets_cs_refund_failed_form_header)
        // Overrides the enable above, so the action stays disabled until onTitleReceived receives
        // a contract.
        binding.ticketsCustomerServiceTemplateAction.isEnabled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null root view is treated as fatal and throws IllegalStateException.
        val root = super.onCreateView(inflater, container, savedInstanceState)
            ?: error("Missing customer service view: layout resource is not provided")
        binding = TicketsCsTemplateFragmentBinding.bind(root)
        with(binding.ticketsCustomerServiceTemplateStub) {
            // A ViewStub's layout must be set before inflate(), which replaces the stub and
            // returns the inflated view bound here.
            layoutResource = R.layout.tickets_cs_refund_failed_form_stub_fragment
            bindingStub =
                TicketsCsRefundFailedFormStubFragmentBinding.bind(inflate())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment-held callback from the dispatcher when the view goes.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarAndAppearanceLightStyle(binding.ticketsCustomerServiceTemplateStatusBar, StatusBarStyle.IDFM)
        setupTemplate()
        // All observers are tied to the view lifecycle, so they stop with the view.
        formViewModel.sendFormResource.observe(viewLifecycleOwner) { data ->
            onFormStateChanged(data)
        }
        refundViewModel.refundableContractForForm.observe(viewLifecycleOwner, ::onTitleReceived)
        refundViewModel.formParameters.observe(viewLifecycleOwner) { parameters ->
            formViewModel.sendForm(parameters!!)
        }
        // If the fragment is not attached to an activity, no back callback is registered.
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Hilt fills these fields when the fragment is attached, before any of the view callbacks
     * above run.
     */
    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    @Inject
    lateinit var views: Views
}
