/*
 * Fragment where the user completes their ticket account profile (last name, first name, birth
 * date and photo) and saves it. Text fields push their values into the view model through bindText
 * callbacks, while the view model's LiveData drive the UI: the loaded user, the birth date, the
 * picture, validation errors and the save state. A photo comes back from the picture validation
 * screen as a fragment result that is handed to the view model. Saving starts validation only; its
 * outcome comes back through the observers, and a successful update navigates up.
 */
package fr.galrotec.feature.tickets.account.ui.completion

import fr.galrotec.library.core.android.ui.BaseDialogFragment2

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.MediaStoreSignature
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.model.TicketsPictureModel
import fr.galrotec.feature.tickets.account.ui.picture.TicketsAccountPictureValidationFragment
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountCompletionViewModel
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.databinding.TicketsIdfmConnectCompletionFragmentBinding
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
import fr.galrotec.library.tickets.data.account.model.TicketsUser
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class TicketsIdfmConnectCompletionFragment : BaseDialogFragment2(R.layout.tickets_idfm_connect_completion_fragment) {

    /**
     * Scoped to this fragment, so form state survives configuration changes but is discarded when
     * the fragment leaves the back stack.
     */
    private val viewModel by viewModels<TicketsAccountCompletionViewModel>()

    @Inject
    lateinit var ticketsIntents: TicketsIntents

    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    /**
     * Binds against requireView(), so binding may only be touched between onViewCreated and the
     * destruction of the view.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        TicketsIdfmConnectCompletionFragmentBinding.bind(requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener exists before a result is delivered on return to
        // this screen. The key must equal the one the validation fragment uses when setting its
        // result, and a missing flag reads as false.
        setFragmentResultListener(TicketsAccountPictureValidationFragment::class.java.name) { _, bundle ->
            Timber.tag("[Tickets]").d("Got picture result in TicketsIdfmConnectCompletionFragment")
            viewModel.onPictureReceived(bundle.getBoolean("extra_picture_saved"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFormFields()
        setupActionBar()
        with(viewModel) {
            // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed
            // and registered again when the view is recreated.
            ticketsUser.observe(viewLifecycleOwner, ::onUserInfoRetrieved)
            // observe the picture path to show the new picture
            picturePathLiveData.observe(viewLifecycleOwner, ::onPictureRetrieved)
            // observe the result of the user update
            updateUserResource.observe(viewLifecycleOwner, ::onUserUpdated)
            // observe input errors
            ticketsUserRegistrationInputDataError.observe(viewLifecycleOwner, ::showInputError)
            // get user info to display ticket user
            getUserInfo()
        }

        binding.accountCompletionAddPhotoBtn.setOnClickListener {
            // The first name is null until the field reports a value, and orEmpty sends an empty
            // string to the picture screen in that case.
            val firstName = viewModel.firstName
            navigate(
                TicketsIdfmConnectCompletionFragmentDirections.toTakePictureFragment(
                    firstName = firstName.orEmpty()
                )
            )
        }

        binding.accountCompletionSaveBtn.setOnClickListener {
            // No update is sent from here; either input errors arrive via showInputError or the
            // save progress arrives via onUserUpdated.
            viewModel.checkUserRegistrationInput()
        }

        binding.accountCompletionPersonalDataFaq.setDebouncedOnClickListener {
            // When remote config provides no FAQ URL, the click does nothing.
            ticketsRemoteConfigHelper.faqUrl?.let { faqUrl ->
                loadCustomTab(faqUrl)
            }
        }
    }

    private fun setupActionBar() {
        with(binding) {
            completionActionBar.setupBackAction(findNavController())
            completionActionBar.backButtonContentDescription = getString(R.string.navigo_connect_back_accessibility)
            completionActionBar.title = getString(R.string.tickets_account_complete_profile_action_bar_title)
        }
    }

    private fun bindFormFields() {
        with(viewModel) {
            // The penOut callbacks copy the field text into the view model's lastName and
            // firstName properties.
            binding.accountCompletionLastName.bindText(penOut = { lastName = it })
            binding.accountCompletionFirstName.bindText(penDone = {
                // hide the keyboard
                binding.accountCompletionFirstName.hideKeyboard()
            }, penOut = { firstName = it })
            // The birth date is held only in the view model; the text field just mirrors it
            // through onDateChanged.
            birthDateLiveData.observe(viewLifecycleOwner, ::onDateChanged)
            // Clearing goes through the view model, and onDateChanged empties the field whenever
            // the LiveData holds null.
            binding.accountCompletionBirthdateLayout.setEndIconOnClickListener {
                clearBirthDate()
            }
            binding.accountCompletionBirthdate.setDebouncedOnClickListener {
                // The current value, which may be null, is passed as the dialog's starting date.
                navigate(
                    TicketsIdfmConnectCompletionFragmentDirections.toBirthdateCompletionDialog(
                        birthdate = birthDateLiveData.value
                    )
                )
            }
        }
    }

    /**
     * Receives string resource ids. A non-empty list shows a red banner with one message per id;
     * for example, two ids give two lines.
     */
    private fun showInputError(errors: List<Int>) {

        val area = binding.accountCompletionError

        if (errors.isNotEmpty()) {
            area.bindData(
                viewData = ErrorsViewData(
                    backgroundTintColor = R.color.ratp_alert_red_faded,
                    iconRes = R.drawable.ic_perturbation_critical,
                    titleRes = R.string.tickets_registration_error_missing_card_title,
                    titleColorRes = R.color.ratp_alert_red,
                    errorMessages = errors.map { getString(it) }
                )
            )

            // Scrolls to the top so the banner above the form is visible after pressing save lower
            // down.
            binding.completionActionBarscrollableContent.smoothScrollTo(0, 0)
        }

        // Also runs for an empty list, so a banner left from an earlier attempt is hidden once the
        // input passes.
        area.isVisible = errors.isNotEmpty()
    }

    /**
     * On loading, we disable the form.
     * On success, we enable the form again and navigate up.
     * On failure, we enable the form again and show the errors.
     */
    private fun onUserUpdated(data: LoadStateData<List<String>>?) {
        // Branches are checked in order, loading first. A null value, or one with none of the
        // three flags set, leaves the form unchanged.
        when {
            data?.loading == true -> disableForm()
            data?.success == true -> {
                enableForm()
                findNavController().navigateUp()
            }

            data?.error == true -> {
                enableForm()
                // The payload is the list of messages for the failure. When it is null, showErrors
                // falls back to the generic save message.
                showErrors(data.data)
            }
        }
    }

    private fun showRefreshError() {
        // The content group is shown even after a failed load, so the form stays usable with an
        // orange banner above it.
        binding.accountCompletionContentProgressBar.visibility = View.GONE
        binding.accountCompletionSpaceTitleBottom.visibility = View.GONE
        binding.accountCompletionContentGroup.visibility = View.VISIBLE

        with(binding.accountCompletionError) {
            bindData(
                viewData = ErrorViewData(
                    backgroundTintColor = R.color.ratp_alert_orange_faded,
                    iconRes = R.drawable.ic_perturbation_alert,
                    titleRes = R.string.common_error,
                    titleColorRes = R.color.ratp_alert_orange,
                    errorMessageRes = R.string.tickets_registration_error_refresh_message
                )
            )
        }
    }

    private fun showContentLoading() {
        binding.accountCompletionContentProgressBar.visibility = View.VISIBLE
        binding.accountCompletionSpaceTitleBottom.visibility = View.VISIBLE
        binding.accountCompletionContentGroup.visibility = View.GONE
    }

    private fun hideContentLoading() {
        // animate the view
        TransitionManager.beginDelayedTransition(binding.root)
        binding.accountCompletionContentProgressBar.visibility = View.GONE
        binding.accountCompletionSpaceTitleBottom.visibility = View.GONE
        binding.accountCompletionContentGroup.visibility = View.VISIBLE
    }

    private fun disableForm() {
        // Every input and button is disabled while the update runs, so it cannot be edited or
        // submitted twice.
        binding.accountCompletionProgressBar.visibility = View.VISIBLE
        binding.accountCompletionSaveBtn.isEnabled = false

        binding.accountCompletionAddPhotoBtn.isEnabled = false

        binding.accountCompletionLastName.isEnabled = false

        binding.accountCompletionFirstName.isEnabled = false

        binding.accountCompletionBirthdate.isEnabled = false
    }

    private fun enableForm() {
        // INVISIBLE instead of GONE keeps the progress bar's space, so the layout does not shift
        // when saving ends.
        binding.accountCompletionProgressBar.visibility = View.INVISIBLE
        binding.accountCompletionSaveBtn.isEnabled = true

        binding.accountCompletionAddPhotoBtn.isEnabled = true

        binding.accountCompletionLastName.isEnabled = true

        binding.accountCompletionFirstName.isEnabled = true

        binding.accountCompletionBirthdate.isEnabled = true
    }

    /**
     * Observes the result of the [TicketsAccountCompletionViewModel.getUserInfo] request
     */
    private fun onUserInfoRetrieved(data: LoadStateData<TicketsUser>) {
        when {
            data.loading -> showContentLoading()
            data.success -> {
                hideContentLoading()
                // Only the two names are prefilled from the loaded user; the birth date and
                // picture come from their own LiveData.
                data.data?.run {
                    binding.accountCompletionLastName.setText(lastName)
                    binding.accountCompletionFirstName.setText(firstName)
                }
            }

            data.error -> showRefreshError()
        }
    }

    private fun showErrors(errors: List<String>?) {
        with(binding.completionActionBarscrollableContent) {
            smoothScrollTo(0, 0)
        }
        with(binding.accountCompletionError) {
            // A null list means no specific messages, so one generic save error is shown;
            // otherwise each string is shown as given.
            if (errors == null) {
                bindData(
                    ErrorViewData(
                        backgroundTintColor = R.color.ratp_alert_orange_faded,
                        iconRes = R.drawable.ic_perturbation_alert,
                        titleRes = R.string.common_error,
                        titleColorRes = R.color.ratp_alert_orange,
                        errorMessageRes = R.string.tickets_registration_error_save_message
                    )
                )
            } else {
                bindData(
                    viewData = ErrorsViewData(
                        backgroundTintColor = R.color.ratp_alert_orange_faded,
                        iconRes = R.drawable.ic_perturbation_alert,
                        titleRes = R.string.common_error,
                        titleColorRes = R.color.ratp_alert_orange,
                        errorMessages = errors
                    )
                )
            }
        }
    }

    private fun onDateChanged(birthdate: Calendar?) {
        if (birthdate != null) {
            // Calendar is converted to a Date before formatting for display.
            binding.accountCompletionBirthdate.setText(birthdate.time.formatToDisplay())
        } else {
            binding.accountCompletionBirthdate.text?.clear()
        }
    }

    private fun onPictureRetrieved(pictureModel: TicketsPictureModel?) {
        // With no model or no path, nothing changes, and the previous avatar and button label
        // stay.
        pictureModel?.picturePath?.let {
            val imageFile = File(it)
            // The memory cache is skipped, the disk cache is disabled and the request is signed
            // with the file's last-modified time, so a picture rewritten at the same path is
            // loaded again rather than served from a cache.
            Glide.with(this)
                .load(it)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(
                    MediaStoreSignature("", imageFile.lastModified(), 0)
                )
                .apply(RequestOptions().circleCrop())
                .into(binding.accountCompletionAvatarImage)
            // Once a picture is shown, the button text and its accessibility description switch
            // from adding a photo to modifying it.
            binding.accountCompletionAddPhotoBtn.setText(R.string.tickets_registration_btn_modify_picture)
            binding.accountCompletionAddPhotoBtn.contentDescription =
                getString(R.string.tickets_account_accessibility_btn_modify_photo)
        }
    }
}
