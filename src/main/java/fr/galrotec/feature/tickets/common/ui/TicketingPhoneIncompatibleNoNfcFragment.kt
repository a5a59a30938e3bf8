/*
 * Fills a full-screen dialog with a fixed image, title and description, a learn-more button that
 * opens a FAQ link in a custom tab, and an optional report button that launches an intent built
 * from a report URL. onViewCreated sets the user properties and resolves the dialog layout. It
 * then starts collecting the view model's UI models and finally calls init. Error and Success both
 * call bindDialog, with no URL or with the Success URL, while Init leaves the dialog unbound.
 * bindDialog depends on dialogLayout having been assigned in onViewCreated first.
 */
package fr.galrotec.feature.tickets.common.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketingIntents
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.common.viewmodel.TicketingPhoneIncompatibleNoNfcViewModel
import fr.galrotec.feature.tickets.common.viewmodel.TicketingPhoneIncompatibleNoNfcViewModel.ReportIssueUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketingPhoneIncompatibleNoNfcFragment :
    BaseTemplateFragment(R.layout.template_fullscreen_dialog_scrollable_with_ticketing_appbar) {
    private val viewModel by viewModels<TicketingPhoneIncompatibleNoNfcViewModel>()

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    /**
     * Assigned in onViewCreated before collection starts, so bindDialog can use it without a null
     * check.
     */
    private lateinit var dialogLayout: FullscreenDialogLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setBatchUserProperties()
        view.findViewById<TicketingActionBarWidget>(R.id.template_action_bar).apply {
            setTitle(getString(R.string.tickets_common_action_bar_title))
        }
        dialogLayout = view.findViewById(R.id.template_content_layout)
        // Every Error or Success emission rebinds the whole dialog. A later model therefore
        // replaces the report button state left by an earlier one.
        launchWhenStarted {
            viewModel.uiModelFlow.collectLatest { uiModel ->
                when (uiModel) {
                    ReportIssueUiModel.Error -> bindDialog(reportUrl = null)
                    ReportIssueUiModel.Init -> Unit
                    is ReportIssueUiModel.Success -> bindDialog(reportUrl = uiModel.url)
                }
            }
        }
        viewModel.init()
    }

    /**
     * reportUrl decides whether the report button is shown: null or an empty string hides it, so
     * Success with "" looks the same as Error.
     */
    private fun bindDialog(reportUrl: String?) {
        dialogLayout.apply {
            lottieImageView.setImageResource(R.drawable.img_phone_incompatible_no_nfc)
            titleView.setText(R.string.tickets_phone_incompatible_missing_nfc_title)
            descriptionView.setText(R.string.tickets_phone_incompatible_missing_nfc_description)
            primaryButton.apply {
                text = getString(R.string.common_learn_more)
                setStyle(R.style.RoundedButton_Outlined_Light)
                setDebouncedOnClickListener {
                    // The FAQ URL is read on each tap rather than at bind time; when it is null
                    // the tap does nothing.
                    ticketsRemoteConfigHelper.getFaqUrl()?.let { faqUrl ->
                        this@TicketingPhoneIncompatibleNoNfcFragment.loadCustomTab(faqUrl)
                    }
                }
            }
            secondaryButton.apply {
                text = getString(R.string.tickets_technical_feedback_button_text)
                visibility = if (reportUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                setStyle(R.style.RoundedButton_NoOutline_PrimaryVariant)
                setDebouncedOnClickListener {
                    // The URL is captured when the dialog is bound. The tap is ignored if the
                    // fragment has no activity, such as when it is detached.
                    reportUrl?.run {
                        activity?.let { currentActivity ->
                            val intent = TicketingIntents.openReportIssueTypeform(currentActivity, reportUrl)
                            startActivity(intent)
                        }
                    }
                }
            }
            // Called after both buttons are configured, so the vertical layout applies to their
            // final text and visibility.
            setVerticalButtons()
        }
    }
}
