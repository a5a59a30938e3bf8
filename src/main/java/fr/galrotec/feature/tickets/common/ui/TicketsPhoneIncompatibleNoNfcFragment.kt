/*
 * Shows a Compose screen telling the user that the phone lacks NFC, inside a Hilt-injected
 * fragment. Taps on the top bar and buttons become UiAction intents sent to the view model. The
 * view model's UiEvent stream is collected once the view exists and turned into navigation:
 * finishing the activity, opening the FAQ in a custom tab, or starting the report-issue activity.
 * System back and the close icon both end up in the same callback, which finishes the hosting
 * activity. The report button is built only while the UI state carries a report URL.
 */
package fr.galrotec.feature.tickets.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.common.viewmodel.TicketsPhoneIncompatibleNoNfcViewModel
import fr.galrotec.feature.tickets.common.viewmodel.TicketsPhoneIncompatibleNoNfcViewModel.UiAction
import fr.galrotec.feature.tickets.common.viewmodel.TicketsPhoneIncompatibleNoNfcViewModel.UiEvent
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.utils.loadCustomTab
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TicketsPhoneIncompatibleNoNfcFragment : TicketsPhoneIncompatibleHiltBase() {

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    /**
     * Scoped to this fragment through the viewModels delegate, so the same instance serves both
     * the Compose state reads and the event collection below.
     */
    private val viewModel by viewModels<TicketsPhoneIncompatibleNoNfcViewModel>()

    // Back navigation closes the hosting activity.
    private val onBackPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner makes the dispatcher honour the
        // callback only while this fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Collection runs only while the lifecycle is at least STARTED, and each new state
            // recomposes the scaffold, including the choice of report button.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
            RatpTheme {
                Scaffold(
                    topBar = {
                        TicketsTopBar(
                            theme = Theme.RSS,
                            titleRes = R.string.tickets_common_action_bar_title,
                            navigationState =
                                TopBarIconUiState.Close(
                                    onClick = { viewModel.sendIntent(UiAction.NavigateUp) },
                                ),
                        )
                    },
                ) { paddingValues ->
                    val primaryButtonUiModel =
                        RssButtonUiModel(
                            content =
                                RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(resourceId = R.string.common_learn_more),
                                ),
                            onClick = { viewModel.sendIntent(UiAction.LearnMore) },
                        )
                    // Built only for a non-null reportUrl; otherwise null is passed, so no
                    // ReportIssue intent can come from this screen.
                    val secondaryButtonUiModel =
                        if (uiState.reportUrl != null) {
                            RssButtonUiModel(
                                content =
                                    RssButtonContentUiModel.TextOnly(
                                        text =
                                            TextContent.TextResource(
                                                resourceId = R.string.tickets_technical_feedback_button_text,
                                            ),
                                    ),
                                onClick = { viewModel.sendIntent(UiAction.ReportIssue) },
                            )
                        } else {
                            null
                        }

                    // The optional report model fills the tertiary slot. The Scaffold padding
                    // keeps the content clear of the top bar.
                    TicketsInformationScreen(
                        iconRes = R.drawable.img_phone_incompatible_no_nfc,
                        title = R.string.tickets_phone_incompatible_missing_nfc_title,
                        description = R.string.tickets_phone_incompatible_missing_nfc_description,
                        modifier = Modifier.padding(paddingValues),
                        primaryButton = primaryButtonUiModel,
                        tertiaryButton = secondaryButtonUiModel,
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Removed before super so the dispatcher holds no reference to this fragment's callback
        // after destruction.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the fragment's lifecycleScope, not the view's, so collection is cancelled only when
        // the fragment itself is destroyed.
        lifecycleScope.launch {
            viewModel.uiEvent.collect { uiEvent ->
                when (uiEvent) {
                    // Reuses the back callback so the close icon and system back behave the same
                    // way: both finish the activity.
                    UiEvent.NavigateUp ->
                        onBackPressedCallback.handleOnBackPressed()
                    is UiEvent.RedirectToFaq -> {
                        // If the fragment is detached, context is null and the FAQ link is
                        // silently skipped.
                        context?.loadCustomTab(url = uiEvent.faqUrl)
                    }
                    is UiEvent.RedirectToReporting -> {
                        // The activity serves as the intent's context. When it is null the
                        // reporting event is dropped instead of crashing in startActivity.
                        activity?.let { activity ->
                            val intent =
                                TicketsIntents.openReportIssueTypeform(
                                    context = activity,
                                    targetUrl = uiEvent.reportUrl,
                                )
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
