/*
 * Displays the user's alerts in a recycler view wrapped by an error adapter and driven by an
 * activity-scoped AlertsViewModel. onViewCreated starts a refresh, observes the list resource and
 * two redirection streams, and wires the add, pull-to-refresh and back actions. Each list state
 * goes through onAlertsUpdate to showLoading or showAlerts, which switch between the empty
 * content, the list and an error row. Adding and editing both open LineAlertEditionActivity under
 * one request code, whose result codes decide whether to refresh or clear the error; a cancelled
 * consent screen pops the fragment back stack.
 */
package fr.galrotec.feature.user.alerts.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.user.alerts.databinding.FragmentAlertsBinding
import fr.galrotec.feature.user.alerts.tracker.AlertTracker
import fr.galrotec.feature.user.alerts.ui.AlertsErrorViewDataFactory
import fr.galrotec.feature.user.alerts.ui.consent.AlertConsentActivity
import fr.galrotec.feature.user.alerts.ui.edit.LineAlertEditionActivity
import fr.galrotec.feature.user.alerts.viewmodel.AlertEditViewModel
import fr.galrotec.feature.user.alerts.viewmodel.AlertsViewModel
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.android.utils.getRequestCode
import fr.galrotec.library.core.domain.IsAlert
import fr.galrotec.library.core.viewmodel.IsErrorCode
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.adapter.ErrorWrapperAdapter
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.ui.VerticalMarginItemDecoration
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import javax.inject.Inject

@AndroidEntryPoint
class AlertsFragment : Fragment() {

    companion object {

        fun newInstance(): AlertsFragment {
            return AlertsFragment()
        }

        /**
         * Editing reuses ADD_ALERT_REQUEST_CODE, so onActivityResult handles results from adding
         * and editing an alert the same way.
         */
        private val ADD_ALERT_REQUEST_CODE = 1.getRequestCode()
        private val CONSENT_REQUEST_CODE = 2.getRequestCode()
    }

    @Inject
    lateinit var alertTracker: AlertTracker

    @Inject
    lateinit var invalidAuthTokenHandler: IsInvalidAuthTokenHandler

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Scoped to the host activity, so the alert chosen through selectAlert is held by the
     * activity-level instance rather than by this fragment's view.
     */
    private val viewModel: AlertsViewModel by activityViewModels()

    /**
     * The binding is inflated with the fragment's own layoutInflater, not the inflater passed to
     * onCreateView, which only returns its root.
     */
    private val bindingDelegate: FragmentViewBindingDelegate<FragmentAlertsBinding> =
            FragmentViewBindingDelegate(this) {
                FragmentAlertsBinding.inflate(layoutInflater)
            }
    private val binding: FragmentAlertsBinding by bindingDelegate

