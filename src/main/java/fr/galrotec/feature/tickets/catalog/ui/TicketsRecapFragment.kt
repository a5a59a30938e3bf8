/*
 * Shows a purchase recap screen that binds product and user data from the view model's uiState and
 * sends every email or terms-checkbox change to checkValidity. Pressing pay calls onPay, and
 * navigation to payment only happens later, when paymentExtrasEventFlow emits. At that point the
 * email and basket are handed to TicketsPaymentHelper, but only if the pay button is still
 * enabled. Authentication redirections from the view model open account onboarding or picture
 * taking. Those screens reply through fragment result listeners registered in onCreate, which
 * report success, cancellation or a saved photo back to the view model.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.ui.onboarding.TicketsAccountOnboardingFragment
import fr.galrotec.feature.tickets.account.ui.picture.TicketsAccountPictureValidationFragment
import fr.galrotec.feature.tickets.catalog.model.ProductRecapUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsRecapUiModel
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsRecapViewModel
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.databinding.TicketsRecapFragmentBinding
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.utils.getSpannedText
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.navigation.extras.TicketAuthRedirectionCause
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@AndroidEntryPoint
class TicketsRecapFragment : Fragment() {
    private val viewModel: TicketsRecapViewModel by viewModels()
    /**
     * The delegate builds the binding from layoutInflater, and onCreateView returns its root, so
     * views exist only through this property.
     */
    private val binding by FragmentViewBindingDelegate(this) { TicketsRecapFragmentBinding.inflate(layoutInflater) }
    private val args by navArgs<TicketsRecapFragmentArgs>()

    @Inject
    lateinit var ticketsIntents: TicketsIntents

    @Inject
    lateinit var ticketsPaymentHelper: TicketsPaymentHelper

    @Inject
    lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    @Inject
    lateinit var tracker: TicketsCatalogTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed by the onboarding fragment's class name. A photo-completion request takes priority
        // over the result flag. Bundle.getBoolean returns false for missing keys, so an empty
        // bundle is treated as a cancelled login and leaves the screen.
        setFragmentResultListener(TicketsAccountOnboardingFragment::class.java.name) { _, bundle ->
            val shouldCompletionPhoto = bundle.getBoolean("SHOULD_COMPLETION_PHOTO")
            val isResultOk = bundle.getBoolean("IS_RESULT_OK")
            if (shouldCompletionPhoto) {
                // Same destination and arguments as the COMPLETE_PHOTO redirection below, so both
                // paths reach picture taking with the user's first name.
                navigate(
                    TicketsRecapFragmentDirections.toTakePictureFragment(
                        viewModel.firstName,
                        true
                    )
                )
            }
            else {
                if (isResultOk) {
                    viewModel.successfulAuth()
                } else {
                    viewModel.canceledAuth()
                    // The view model is told about the cancel before the recap screen is popped.
                    findNavController().navigateUp()
                }
            }
        }
        setFragmentResultListener(TicketsAccountPictureValidationFragment::class.java.name) { _, bundle ->
            val isPictureSaved = bundle.getBoolean("extra_picture_saved")
            if (!isPictureSaved) {
                Timber.d("Picture was not saved - going back to product")
                findNavController().navigateUp()
            }
            else {
                viewModel.photoSavedSuccessfully()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resizes the layout when the soft keyboard opens, keeping the email field and pay button
        // reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.ticketsRecapActionBar.setCloseAction {
            findNavController().navigateUp()
        }
        // Navigation args feed the view model each time the view is created; the product selection
        // is assigned directly afterwards.
        viewModel.init(args.articleCodeId, args.isDemat)
        viewModel.userProductSelection = args.userProductSelection
        setupTermsText()
        showError()
        setupListeners()

        viewModel.recapAuthRedirection.observe(viewLifecycleOwner) { accountExtrasRedirection ->
            when (accountExtrasRedirection.cause) {
                // Login and birthdate completion share the onboarding screen, which receives the
                // whole redirection extras; causes not listed are ignored.
                TicketAuthRedirectionCause.LOGIN,
                TicketAuthRedirectionCause.COMPLETE_BIRTHDATE -> {
                    navigate(TicketsRecapFragmentDirections.toAccountOnboardingFragment(accountExtrasRedirection))
                }
                TicketAuthRedirectionCause.COMPLETE_PHOTO -> {
                    navigate(
                        TicketsRecapFragmentDirections.toTakePictureFragment(
                            viewModel.firstName,
                            true
                        )
                    )
                }
                else -> {}
            }
        }
        // Both collectors run while the view is at least started. collectLatest drops work for an
        // older emission when a newer one arrives.
        launchWhenStarted(
            {
                viewModel.paymentExtrasEventFlow.collectLatest { extras ->
                    if (binding.actionTicketsRecapPay.isEnabled) {
                        val email = binding.ticketsRecapEmail.text.toString()
                        ticketsPaymentHelper.setTmpPaymentData(
                            args.isDemat,
                            email,
                            extras.ticketsBasket,
                            extras.ticketsEcommerceTransaction
                        )
                        navigate(TicketsRecapFragmentDirections.toPaymentGraph())
                    }
                }
            },
            {
                viewModel.uiState.collectLatest { uiModel ->
                    uiModel.productRecapUiModel?.let {
                        bindProductRecap(it)
                    }

                    uiModel.userRecapUiModel?.let {
                        bindUserRecap(it)
                    }
                }
            }
        )

        viewModel.successfulAuth.observe(viewLifecycleOwner) { authResultState ->
            if (authResultState == TicketsRecapViewModel.AuthResultState.AuthSuccessful) {
                // After a successful login, the user is refreshed with what is currently typed and
                // checked, so edits made before logging in are kept.
                viewModel.refreshTicketsUser(binding.ticketsRecapEmail.text.toString(), binding.accountRegistrationStepGcuCheckbox.isChecked)
            }
        }
        binding.ticketsRecapNavigoConnectBackground.setDebouncedOnClickListener {
            viewModel.login()
        }
    }

    private fun showError() {
        // Bound once with fixed resources; only the error view's visibility changes later, from
        // emailErrorVisibility in bindUserRecap.
        val errorData = ErrorViewData(
            R.color.ratp_alert_red_faded,
            R.drawable.ic_perturbation_critical,
            titleRes = R.string.navigo_connect_description_oops,
            titleColorRes = R.color.ratp_alert_red,
            errorMessageRes = R.string.navigo_connect_error_activate_your_account
        )
        binding.ticketsRecapError.bindData(errorData, 8)
    }

    private fun setupListeners() {
        binding.actionTicketsRecapPay.setOnClickListener {
            // Starts the payment request only; the actual navigation waits for the view model's
            // payment extras event.
            viewModel.onPay(args.isDemat)
        }
        binding.ticketsRecapEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke revalidates with the current checkbox state, and the checkbox
                // listener below uses the current text, so validation always sees both inputs
                // together.
                viewModel.checkValidity(s.toString(), binding.accountRegistrationStepGcuCheckbox.isChecked)
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.accountRegistrationStepGcuCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.checkValidity(binding.ticketsRecapEmail.text.toString(), isChecked)
        }
    }

    private fun bindProductRecap(productDetailUi: ProductRecapUiModel) {
        binding.ticketsRecapTicketName.text = productDetailUi.title
        binding.ticketsRecapTicketSubtitle.text = productDetailUi.subtitle
        binding.ticketsRecapTicketDescription.text = productDetailUi.description
        // The same formatted total is used for the price label and inserted into the buy button
        // text.
        binding.ticketsRecapTicketPrice.text = productDetailUi.totalPrice.toPriceFormat()
        // If the fragment has no context, the safe call yields null and the logo image is cleared.
        binding.ticketsRecapTicketLogo.setImageDrawable(context?.getDrawableCompat(productDetailUi.image))
        binding.actionTicketsRecapPay.text = requireContext().getSpannedText(
            fr.galrotec.feature.tickets.R.string.tickets_tickets_details_btn_buy,
            productDetailUi.totalPrice.toPriceFormat()
        )
    }

    private fun bindUserRecap(uiModel: TicketsRecapUiModel) {
        // Only overwrites the field when the model's email differs and is not blank. This stops
        // each state emission from resetting the user's typing, and a blank model email never
        // wipes the field. setText fires the TextWatcher, which triggers checkValidity again.
        if (uiModel.userEmail != binding.ticketsRecapEmail.text.toString() && !uiModel.userEmail.isNullOrBlank()) {
            binding.ticketsRecapEmail.setText(uiModel.userEmail)
        }
        // The model carries resource ids: a drawable for the background, a string for the label
        // and a colour for both the text and the pictogram tint.
        binding.ticketsRecapNavigoConnectBackground.background = ContextCompat.getDrawable(requireContext(), uiModel.drawableBackground)
        binding.ticketsRecapNavigoConnect.apply {
            text = getString(uiModel.connectionLabel)
            setTextColor(resources.getColor(uiModel.textIconColor, null))
        }
        binding.ticketsRecapNavigoConnectPicto.setColorFilter(resources.getColor(uiModel.textIconColor, null))
        binding.ticketsRecapError.setVisibility(uiModel.emailErrorVisibility)
        // This flag also gates the payment event collector, so a disabled button blocks navigation
        // even when extras arrive.
        binding.actionTicketsRecapPay.isEnabled = uiModel.paymentBtnActivated
    }

    private fun setupTermsText() {
        // The clickable substring is inserted into the full sentence, then found again with
        // indexOf to place the spans. For example, a 10-character term starting at index 25 gives
        // a span covering 25 to 35.
        val acceptTerms = getString(fr.galrotec.feature.tickets.R.string.tickets_recap_receipt_accept_terms_cgvu)
        val fullMessage = getString(
            fr.galrotec.feature.tickets.R.string.tickets_recap_receipt_accept_terms,
            acceptTerms
        )
        val cgvu = SpannableString(fullMessage)
        cgvu.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Clicking does nothing when the fragment is detached or no terms URL is
                    // configured.
                    context?.let {
                        ticketsRemoteConfigHelper.navigoCgvuUrl?.let { url ->
                            startActivity(ticketsIntents.openNavigoSalesTerms(it, url))
                        }
                    }
                }
            },
            fullMessage.indexOf(acceptTerms),
            fullMessage.indexOf(acceptTerms) + acceptTerms.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Colours exactly the same range as the clickable span, using the theme accent colour.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        cgvu.setSpan(
            ForegroundColorSpan(binding.root.context.getThemeColorCompat(R.attr.colorAccent)),
            fullMessage.indexOf(acceptTerms),
            fullMessage.indexOf(acceptTerms) + acceptTerms.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.accountRegistrationStepGcuLabel.apply {
            text = cgvu
            // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
