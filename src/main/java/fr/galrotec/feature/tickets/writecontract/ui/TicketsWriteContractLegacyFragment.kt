/*
 * Runs a full-screen dialog that writes a ticket contract onto a card over NFC and maps the view
 * model's states onto a title, a description, an animation and buttons. Arguments stored by
 * newInstance are read lazily. onCreate hands the operation id to the view model, onStart binds
 * NFC and starts the write, and onStop unbinds NFC, so startWritingOperation runs again on every
 * onStart. Three LiveData streams observed in onViewCreated feed fixed card-detection models or
 * handleWriteStatus, and bindUiModel draws every screen after the initial wait. Requirement
 * failures open dialogs instead, and closing finishes the host activity with RESULT_OK.
 */
package fr.galrotec.feature.tickets.writecontract.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.ui.TicketsRequirementInternetDialogFragment
import fr.galrotec.feature.tickets.common.ui.TicketsRequirementNfcDialogFragment
import fr.galrotec.feature.tickets.writecontract.model.TicketsWriteContractUiModel
import fr.galrotec.feature.tickets.writecontract.model.TicketsWriteContractUiModelFactory
import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject

/**
 * Uses the scrollable full-screen dialog template with the tickets app bar; Hilt injects the two
 * fields below before onCreate runs.
 */
