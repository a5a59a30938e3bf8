/*
 * Runs the create-or-edit flow for a line alert. The activity observes AlertEditViewModel's
 * current page, loaded line alert and quit result. It shows a selection fragment or a periods
 * fragment for the current page, and finishes when quit emits a result code. The fragments control
 * the shared action bar (loader, save button state and save action) through the
 * IsAlertEditActivity overrides. An invalid-token handler is active only between onStart and
 * onStop.
 */
package fr.galrotec.feature.user.alerts.ui.edit

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.databinding.ActivityLineAlertEditionBinding
import fr.galrotec.feature.user.alerts.viewmodel.AlertEditViewModel
import fr.galrotec.feature.user.alerts.viewmodel.AlertEditViewModel.Companion.EditPage
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.android.utils.Notifications
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import javax.inject.Inject

@AndroidEntryPoint
class LineAlertEditionActivity : Hilt_LineAlertEditionActivity(), IsAlertEditActivity {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the binding is only
     * used on the main thread.
     */
    private val binding: ActivityLineAlertEditionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLineAlertEditionBinding.inflate(layoutInflater)
    }

    private val viewModel: AlertEditViewModel by viewModels()

    @Inject
    lateinit var invalidAuthTokenHandler: IsInvalidAuthTokenHandler

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun onBackPressed() {
        // Notify the view model before the default back handling, which may finish the activity.
        viewModel.onBack()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel.currentPage.observe(this) { page -> onLoadPage(page) }
        // The emitted value is used as the activity result code passed to setResult.
        viewModel.quit.observe(this) { resultCode -> finishWithResult(resultCode!!) }
        viewModel.lineAlert.observe(this) { lineAlert -> onLineAlertLoaded(lineAlert) }

        viewModel.init(intent.extras)
        // creationContext is read after init, so the title follows the intent extras.
        val action = binding.alertingCreationActionBar;
        action.title =
            if (viewModel.creationContext) getString(R.string.line_alert_creation_title)
            else getString(R.string.line_alert_edition_title);
        action.setCloseAction { viewModel.onClose() };
    }

    private fun onLoadPage(page: AlertEditViewModel.Companion.EditPage) : Unit {
        val fragment: BaseAlertEditFragment =
            when (page) {
                AlertEditViewModel.Companion.EditPage.LINE_ALERT_SELECTION -> LineAlertCreationFragment()
                AlertEditViewModel.Companion.EditPage.LINE_ALERT_PERIODS -> LineAlertEditionFragment()
            }

        // Every page change disables saving, so the new fragment must enable it again itself.
        setSaveBtnEnabled(false)
        navigationManager.replaceFragment(
            this,
            R.id.alerting_creation_fragment_container,
            fragment
        );
    }

    private fun onLineAlertLoaded(lineAlert: LineAlert?) : Unit {
        // A null alert shows a message and falls back to the selection page; otherwise the periods
        // page is opened.
        if (lineAlert == null) {
            Notifications.info(this, getString(R.string.myalerts_error_unexisting_line));
            viewModel.goToPage(EditPage.LINE_ALERT_SELECTION);
        } else {
            viewModel.goToPage(EditPage.LINE_ALERT_PERIODS);
        }
    }


    private fun finishWithResult(resultCode: Int) : Unit {
        setResult(resultCode)
        finish()
    }

    override fun onStart() {
        super.onStart()
        // The callback sends the user to the home screen and closes this one.
        invalidAuthTokenHandler.register(this) {
            // When the auth token is invalid, the user is redirected to home
            startActivity(CommonIntents.redirectToHomeOnInvalidToken(this))
            finish()
        }
    }

    override fun onStop() {
        // Unregistered before super.onStop, matching the registration in onStart.
        invalidAuthTokenHandler.unregister(this)
        super.onStop()
    }

    override fun setLoaderVisible(visible: Boolean): Unit {
        binding.alertingCreationActionBar.setLoaderVisible(visible);
    }

    override fun setSaveBtnEnabled(enabled: Boolean): Unit {
        binding.alertingCreationActionBar.actionButtonEnabled = enabled;
    }

    override fun setSaveBtnVisible(visible: Boolean) : Unit {
        // Hiding clears the save action rather than a view, and showing routes clicks to
        // onSaveAction.
        if (visible) {
            binding.alertingCreationActionBar.setSaveAction { viewModel.onSaveAction() }
        } else {
            binding.alertingCreationActionBar.setSaveAction(null)
        }
    }
}
