/*
 * Shows the customer service setup form inside a shared template layout, inflating the form part
 * into the template's ViewStub and wiring the send button, close action, back press and FAQ link.
 * A send click passes the typed text and the source type from the nav arguments to setupViewModel.
 * Its formParameters then trigger formViewModel.sendForm, and the sendFormResource states drive
 * the loader, the sent screen, the error dialog or token invalidation. Both view models are scoped
 * to the customer service nav graph, so other destinations in that graph share them. The close
 * action and system back both go through one callback, which asks formViewModel whether leaving
 * needs confirmation.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.setup.TicketsCsSetupViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsSetupFormIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

/**
 * Customer service setup form fragment.
 */
@AndroidEntryPoint
class TicketsCsSetupFormFragment : TicketsCsSetupFormBaseFragment(R.layout.tickets_cs_template_fragment) {

    /**
     * Supplies inputData, whose titleResId becomes the screen title.
     */
    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    /**
     * Its invalidToken is called instead of showing the error dialog when sending fails with a
     * token-invalidated error code.
     */
    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    /**
     * Supplies faqUrl for the link in the form.
     */
    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    /**
     * Used only to hide the keyboard before the send request.
     */
    @Inject
    lateinit var views: Views

    /**
     * [TicketsCsFormViewModel] used to send the form.
     */
    private val formViewModel by hiltNavGraphViewModels<TicketsCsFormViewModel>(R.id.tickets_menu_customer_service_graph)

    /**
     * [TicketsCsSetupViewModel] containing the setup of the customer service flow.
     */
    private val setupViewModel by hiltNavGraphViewModels<TicketsCsSetupViewModel>(R.id.tickets_menu_customer_service_graph)

    /**
     * Binding view associated to form.
     */
    private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()

    /**
     * Binding include view.
     */
    private var bindingStub by autoCleared<TicketsCsSetupFormIncludeViewBinding>()

    /**
     * NavArgs.
     */
    private val navArgs: TicketsCsSetupFormFragmentArgs by navArgs()

    /**
     * Method invoked on close action click.
     */
    private fun handleCloseAction() {
        // The close button reuses the back-press logic, so both routes apply the same exit check.
        backPressedCallback.handleOnBackPressed()
    }

    /**
     * Method invoked on send clicked.
     */
    private fun onSendClicked(view: View) {
        views.hideKeyboard(view)
        // The text is read at click time. The outcome arrives later through the formParameters and
        // sendFormResource observers set up in onViewCreated.
        setupViewModel.onSendAction(bindingStub.ticketsCustomerServiceSetupFormSendEdit.text.toString(), navArgs.sourceType)
    }

    /**
     * Callback handling back button. If the back button is pressed whereas some fields are fulfilled, displays a dialog confirming
     * closure of form.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is created enabled, so while it is registered every back press lands here
        // instead of popping the back stack.
        override fun handleOnBackPressed() {
            // Both the edit text and formViewModel.attachments are passed in as requirements. Any
            // result other than ConfirmExit or Quit consumes the back press with no effect.
            when (formViewModel.navigateToExit(
                TicketsCsFormViewModel.InstantExitRequirement.Blank(
                    bindingStub.ticketsCustomerServiceSetupFormSendEdit.text.toString()
                ),
                TicketsCsFormViewModel.InstantExitRequirement.Empty(formViewModel.attachments)
            )
            ) {
                is FormUiEvent.ConfirmExit -> {
                    navigate(TicketsCsSetupFormFragmentDirections.toCsQuitDialog())
                }
                is FormUiEvent.Quit -> {
                    navigate(TicketsCsSetupFormFragmentDirections.toCsCategoriesFragment())
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Opens FAQ.
     */
    private fun openFaq() {
        // When faqUrl is null, tapping the link does nothing.
        ticketsRemoteConfigHelper.faqUrl?.let { loadCustomTab(it) }
    }

