/*
 * Hosts the flow for creating or editing a line alert. It observes the page, quit and loaded-alert
 * streams of AlertEditViewModel and swaps the matching fragment into one container, while the view
 * model decides the page and the result code. A loaded alert leads to the periods page, and a
 * missing one falls back to line selection. The action bar's loader and save button are driven
 * from outside through the IsAlertEditActivity methods.
 */
package fr.bramero.feature.user.alerts.ui.edit

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.user.alerts.R
import fr.bramero.feature.user.alerts.databinding.ActivityLineAlertEditionBinding
import fr.bramero.feature.user.alerts.viewmodel.AlertEditViewModel
import fr.bramero.library.alert.model.LineAlert
import fr.bramero.library.core.android.utils.Notifications
import fr.bramero.library.navigation.CommonIntents
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.account.IsInvalidAuthTokenHandler
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class LineAlertEditionActivity : Hilt_LineAlertEditionActivity(), IsAlertEditActivity {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var invalidAuthTokenHandler: IsInvalidAuthTokenHandler

    /**
     * The binding is inflated on first use without synchronization, so it must only be touched
     * from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLineAlertEditionBinding.inflate(layoutInflater)
    }
    private val viewModel: AlertEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel.currentPage.observe(this) { onLoadPage(it) }
        viewModel.quit.observe(this) { handleQuitResult(it) }
        viewModel.lineAlert.observe(this) { onLineAlertLoaded(it) }
        // The observers are attached first, and the title below reads creationContext only after
        // init has processed the intent extras.
        viewModel.init(intent.extras)

        binding.alertingCreationActionBar.apply {
            setTitle(
                if (viewModel.creationContext) {
                    getString(R.string.line_alert_creation_title)
                } else {
                    getString(R.string.line_alert_edition_title)
                }
            )
            setCloseAction { viewModel.onClose() }
        }
    }

    override fun onBackPressed() {
        // The view model hears about the back press before the default handling, which may finish
        // the activity.
        viewModel.onBack()
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // The handler is registered only while the activity is started. An invalid token sends the
        // user home and closes this screen.
        invalidAuthTokenHandler.register(this) {
            startActivity(CommonIntents.redirectToHomeOnInvalidToken(this))
            finish()
        }
    }

    override fun onStop() {
        invalidAuthTokenHandler.unregister(this)
        super.onStop()
    }

    override fun setLoaderVisible(visible: Boolean) {
        binding.alertingCreationActionBar.setLoaderVisible(visible)
    }

    override fun setSaveBtnEnabled(enabled: Boolean) {
        binding.alertingCreationActionBar.setActionButtonEnabled(enabled)
    }

    /**
     * Hiding the button clears the save action, and showing it binds the action to onSaveAction
     * again.
     */
    override fun setSaveBtnVisible(visible: Boolean) {
        if (visible) {
            binding.alertingCreationActionBar.setSaveAction { viewModel.onSaveAction() }
        } else {
            binding.alertingCreationActionBar.setSaveAction(null)
        }
    }

    private fun handleQuitResult(resultCode: Int) {
        finishWithResult(resultCode)
    }

    private fun onLineAlertLoaded(lineAlert: LineAlert?) {
        if (lineAlert == null) {
            // A null alert shows a notice and sends the user back to pick a line.
            Notifications.info(this, getString(R.string.myalerts_error_unexisting_line))
            viewModel.goToPage(AlertEditViewModel.Companion.EditPage.LINE_ALERT_SELECTION)
        } else {
            viewModel.goToPage(AlertEditViewModel.Companion.EditPage.LINE_ALERT_PERIODS)
        }
    }

    private fun onLoadPage(page: AlertEditViewModel.Companion.EditPage) {
        val fragment = when (page) {
            AlertEditViewModel.Companion.EditPage.LINE_ALERT_SELECTION ->
                LineAlertCreationFragment()
            AlertEditViewModel.Companion.EditPage.LINE_ALERT_PERIODS ->
                LineAlertEditionFragment()
        }
        // Each page switch starts with save disabled until setSaveBtnEnabled turns it on again.
        setSaveBtnEnabled(false)
        navigationManager.replaceFragment(
            this,
            R.id.alerting_creation_fragment_container,
            fragment
        )
    }

    private fun finishWithResult(resultCode: Int) {
        // The result is set before finish so that the caller receives this code.
        setResult(resultCode)
        finish()
    }

}