    /**
     * Non-null only when the view is recreated from a saved state; onGotoConsent reads it so the
     * consent screen is not launched again after recreation.
     */
    private var savedState: Bundle? = null
    private lateinit var alertsAdapter: AlertsAdapter
    private lateinit var errorAdapter: ErrorWrapperAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop with the same owner, so the
        // invalid-token redirect only fires while the fragment is started and an activity is
        // attached.
        invalidAuthTokenHandler.register(viewLifecycleOwner) {
            activity?.let {
                startActivity(CommonIntents.redirectToHomeOnInvalidToken(it))
            }
        }
    }

    override fun onStop() {
        invalidAuthTokenHandler.unregister(viewLifecycleOwner)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedState = savedInstanceState
        viewModel.run {
            // Called before the observers are attached, so each new view triggers a fresh load.
            refreshAlertPeriods()

            lineAlertListResource.observe(viewLifecycleOwner) { onAlertsUpdate(it) }
            alertConsentRedirectionLiveData.observe(viewLifecycleOwner) { onGotoConsent(it) }
            editAlertRedirectionLiveData.observe(viewLifecycleOwner) { onGotoEditAlert(it) }
        }
        binding.run {
            alertingBtnAdd.setOnClickListener { onAddAlertClicked(it) }
            activity?.let { alertingActionBar.setupBackAction(it) }
            alertsScrollableContent.setOnRefreshListener { onRefreshRequested() }
            // Turns off the pull gesture; the refreshing spinner is still driven by showLoading
            // and showAlerts.
            alertsScrollableContent.isEnabled = false
        }

        alertsAdapter =
            AlertsAdapter {
                viewModel.selectAlert(it)
                activity?.let { activity -> AlertActionsDialogFragment.show(activity) }
            }
        // Wrapping alertsAdapter lets showError and hideError add or remove an error row without
        // replacing the alert items.
        errorAdapter = ErrorWrapperAdapter(alertsAdapter)
        binding.alertsRecyclerView.apply {
            adapter = errorAdapter
            addItemDecoration(VerticalMarginItemDecoration(0, 0, 8.dpToPx))
        }
    }

    private fun onAddAlertClicked(view: View) {
        alertTracker.trackCreateAlert()
        startActivityForResult(
            Intent(context, LineAlertEditionActivity::class.java),
            ADD_ALERT_REQUEST_CODE
        )
    }

    private fun onRefreshRequested() {
        viewModel.refreshAlertPeriods()
    }

    private fun onAlertsUpdate(resourceAlerts: LoadStateData<List<IsAlert>?>?) {
        // States are checked in the order loading, success, error; a null resource, or one with no
        // flag set, leaves the screen unchanged, and null data counts as an empty list.
        if (resourceAlerts?.loading == true) {
            showLoading()
        } else if (resourceAlerts?.success == true) {
            showAlerts(resourceAlerts.data ?: listOf())
        } else if (resourceAlerts?.error == true) {
            showAlerts(
                resourceAlerts.data ?: listOf(),
                resourceAlerts.errorCode
            )
        }
    }

    private fun showLoading() {
        binding.alertingEmptyContent.isInvisible = true
        binding.alertsScrollableContent.isRefreshing = true
    }

    /**
     * Tracking runs on every success or error update, not only on first display. Example: an error
     * with null data shows the empty content, but the list is then forced visible so the error row
     * appears as well.
     */
    private fun showAlerts(alerts: List<IsAlert>, errorCode: IsErrorCode? = null) {
        binding.alertsScrollableContent.isRefreshing = false
        alertsAdapter.setAlerts(alerts)
        if (alerts.isEmpty()) {
            alertTracker.trackListEmptyScreen()
            binding.alertingEmptyContent.isVisible = true
            binding.alertsRecyclerView.isInvisible = true
        } else {
            alertTracker.trackListScreen()
            binding.alertingEmptyContent.isInvisible = true
            binding.alertsRecyclerView.isInvisible = false
        }
        if (errorCode != null) {
            binding.alertsRecyclerView.isVisible = true
            binding.alertsScrollableContent.isRefreshing = false
            // Any error code other than these two leaves the error adapter in its previous state.
            when (errorCode) {
                AlertsViewModel.Error.ALERTS_FETCH_FAILURE -> {
                    errorAdapter.showError(AlertsErrorViewDataFactory.getAlertsErrorViewData())
                }
                AlertsViewModel.Error.PREVIOUS_ALERT_EDIT_FAILURE -> {
                    errorAdapter.showError(AlertsErrorViewDataFactory.getAlertEditErrorViewData())
                }
            }
        } else {
            errorAdapter.hideError()
        }
    }

    private fun onGotoConsent(shouldRedirect: Boolean?) {
        // Redirects only when the fragment was created fresh, not after a recreation.
        if (shouldRedirect == true && savedState == null) {
            startActivityForResult(
                Intent(context, AlertConsentActivity::class.java),
                CONSENT_REQUEST_CODE
            )
        }
    }

    private fun onGotoEditAlert(alert: IsAlert?) {
        // Any alert that is not a LineAlert, including null, opens the editor with route extras
        // and id -1.
        val extras = when (alert) {
            is LineAlert -> AlertEditViewModel.extrasLineAlertPeriod(alert.lineId)
            else -> AlertEditViewModel.extrasRouteAlertPeriod(-1)
        }
        startActivityForResult(
            Intent(context, LineAlertEditionActivity::class.java).putExtras(extras),
            ADD_ALERT_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code started here must have a branch, because unknown codes throw.
        when (requestCode) {
            // Result codes sent back by LineAlertEditionActivity
            ADD_ALERT_REQUEST_CODE -> when (resultCode) {
                // 100 and 101 both reload the alert periods, differing only in the flag passed;
                // 102 clears the error without reloading.
                100 -> viewModel.refreshAlertPeriods(false)
                101 -> viewModel.refreshAlertPeriods(true)
                102 -> errorAdapter.hideError()
                else -> {
                    /* Do nothing */
                }
            }
            // Cancelling consent removes this fragment from the back stack, so the list is only
            // reachable after consent.
            CONSENT_REQUEST_CODE -> if (resultCode == Activity.RESULT_CANCELED) {
                activity?.let { navigationManager.popFragmentBackStack(it) }
            }
            else -> throw IllegalArgumentException("Aucune implémentation pour le code retour $requestCode")
        }
    }
}
