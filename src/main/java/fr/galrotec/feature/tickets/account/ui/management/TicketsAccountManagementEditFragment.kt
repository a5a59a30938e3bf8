/*
 * Shows an editable form for the loaded ticket user's email, names and birth date, pre-filled from
 * a view model shared across the account navigation graph. Each edit is copied into a
 * fragment-scoped update view model, and the save button is re-enabled or disabled from that
 * model's mandatory-field check. Saving calls updateUser, and the fragment observes
 * updateUserResource. While the call runs, the fields are locked. On success it navigates up, and
 * on error it shows a banner. The birth date flows only through the update model's LiveData, which
 * the date dialog, the clear icon and populateForm all feed.
 */
package fr.galrotec.feature.tickets.account.ui.management

import fr.galrotec.library.core.android.ui.BaseDialogFragment2

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.model.TicketsUserUiModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountUpdateUserViewModel
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.databinding.TicketsAccountManagementEditFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.extension.formatToDisplay
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.bindText
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.design.model.ErrorsViewData
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt entry point, so the two lateinit helpers below are injected before onViewCreated reads
 * them.
 */
@AndroidEntryPoint
internal class TicketsAccountManagementEditFragment :
    BaseDialogFragment2(R.layout.tickets_account_management_edit_fragment) {

    @Inject
    lateinit var ticketsIntents: TicketsIntents

    @Inject
    lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    private val bindingDelegate =
        FragmentViewBindingDelegate(this) { TicketsAccountManagementEditFragmentBinding.bind(it.requireView()) }
    private val binding by bindingDelegate

    /**
     * Scoped to tickets_menu_account_graph, so this instance is shared with other destinations of
     * that graph, which is where getUserResource was loaded. The update model is scoped to this
     * fragment, so its form state lives and dies with it.
     */
    private val managementViewModel by hiltNavGraphViewModels<TicketsAccountManagementViewModel>(R.id.tickets_menu_account_graph)
    private val updateUserViewModel by viewModels<TicketsAccountUpdateUserViewModel>()

    /**
     * Undoes showLoading. Neither method touches the email field, so email stays enabled during a
     * save.
     */
    private fun enableForm() {
        with(binding) {
            ticketsAccountEditProgressBar.isInvisible = true
            ticketsAccountEditSaveBtn.isInvisible = false
            ticketsAccountEditLastName.isEnabled = true
            ticketsAccountEditFirstName.isEnabled = true
            ticketsAccountEditBirthdate.isEnabled = true
        }
    }

    /**
     * Runs on every birthDateLiveData emission. A null value comes from clearBirthDate and empties
     * the field instead of formatting it. Either way the save button is re-evaluated, since the
     * birth date may count as mandatory.
     */
    private fun onDateChanged(calendar: Calendar?) {
        if (calendar != null) {
            binding.ticketsAccountEditBirthdate.setText(calendar.time.formatToDisplay())
        } else {
            binding.ticketsAccountEditBirthdate.text?.clear()
        }
        updateSaveButtonState()
    }

    private fun submitUpdate() {
        updateUserViewModel.updateUser()
    }

    /**
     * A null state, or one with no flag set, changes nothing. On error, data holds the server
     * messages, and a null list falls back to the default message in showErrors.
     */
    private fun onUserUpdated(loadState: LoadStateData<List<String>?>?) {
        if (loadState?.loading == true) {
            showLoading()
        } else if (loadState?.success == true) {
            // The form is re-enabled before leaving, so the view is not left locked if navigateUp
            // does not pop this destination.
            enableForm()
            findNavController().navigateUp()
        } else if (loadState?.error == true) {
            enableForm()
            showErrors(loadState.data)
        }
    }

    private fun onSaveClicked(view: View) {
        submitUpdate()
    }

    private fun onPasswordClicked(view: View) {
        navigate(TicketsAccountManagementEditFragmentDirections.toAccountManagementEditPasswordFragment())
    }

    private fun showErrors(errors: List<String>?) {
        // Scrolls back to the top so the error banner, placed above the form, is visible after a
        // failed save.
        binding.ticketsAccountScrollableContent.fullScroll(View.FOCUS_UP)
        binding.ticketsAccountScrollableContent.smoothScrollTo(0, 0)
        if (errors == null) {
            binding.ticketsAccountEditError.bindData(
                ErrorViewData(
                    backgroundTintColor = R.color.ratp_alert_orange_faded,
                    iconRes = R.drawable.ic_perturbation_alert,
                    titleRes = R.string.common_error,
                    titleColorRes = R.color.ratp_alert_orange,
                    errorMessageRes = R.string.tickets_account_edit_error_default_message
                )
            )
        } else {
            binding.ticketsAccountEditError.bindData(
                ErrorsViewData(
                    backgroundTintColor = R.color.ratp_alert_orange_faded,
                    iconRes = R.drawable.ic_perturbation_alert,
                    titleRes = R.string.common_error,
                    titleColorRes = R.color.ratp_alert_orange,
                    errorMessages = errors
                )
            )
        }
    }

    private fun showLoading() {
        with(binding) {
            ticketsAccountEditProgressBar.isInvisible = false
            ticketsAccountEditSaveBtn.isInvisible = true
            ticketsAccountEditLastName.isEnabled = false
            ticketsAccountEditFirstName.isEnabled = false
            ticketsAccountEditBirthdate.isEnabled = false
        }
    }

    /**
     * Also called from every text listener, onDateChanged and populateForm, so the button always
     * reflects the current model state.
     */
    fun updateSaveButtonState() {
        binding.ticketsAccountEditSaveBtn.isEnabled = updateUserViewModel.areMandatoryFieldsFilled()
    }

    private fun bindFormFields() {
        updateUserViewModel.let { model ->
            binding.ticketsAccountEditEmail.bindText {
                model.email = it
                updateSaveButtonState()
            }

            binding.ticketsAccountEditLastName.bindText {
                model.lastName = it
                updateSaveButtonState()
            }

            // The penDone callback hides the keyboard when the first-name field's done action
            // fires. The trailing lambda stores the text.
            binding.ticketsAccountEditFirstName.bindText(penDone = {
                binding.ticketsAccountEditFirstName.hideKeyboard()
            }) {
                model.firstName = it
                updateSaveButtonState()
            }

            // Observed with viewLifecycleOwner so that birth dates set by the dialog or by
            // clearBirthDate reach the field only while the view exists.
            model.birthDateLiveData.observe(viewLifecycleOwner, ::onDateChanged)

            binding.ticketsAccountEditBirthdateLayout.setEndIconOnClickListener(::onBirthdateClearClicked)

            // The current LiveData value, possibly null, is passed as the dialog argument so it
            // can open on the existing date.
            binding.ticketsAccountEditBirthdate.setDebouncedOnClickListener {
                navigate(
                    TicketsAccountManagementEditFragmentDirections.toAccountBirthdateDialog(
                        updateUserViewModel.birthDateLiveData.value
                    )
                )
            }
        }
    }

    private fun onBirthdateClearClicked(view: View) {
        updateUserViewModel.clearBirthDate()
    }

    /**
     * Runs after bindFormFields in onViewCreated. The birth date is pushed into the update model
     * as well as the field, so the mandatory check and the date dialog see the loaded value. A
     * null birth date leaves both untouched.
     */
    private fun populateForm(ticketsUser: TicketsUserUiModel) {
        binding.ticketsAccountEditEmail.setText(ticketsUser.email)
        binding.ticketsAccountEditFirstName.setText(ticketsUser.firstName)
        binding.ticketsAccountEditLastName.setText(ticketsUser.lastName)
        ticketsUser.birthDate?.let { birthDate ->
            updateUserViewModel.setBirthDateLiveValue(birthDate)
            binding.ticketsAccountEditBirthdate.setText(birthDate.time.formatToDisplay())
        }
        updateSaveButtonState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketsAccountActionBar.setupBackAction(findNavController())
        bindFormFields()

        // Without a loaded user there is nothing to pre-fill, so the host activity is finished.
        // The remaining setup lines still run.
        managementViewModel.getUserResource.data?.let { ticketsUser ->
            populateForm(ticketsUser)
        } ?: run {
            Timber.d("Un compte utilisateur doit avoir été chargé pour afficher ce formulaire.")
            activity?.finish()
        }

        updateUserViewModel.updateUserResource.observe(viewLifecycleOwner, ::onUserUpdated)
        binding.ticketsAccountEditPersonalDataFaq.setDebouncedOnClickListener {
            // The FAQ link is optional, so a null faqUrl makes the tap do nothing.
            ticketsRemoteConfigHelper.faqUrl?.let { loadCustomTab(it) }
        }

        // Save uses a plain click listener, while the birth date and FAQ taps use debounced ones.
        binding.ticketsAccountEditSaveBtn.setOnClickListener(::onSaveClicked)
        binding.ticketsAccountEditPasswordBtn.setOnClickListener(::onPasswordClicked)
    }
}