    /**
     * Handles a new [LoadStateData] of the form sending.
     */
    private fun handleSendState(loadStateData: LoadStateData<FormUiEvent>?) = loadStateData?.let {
        // Runs for every non-null state before the branch. A null state skips everything,
        // including this call.
        formViewModel.clearFormStatus()

        // Flags are checked in order loading, success, error, so if several were set the first one
        // wins.
        when {
            it.loading -> {
                // INVISIBLE, unlike GONE, keeps the button's space in the layout while the loader
                // is shown.
                binding.ticketsCustomerServiceTemplateAction.visibility = View.INVISIBLE
                binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.VISIBLE
                bindingStub.ticketsCustomerServiceSetupFormSendEdit.isEnabled = false
            }
            it.success -> {
                binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
                binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE
                bindingStub.ticketsCustomerServiceSetupFormSendEdit.isEnabled = true

                // The data is cast to FormSuccessfullySent. Any other type, or null, makes the
                // cast throw.
                navigate(
                    TicketsCsSetupFormFragmentDirections.toCsFormSentFragment(
                        (it.data as FormUiEvent.FormSuccessfullySent).userEmail
                    )
                )
            }
            it.error -> {
                binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
                binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE
                bindingStub.ticketsCustomerServiceSetupFormSendEdit.isEnabled = true

                // A token-invalidated error is handed to the helper. Every other error code,
                // including null, opens the error dialog.
                if (it.errorCode is TicketsAuthTokenInvalidatedErrorCode) {
                    ticketsInvalidAuthTokenHelper.invalidToken()
                } else {
                    navigate(TicketsCsSetupFormFragmentDirections.toCsErrorDialog())
                }
            }
            else -> Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base fragment inflates the layout passed to its constructor. A null view makes
        // checkNotNull throw IllegalStateException with this message.
        val view = checkNotNull(super.onCreateView(inflater, container, savedInstanceState)) {
            "Missing customer service view: layout resource is not provided"
        }

        binding = TicketsCsTemplateFragmentBinding.bind(view)
        // A ViewStub can be inflated only once. That is why the include is bound right away, on
        // each fresh template binding created for a new view.
        binding.ticketsCustomerServiceTemplateStub.apply {
            layoutResource = R.layout.tickets_cs_setup_form_include_view
            bindingStub = TicketsCsSetupFormIncludeViewBinding.bind(inflate())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the shared callback once the view is gone.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.ticketsCustomerServiceTemplateStatusBar, StatusBarStyle.IDFM)

        setupViews()

        // LiveData gives its latest value to a new observer. Because the view model outlives this
        // view, a state left from an earlier view is handled again when the view is re-created.
        formViewModel.sendFormResource.observe(viewLifecycleOwner) { onSendStateChanged(it) }

        // Each emitted parameter set starts one form send.
        setupViewModel.formParameters.observe(viewLifecycleOwner) { onFormParametersChanged(it) }

        // Registered last and tied to the view lifecycle. When activity is null, no back handling
        // is added.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun onFormParametersChanged(sendFormParameters: TicketsCsFormViewModel.SendFormParameters?) {
        // A null value here throws NullPointerException from the non-null assertion.
        formViewModel.sendForm(sendFormParameters!!)
    }

    private fun onSendStateChanged(loadStateData: LoadStateData<FormUiEvent>?) {
        handleSendState(loadStateData)
    }

    private fun setupViews() {
        with(binding.ticketsCustomerServiceTemplateActionBar) {
            title = getString(R.string.tickets_troubleshooting_form_title)
            // Clicking the close action runs the same exit check as a back press.
            setCloseAction { handleCloseAction() }
        }

        binding.ticketsCustomerServiceTemplateTitle.text = getString(ticketsCsHelper.inputData.titleResId)
        binding.ticketsCustomerServiceTemplateHeader.setText(R.string.tickets_troubleshooting_setup_done_header)

        // The button is forced visible and enabled here, and handleSendState later toggles it
        // during sending.
        with(binding.ticketsCustomerServiceTemplateAction) {
            visibility = View.VISIBLE
            isEnabled = true
            text = getString(R.string.tickets_troubleshooting_setup_form_send_btn)
            // The clicked view is passed on so the keyboard can be hidden from it.
            setDebouncedOnClickListener { onSendClicked(it) }
        }
        binding.ticketsCustomerServiceTemplateActionSeparator.visibility = View.VISIBLE

        // The link is coloured with the theme's colorAccent. When the fragment has no context, the
        // colour passed is null.
        with(bindingStub.ticketsCustomerServiceSetupFormMore) {
            // Turns the text into a link that opens the FAQ
            spanifyLink(
                color = this@TicketsCsSetupFormFragment.context?.getThemeColorCompat(R.attr.colorAccent)
            ) { openFaq() }
        }
    }
}