@AndroidEntryPoint
internal class TicketsWriteContractLegacyFragment :
    Hilt_TicketsWriteContractLegacyFragment(R.layout.template_fullscreen_dialog_scrollable_with_tickets_appbar) {
    @Inject
    internal lateinit var navigationManager: NavigationManager

    @Inject
    internal lateinit var tracker: WriteContractTracker

    private lateinit var actionBar: TicketsActionBarWidget
    private lateinit var dialogLayout: FullscreenDialogLayout

    private val viewModel by viewModels<TicketsWriteContractViewModel>()

    /**
     * A missing argument reads as false, so a fragment built without newInstance acts as a plain
     * write that is neither customer-service nor demat.
     */
    private val isFromCustomerService by lazy {
        arguments?.getBoolean(ARG_IS_FROM_CUSTOMER_SERVICE) ?: false
    }

    private val isDemat by lazy {
        arguments?.getBoolean(ARG_IS_DEMAT) ?: false
    }

    /**
     * Null when the argument is absent; it is passed to the view model unchanged.
     */
    private val operationId by lazy {
        arguments?.getString(ARG_OPERATION_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity theme is set before super.onCreate and before any view is inflated, so the
        // layout inflated later uses the customer-service theme.
        if (isFromCustomerService) {
            activity?.setTheme(R.style.Theme_Idfm)
        }

        super.onCreate(savedInstanceState)

        viewModel.setOperationId(operationId)
    }

    override fun onStart() {
        super.onStart()

        // Both NFC binding and the write need the activity; if the fragment is detached, neither
        // happens.
        activity?.let {
            viewModel.bindNfc(it)

            viewModel.startWritingOperation(isDemat, it)
        }
    }

    override fun onStop() {
        // Mirrors onStart so NFC is released whenever the fragment stops, and it runs before
        // super.onStop.
        activity?.let {
            viewModel.unbindNfc(it)
        }

        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        actionBar = view.findViewById(R.id.template_action_bar)
        actionBar.setTitle(getString(R.string.tickets_write_card_title))
        actionBar.setCloseAction { closeWithResult() }

        dialogLayout = view.findViewById(R.id.template_content_layout)
        // The initial wait screen is set here directly: both buttons stay hidden until a state
        // supplies labels, and the animation loops until bindUiModel sets a repeat count from a
        // model.
        with(dialogLayout) {
            lottieImageView.apply {
                imageAssetsFolder = getString(R.string.lottie_image_assets_folder_tickets)
                repeatCount = ValueAnimator.INFINITE
            }

            descriptionView.setText(R.string.tickets_write_card_wait)

            primaryButton.isGone = true
            secondaryButton.isGone = true
            setVerticalButtons()
        }

        // Both card events ignore their payload and only switch to a fixed model.
        viewModel.cardDetectedLiveData.observe(viewLifecycleOwner) {
            onExternalCardDetected()
        }

        viewModel.cardWritingStartedLiveData.observe(viewLifecycleOwner) {
            onExternalCardWriting()
        }

        // Null states are skipped, so the screen keeps whatever it last showed.
        viewModel.writeUiState.observe(viewLifecycleOwner) { uiState ->
            uiState?.let(::handleWriteStatus)
        }
    }

    /**
     * Routes each state to its screen; Failure and TooManyRetryFailure pass on only their report
     * URL, while RequirementFailure and Success pass the whole state.
     */
    private fun handleWriteStatus(writeStatus: TicketsWriteContractViewModel.TicketsWriteUiState) = writeStatus.apply {
        when (writeStatus) {
            is TicketsWriteContractViewModel.TicketsWriteUiState.Failure -> showRetryError(writeStatus.reportUrl)
            TicketsWriteContractViewModel.TicketsWriteUiState.Loading -> showLoading()
            is TicketsWriteContractViewModel.TicketsWriteUiState.RequirementFailure -> showRequirementFailure(writeStatus)
            is TicketsWriteContractViewModel.TicketsWriteUiState.Success -> showSuccess(writeStatus)
            is TicketsWriteContractViewModel.TicketsWriteUiState.TooManyRetryFailure -> showTooManyRetries(writeStatus.reportUrl)
        }
    }

    /**
     * Does nothing when the fragment is detached or the URL is null.
     */
    private fun openReportIssue(reportUrl: String?) {
        activity?.let { activity ->
            reportUrl?.let {
                startActivity(TicketsIntents.openReportIssueTypeform(activity, it))
            }
        }
    }

    private fun showRetryError(reportUrl: String?) {
        if (!isFromCustomerService) {
            tracker.trackEcommerceWriteCard(false)
        }

        // Retry is offered only when a report URL exists; for example, null or "" gives canRetry
        // false.
        val canRetry = !reportUrl.isNullOrEmpty()
        val uiModel = TicketsWriteContractUiModelFactory.getErrorCanRetryUiModel(canRetry, isDemat)
        bindUiModel(
            uiModel = uiModel,
            primaryButtonCallback = {
                activity?.let {
                    // Retry restarts the write with the same demat flag, as onStart does.
                    viewModel.startWritingOperation(isDemat, it)
                }
            },
            secondaryButtonCallback = { openReportIssue(reportUrl) },
        )
    }

    /**
     * Fixed models are bound with no callbacks, so no new click listener is attached.
     */
    private fun onExternalCardDetected() {
        val uiModel = TicketsWriteContractUiModelFactory.externalCardDetected
        bindUiModel(uiModel)
    }

    private fun onExternalCardWriting() {
        val uiModel = TicketsWriteContractUiModelFactory.externalCardWriting
        bindUiModel(uiModel)
    }

    private fun showLoading() {
        val uiModel = TicketsWriteContractUiModelFactory.getInitialLoadingUiModel(isDemat)
        bindUiModel(uiModel)
    }

    private fun showRequirementFailure(ticketsWriteUiState: TicketsWriteContractViewModel.TicketsWriteUiState.RequirementFailure) {
        if (!isFromCustomerService) {
            tracker.trackEcommerceWriteCard(false)
        }
        // Internet is checked first, so when both internet and NFC are missing, only the internet
        // dialog opens. When both are present, nothing changes on screen.
        if (!ticketsWriteUiState.hasInternet) {
            activity?.let {
                navigationManager.showDialog(it, TicketsRequirementInternetDialogFragment())
            }
        } else if (!ticketsWriteUiState.hasNfc) {
            activity?.let {
                navigationManager.showDialog(it, TicketsRequirementNfcDialogFragment())
            }
        }
    }

    //region TicketsWriteUiState.Success
    private fun showSuccess(uiState: TicketsWriteContractViewModel.TicketsWriteUiState.Success) {
        // Unlike the failure paths, success is tracked even when the flow comes from customer
        // service.
        tracker.trackEcommerceWriteCard(true)
        TicketsWriteContractUiModelFactory.getSuccessUiModel(isDemat, uiState.isHce).also { uiModel ->
            bindUiModel(
                uiModel = uiModel,
                primaryButtonCallback = { closeWithResult() }
            )
        }
    }
    //endregion

    //region TicketsWriteUiState.TooManyRetryFailure
    private fun showTooManyRetries(reportUrl: String?) {
        // Only flows outside customer service are tracked as a failed write.
        if (!isFromCustomerService) {
            tracker.trackEcommerceWriteCard(false)
        }
        // Reporting is offered only when a report URL exists, for the same reason as canRetry in
        // showRetryError.
        val canReport = !reportUrl.isNullOrEmpty()
        TicketsWriteContractUiModelFactory.getErrorTooManyRetriesUiModel(canReport, isDemat).also { uiModel ->
            bindUiModel(
                uiModel = uiModel,
                primaryButtonCallback = { closeWithResult() },
                secondaryButtonCallback = { openReportIssue(reportUrl) },
            )
        }
    }
    //endregion

    //region Utils
    private fun bindUiModel(
        uiModel: TicketsWriteContractUiModel,
        primaryButtonCallback: (() -> Unit)? = null,
        secondaryButtonCallback: (() -> Unit)? = null
    ) {
        // Binds one model onto the shared layout; each button is shown only when the model has a
        // label for it, and it is hidden otherwise.
        dialogLayout.apply {
            titleView.setText(uiModel.titleRes)

            // With no description resource, the description view is hidden instead of keeping the
            // previous text.
            uiModel.descriptionRes?.let {
                descriptionView.isVisible = true
                descriptionView.setText(it)
            } ?: run {
                descriptionView.isGone = true
            }

            val lottieAnimation = uiModel.lottieAnimationRes
            val imageRes = uiModel.imageRes
            // An animation wins over a static image. If the model has neither, the layout keeps
            // the animation or image of the previous state.
            if (lottieAnimation != null) {
                lottieImageView.apply {
                    setAnimation(lottieAnimation)
                    repeatCount = uiModel.lottieRepeatCount
                    playAnimation()
                }
            } else if (imageRes != null) {
                lottieImageView.setImageResource(imageRes)
            }

            val primaryButtonRes = uiModel.primaryButtonRes
            if (primaryButtonRes != null) {
                primaryButton.isVisible = true
                primaryButton.text = getText(primaryButtonRes)
                // Clicks are debounced, so a quick double tap on retry or close fires the callback
                // once.
                primaryButtonCallback?.let { callback -> primaryButton.setDebouncedOnClickListener { callback() } }
            } else {
                primaryButton.isGone = true
            }

            val secondaryButtonRes = uiModel.secondaryButtonRes
            if (secondaryButtonRes != null) {
                secondaryButton.isVisible = true
                // The flat style is applied on every bind that shows the secondary button.
                secondaryButton.setStyle(R.style.RoundedButton_NoOutline_PrimaryVariant)
                secondaryButton.text = getText(secondaryButtonRes)
                secondaryButtonCallback?.let { callback -> secondaryButton.setDebouncedOnClickListener { callback() } }
            } else {
                secondaryButton.isGone = true
            }
        }
    }

    /**
     * RESULT_OK is returned on success, on the app-bar close and after too many retries alike, so
     * the caller cannot tell these cases apart from the result code.
     */
    private fun closeWithResult() {
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }
    //endregion

    companion object {

        /**
         * These keys are shared by newInstance, which writes the arguments, and the lazy
         * properties, which read them.
         */
        private const val ARG_IS_FROM_CUSTOMER_SERVICE = "EXTRA_IS_FROM_CUSTOMER_SERVICE"
        private const val ARG_IS_DEMAT = "EXTRA_IS_DEMAT"
        private const val ARG_OPERATION_ID = "EXTRA_OPERATION_ID"

        fun newInstance(
            isFromCustomerService: Boolean = false,
            isDemat: Boolean = false,
            operationId: String? = null
        ): TicketsWriteContractLegacyFragment =
            TicketsWriteContractLegacyFragment().apply {
                // All three keys are always written; a null operation id is stored as null and
                // read back as null.
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_FROM_CUSTOMER_SERVICE, isFromCustomerService)
                    putBoolean(ARG_IS_DEMAT, isDemat)
                    putString(ARG_OPERATION_ID, operationId)
                }
            }
    }
}
