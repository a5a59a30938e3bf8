/*
 * Shows the list of consent items for one step, push or mail, and routes each item interaction to
 * the hosting activity, the tracker, the authentication contract or the system settings. The step
 * is read from the arguments in onCreate. Views are bound in onViewCreated, and the page is loaded
 * through the view model on every onStart. Each ConsentUiResult emitted by the view model toggles
 * which of the loader, the list or the error layout is visible. While the view model reports an
 * update in progress, back navigation is intercepted and a confirmation dialog is shown instead.
 */
package fr.galrotec.feature.consent.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.consent.R
import fr.galrotec.feature.consent.tracker.ConsentTracker
import fr.galrotec.feature.consent.ui.model.ConsentExtra
import fr.galrotec.feature.consent.ui.model.ConsentStep
import fr.galrotec.feature.consent.ui.model.ConsentUiResult
import fr.galrotec.feature.consent.viewmodel.ConsentViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.NetworkAwareView
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.contract.BonjourAuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import fr.galrotec.library.navigation.extras.WebExtras
import javax.inject.Inject

@AndroidEntryPoint
internal class ConsentFragment :
    Hilt_ConsentFragment(R.layout.fragment_consent),
    ConsentItemAdapter.InteractionListener {

    private val consentViewModel: ConsentViewModel by viewModels()
    /**
     * Defaults to STEP_PUSH until onCreate reads the arguments. The same default is used when the
     * argument is absent or was stored as null.
     */
    private var consentExtra: ConsentExtra = ConsentExtra(ConsentStep.STEP_PUSH)
    /**
     * Set from the host context in onAttach and reset in onDetach. Every call goes through ?., so
     * a click arriving while detached does nothing.
     */
    private var consentItemClickListener: OnConsentItemClickListener? = null
    @Inject
    lateinit var consentTracker: ConsentTracker

    @Inject
    lateinit var networkManager: NetworkManager

    /**
     * These view references are assigned only in bindViews, so they must not be read before
     * onViewCreated has called it.
     */
    private var consentItemAdapter: ConsentItemAdapter by autoCleared()
    private var consentStatusBar: View by autoCleared()
    private var consentNetworkAwareView: NetworkAwareView by autoCleared()
    private var consentActionBar: ActionBarWidget by autoCleared()
    private var consentList: RecyclerView by autoCleared()
    private var consentListLoader: ProgressBar by autoCleared()
    private var consentErrorLayout: ScrollView by autoCleared()
    private var consentNotificationErrorBtn: Button by autoCleared()
    private var consentErrorGreySeparator: View by autoCleared()

    interface OnConsentItemClickListener {
        fun onPrivacyConsent()
        fun onAlertConsent()
        fun onMailConsent()
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment reaches STARTED. The result value is ignored: whatever the outcome, the page is
     * reloaded for the current step.
     */
    private val bonjourAuthLauncher = registerForActivityResult(
        BonjourAuthenticationContract()
    ) { result: BonjourAuthenticationResult ->
        consentViewModel.loadPage(consentExtra.consentStep)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interface. If it doesn't, the failed cast is
        // rethrown with a message naming the interface, so the fragment fails as soon as it is
        // attached.
        consentItemClickListener = try {
            context as OnConsentItemClickListener
        } catch (classCastException: ClassCastException) {
            throw ClassCastException(
                "L'activité parente n'implémente pas " +
                        "'${OnConsentItemClickListener::class.java}'"
            )
        }
    }

    override fun onConsentStatusUpdate(consentId: String, isEnabled: Boolean) {
        // The current step is passed along so the view model knows which step the toggled consent
        // belongs to.
        consentViewModel.onConsentStatusChanged(consentId, isEnabled, consentExtra.consentStep)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance(null) still stores the key with a null value, so getParcelable returns null
        // and the STEP_PUSH fallback applies.
        consentExtra = arguments
            ?.getParcelable<ConsentExtra>(EXTRA_CONSENT_STEP)
            ?: ConsentExtra(ConsentStep.STEP_PUSH)
    }

    override fun onDetach() {
        super.onDetach()

        consentItemClickListener = null
    }

    override fun onMailConnectClick() {
        consentTracker.trackConnectClick()
        val extra = BonjourAuthenticationExtras(
            BonjourAuthenticationStep.Incentive(
                AccountIncentiveFeatureExtra.NoFeature,
                AccountCompletionFlowExtra.Notification
            )
        )
        // Opens authentication at the Incentive step with NoFeature and the Notification
        // completion flow. The callback registered in bonjourAuthLauncher then reloads the page.
        bonjourAuthLauncher.launch(extra)
    }

    override fun onMailConsentClick() {
        consentTracker.trackNotificationEmailClick()
        consentItemClickListener?.onMailConsent()
    }

    override fun onOpenAlertClick() {
        consentItemClickListener?.onAlertConsent()
    }

    override fun onPrivacyPolicyClick(url: String) {
        // Opens the URL in the shared web screen, with a fixed title resource and theme.
        startActivity(
            CommonIntents.openWeb(
                requireContext(),
                WebExtras(
                    url,
                    R.string.consent_privacy_policy_webview_title,
                    R.style.Theme_Ratp_NewBlue
                )
            )
        )
    }

    override fun onSettingsClick() {
        consentTracker.trackActivateNotificationClick()
        // Opens the system notification settings for this app. If the fragment has no activity,
        // the package extra is null.
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
                Settings.EXTRA_APP_PACKAGE,
                activity?.packageName
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Loading on every start means the list is refreshed when the user comes back from
        // notification settings, authentication or any other screen.
        consentViewModel.loadPage(consentExtra.consentStep)
    }

    override fun onTrackingDisableClick() {
        consentItemClickListener?.onPrivacyConsent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because the network subscription, the action bar setup and the list
        // setup all read the bound views.
        bindViews(view)
        subscribeNetworkStatus()

        consentActionBar.apply {
            setBackAction {
                navigateBack()
            }
            // Only the mail step overrides the title; the push step keeps the one from the layout.
            if (consentExtra.consentStep == ConsentStep.STEP_MAIL) {
                title = getString(R.string.consent_subtitle_mail)
            }
        }

        setupRecyclerView()

        // Bloquer le back si une mise à jour est en cours
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner
        ) {
            // The dialog is shown and the back press is consumed. Otherwise this callback disables
            // itself and re-dispatches back so the next handler runs; if it stayed enabled,
            // onBackPressed would land here again. The callback is bound to viewLifecycleOwner, so
            // it is removed together with the view.
            if (consentViewModel.isConsentUpdateInProgress) {
                activity?.let { showQuitDialog(it) }
            } else {
                isEnabled = false
                activity?.onBackPressed()
            }
        }

        // Every emission opens the error dialog; the Unit payload carries no detail.
        consentViewModel.updateError.observe(viewLifecycleOwner) { showUpdateError(it) }
    }

    private fun subscribeNetworkStatus() {
        // Each connectivity emission restyles the status bar, passing the negated connection state
        // to the style helper.
        launchWhenStarted {
            networkManager.networkStatus.collect { isConnected ->
                setStatusBarNetworkAwareAndAppearanceLightStyle(
                    consentStatusBar,
                    StatusBarStyle.RSS,
                    consentNetworkAwareView,
                    !isConnected,
                    false
                )
            }
        }
    }

    private fun bindViews(view: View) {
        consentStatusBar = view.findViewById(R.id.consent_status_bar)
        consentNetworkAwareView = view.findViewById(R.id.consent_network_aware_layout)
        consentActionBar = view.findViewById(R.id.consent_action_bar)
        consentList = view.findViewById(R.id.consent_list)
        consentListLoader = view.findViewById(R.id.consent_list_loader)
        consentErrorLayout = view.findViewById(R.id.consent_error_layout)
        consentNotificationErrorBtn = view.findViewById(R.id.consent_notification_error_btn)
        consentErrorGreySeparator = view.findViewById(R.id.consent_error_grey_separator)
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * The Unit argument is unused and only signals that an update failed.
     */
    private fun showUpdateError(error: Unit) {
        // Afficher une popup explicative
        activity?.let { showNotificationErrorDialog(it) }
    }

    private fun setupRecyclerView() {
        consentItemAdapter = ConsentItemAdapter().apply {
            interactionListener = this@ConsentFragment
        }

        consentList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = consentItemAdapter
            addItemDecoration(ConsentItemDecoration(context))
            // With no item animator, lists submitted through submitList are applied without change
            // animations.
            itemAnimator = null
        }

        // The observer is registered only after the adapter has been assigned, so handleUiResult
        // never reads an unset adapter.
        consentViewModel.consentItemUiModels.observe(viewLifecycleOwner) { handleUiResult(it) }
    }

    private fun handleUiResult(result: ConsentUiResult) {
        // Each state leaves exactly one of loader, list or error layout visible.
        when (result) {
            is ConsentUiResult.Loading -> showLoading()
            is ConsentUiResult.Success -> {
                showList()
                consentItemAdapter.submitList(result.consentItemUiModelList)
            }
            is ConsentUiResult.Timeout -> showErrorState(isTimeout = true)
            is ConsentUiResult.Error -> showErrorState(isTimeout = false)
        }
    }

    private fun showErrorState(isTimeout: Boolean) {
        consentListLoader.isVisible = false
        consentList.isVisible = false
        consentErrorLayout.isVisible = true

        // The retry button and its separator appear only for a timeout. A plain error shows the
        // error layout without them.
        consentNotificationErrorBtn.isVisible = isTimeout
        consentErrorGreySeparator.isVisible = isTimeout

        // A fresh listener is set on every call and replaces the previous one, so a single click
        // never triggers more than one reload.
        consentNotificationErrorBtn.setDebouncedOnClickListener {
            // Recharger la page
            consentViewModel.loadPage(consentExtra.consentStep)
            // Tracker le clic de retry selon le step
            when (consentExtra.consentStep) {
                // A retry is tracked with a separate event for each step.
                ConsentStep.STEP_PUSH -> consentTracker.trackRetryClick()
                ConsentStep.STEP_MAIL -> consentTracker.trackRetryMailClick()
            }
        }
    }

    private fun showNotificationErrorDialog(activity: Activity) {
        // The error is tracked before the dialog is shown. The only button just dismisses it.
        consentTracker.trackNotificationToggleError()
        MaterialAlertDialogBuilder(activity, R.style.Theme_Ratp_Dialog_Alert)
            .setTitle(R.string.consent_update_error_title)
            .setMessage(R.string.consent_update_error_description)
            .setPositiveButton(R.string.consent_update_error_btn) { _, _ ->
                /* no-op */
            }
            .create()
            .show()
    }

    private fun showQuitDialog(activity: Activity) {
        // Quit pops the back stack immediately and leaves the fragment even though an update is
        // still running. Stay only dismisses the dialog.
        consentTracker.trackNotificationQuit()
        MaterialAlertDialogBuilder(activity, R.style.Theme_Ratp_Dialog_Alert)
            .setTitle(R.string.consent_update_quit_error_title)
            .setMessage(R.string.consent_update_quit_error_description)
            .setNegativeButton(R.string.consent_update_quit_error_btn_quit) { _, _ ->
                parentFragmentManager.popBackStackImmediate()
            }
            .setPositiveButton(R.string.consent_update_quit_error_btn_stay) { _, _ ->
                // Ne rien faire, rester sur la page
            }
            .create()
            .show()
    }

    private fun showList() {
        consentListLoader.isVisible = false
        consentList.isVisible = true
        consentErrorLayout.isVisible = false
    }

    private fun showLoading() {
        consentListLoader.isVisible = true
        consentList.isVisible = false
        consentErrorLayout.isVisible = false
    }

    companion object {
        private const val EXTRA_CONSENT_STEP = "extra_consent_step"

        /**
         * The extra is stored under the key that onCreate reads. A null extra is allowed and leads
         * to the STEP_PUSH default.
         */
        fun newInstance(extras: ConsentExtra?) = ConsentFragment().apply {
            arguments = bundleOf(EXTRA_CONSENT_STEP to extras)
        }
    }
}
