/*
 * Shows the signed-in ticket account summary (email, full name, birth date, avatar and remaining
 * photo changes), or an error panel with a login or retry button. User data flows from the
 * nav-graph-scoped management view model: GetUserInfo is sent on every resume and after the edit
 * activity returns, uiState is rendered by handleUiState, and uiEvent opens the external edit
 * screen. Avatar changes take a separate path: the picture validation fragment posts a fragment
 * result, editPictureViewModel receives it, and its LiveData calls onPictureRetrieved to reload
 * the image from disk. The summary rows stay hidden until a Success state is drawn.
 */
package fr.galrotec.feature.tickets.account.ui.management

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.MediaStoreSignature
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.model.TicketsPictureModel
import fr.galrotec.feature.tickets.account.model.TicketsUserUiModel
import fr.galrotec.feature.tickets.account.ui.picture.TicketsAccountPictureValidationFragment
import fr.galrotec.feature.tickets.account.viewmodel.TicketEditUserPictureViewModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.databinding.TicketsAccountManagementSummaryFragmentBinding
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.extension.formatToDisplay
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.spanifyUnderline
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@AndroidEntryPoint
class TicketsAccountManagementSummaryFragment :
    Hilt_TicketsAccountManagementSummaryFragment(R.layout.tickets_account_management_summary_fragment) {

    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    @Inject
    lateinit var ticketsIntents: TicketsIntents

    /**
     * Scoped to the tickets_menu_account_graph navigation graph, so this state is shared with the
     * graph's other destinations and outlives this fragment, while editPictureViewModel below
     * belongs to this fragment alone.
     */
    private val managementViewModel: TicketsAccountManagementViewModel by hiltNavGraphViewModels(R.id.tickets_menu_account_graph)
    private val editPictureViewModel: TicketEditUserPictureViewModel by viewModels()

    private val binding by FragmentViewBindingDelegate(this) { TicketsAccountManagementSummaryFragmentBinding.bind(requireView()) }

    /**
     * Registered in a property initializer because activity-result launchers must exist before the
     * fragment is started; the result code is ignored, so any return from the edit screen triggers
     * a reload.
     */
    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            managementViewModel.processAction(TicketsAccountManagementViewModel.UiAction.GetUserInfo)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.ticketsAccountStatusBar, StatusBarStyle.IDFM)

        // The rows start hidden so that no empty labels show during Init or Loading; only
        // showUserInfo makes them visible again.
        hideSummaryFields()

        // collectLatest drops the rendering of a state that a newer one replaces, while events use
        // collect so that each one is handled.
        launchWhenStarted(
            { managementViewModel.uiState.collectLatest { handleUiState(it) } },
            { managementViewModel.uiEvent.collect { handleUiEvent(it) } },
        )

        // Observed with the view lifecycle so the callback stops when the view is destroyed and
        // never touches a stale binding.
        editPictureViewModel.picturePathLiveData.observe(viewLifecycleOwner, ::onPictureRetrieved)

        binding.ticketsAccountActionBar.setupBackAction(findNavController())

        binding.ticketsAccountSummaryEditBtn.setOnClickListener {
            managementViewModel.processAction(TicketsAccountManagementViewModel.UiAction.UpdateUserInfo)
        }

        binding.ticketsAccountSummaryBtnAddPhoto.setOnClickListener {
            // Read from the current state snapshot; in any state other than Success the picture
            // screen receives an empty first name.
            val firstName =
                (managementViewModel.uiState.value.loginState as? TicketsAccountManagementViewModel.LoginState.Success)?.user?.firstName
            navigate(
                TicketsAccountManagementSummaryFragmentDirections.toTakePictureFragment(
                    firstName ?: ""
                )
            )
        }

        binding.ticketsSummaryLogoutBtn.setOnClickListener {
            navigate(
                TicketsAccountManagementSummaryFragmentDirections.toAccountLogoutDialog()
            )
        }

        binding.ticketsSummaryAccountDeleteBtn.run {
            spanifyUnderline()
            setOnClickListener {
                // When remote config has no deletion URL, the tap does nothing.
                ticketsRemoteConfigHelper.deleteAccountUrl?.let {
                    val appIntent = ticketsIntents.openTicketsAccountDeletion(view.context, it)
                    startActivity(appIntent)
                }
            }
        }

        // Account management text
        ticketsRemoteConfigHelper.accountMaxPhotoEdit?.let {
            // Set only when remote config supplies a limit; otherwise the text from the layout is
            // kept.
            binding.ticketsAccountSummaryAvatarImageModificationMaxMessage.text =
                getString(
                    fr.galrotec.feature.tickets.R.string.tickets_account_summary_avatar_modification_max_message,
                    it.toInt(),
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh user information each time the screen is shown
        managementViewModel.processAction(TicketsAccountManagementViewModel.UiAction.GetUserInfo)
    }

    /**
     * Called once from onViewCreated; an Error state hides the whole success container rather than
     * these rows.
     */
    private fun hideSummaryFields() {
        binding.ticketsAccountSummaryLogin.visibility = View.GONE
        binding.ticketsAccountSummaryPassword.visibility = View.GONE
        binding.ticketsAccountSummaryFullname.visibility = View.GONE
        binding.ticketsAccountSummaryBirthdate.visibility = View.GONE
    }

    /**
     * While loading, the edit button is removed and the add-photo button is disabled, so the user
     * cannot navigate on incomplete data.
     */
    private fun showLoading() {
        binding.ticketsAccountSummaryLoader.visibility = View.VISIBLE
        binding.ticketsAccountSummaryEditBtn.visibility = View.GONE
        binding.ticketsAccountSummaryBtnAddPhoto.isEnabled = false
    }

    /**
     * Re-enables add-photo unconditionally, so handleUiState must call this before showUserInfo,
     * which may disable the button again based on the remaining edit count.
     */
    private fun hideLoading() {
        binding.ticketsAccountSummaryLoader.visibility = View.GONE
        binding.ticketsAccountSummaryEditBtn.visibility = View.VISIBLE
        binding.ticketsAccountSummaryBtnAddPhoto.isEnabled = true
    }

    internal fun onPictureRetrieved(model: TicketsPictureModel?) {
        // Nothing happens when the model or its path is null, for example after a result whose
        // save flag was false.
        model?.picturePath?.let { path ->
            val file = File(path)
            Glide.with(this)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(MediaStoreSignature("", file.lastModified(), 0))
                .apply(RequestOptions().circleCrop())
                .into(binding.ticketsAccountSummaryAvatarImage)
            // Once a picture exists, the button's label and accessibility text switch from adding
            // to modifying.
            binding.ticketsAccountSummaryBtnAddPhoto.setText(R.string.tickets_registration_btn_modify_picture)
            binding.ticketsAccountSummaryBtnAddPhoto.contentDescription =
                getString(R.string.tickets_account_accessibility_btn_modify_photo)
        }
    }

    /**
     * Functions that manages UiEvent for [TicketsAccountManagementViewModel]
     */
    internal fun handleUiEvent(event: TicketsAccountManagementViewModel.UiEvent) {
        when (event) {
            is TicketsAccountManagementViewModel.UiEvent.RedirectToUpdateUser -> {
                // Redirect to the account edit page
                context?.run {
                    // Skipped if the fragment is no longer attached to a context; the edit
                    // screen's return is handled by editLauncher.
                    editLauncher.launch(ticketsIntents.openTicketsManagementEdit(this, event.url))
                }
            }
            // An update error has no visible effect on this screen.
            TicketsAccountManagementViewModel.UiEvent.UpdateUserError -> { Unit }
        }
    }

    /**
     * Manages LoginState to handle User account info display
     */
    internal fun handleUiState(state: TicketsAccountManagementViewModel.AccountManagementUiState) {
        when (state.loginState) {
            // Init leaves the view as onViewCreated set it, with the rows hidden.
            TicketsAccountManagementViewModel.LoginState.Init -> Unit
            TicketsAccountManagementViewModel.LoginState.Loading -> {
                showLoading()
            }
            is TicketsAccountManagementViewModel.LoginState.Success -> {
                hideLoading()
                // Order matters here: hideLoading first, then showUserInfo, so the remaining-edit
                // rule has the final say over the add-photo button.
                showUserInfo(state.loginState.user)
            }
            is TicketsAccountManagementViewModel.LoginState.Error -> {
                hideLoading()
                showUserInfoError(state.loginState.userInfoError)
            }
        }
    }

    private fun showUserInfo(model: TicketsUserUiModel) {
        binding.ticketsAccountScrollableContentError.visibility = View.GONE
        binding.ticketsAccountScrollableContentSuccess.visibility = View.VISIBLE

        binding.ticketsAccountSummaryLogin.visibility = View.VISIBLE
        binding.ticketsAccountSummaryPassword.visibility = View.VISIBLE
        binding.ticketsAccountSummaryFullname.visibility = View.VISIBLE
        binding.ticketsAccountSummaryBirthdate.visibility = View.VISIBLE

        binding.ticketsAccountSummaryLoginValue.text = model.email
        binding.ticketsAccountSummaryFullnameValue.text = model.fullName
        // A missing birth date shows the "unspecified" text and relabels the edit button as
        // "complete"; when the date is present, the button reads "edit".
        if (model.birthDate != null) {
            binding.ticketsAccountSummaryBirthdateValue.text = model.birthDate.time.formatToDisplay()
            binding.ticketsAccountSummaryEditBtn.text = getString(R.string.common_actions_edit)
        } else {
            binding.ticketsAccountSummaryBirthdateValue.text =
                getString(fr.galrotec.feature.tickets.R.string.common_unspecified)
            binding.ticketsAccountSummaryEditBtn.text = getString(R.string.common_complete)
        }
        // When the user has no picture URI, the avatar and button text are left as they were, so
        // an image already loaded by onPictureRetrieved stays.
        model.pictureUri?.let {
            if (context != null) {
                // Guarded because Glide needs a context; if the fragment is detached, the image
                // load is skipped but the button text below is still updated.
                Glide.with(context as Context)
                    .load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions().circleCrop())
                    .into(binding.ticketsAccountSummaryAvatarImage)
            }

            binding.ticketsAccountSummaryBtnAddPhoto.setText(R.string.tickets_registration_btn_modify_picture)
            binding.ticketsAccountSummaryBtnAddPhoto.contentDescription =
                getString(R.string.tickets_account_accessibility_btn_modify_photo)
        }
        // Show left global edit picture count
        model.pictureLeftModification?.let {
            // The count is both the plural selector and the format argument, so a value of 1 picks
            // the singular form and a value of 3 gives the plural with "3".
            binding.ticketsAccountSummaryAvatarImageModificationLeftForUser.text =
                resources.getQuantityString(
                    fr.galrotec.feature.tickets.R.plurals.tickets_account_summary_avatar_modification_left_message,
                    it.toInt(),
                    it.toInt(),
                )
            binding.ticketsAccountSummaryAvatarImageModificationLeftForUser.visibility = View.VISIBLE
            // A count of 0 disables add-photo even though hideLoading just enabled it; a count of
            // 3 keeps it enabled. With no count, the button keeps the enabled state that
            // hideLoading gave it.
            binding.ticketsAccountSummaryBtnAddPhoto.isEnabled = it.toInt() > 0
        }
    }

    /**
     * Swaps the success container for the error container and sets the title, description and
     * button from the error kind; the button's click action is attached again each time an error
     * is shown.
     */
    private fun showUserInfoError(e: TicketsAccountManagementViewModel.UserInfoError) {
        binding.ticketsAccountScrollableContentSuccess.visibility = View.GONE
        binding.ticketsAccountScrollableContentError.visibility = View.VISIBLE
        when (e) {
            TicketsAccountManagementViewModel.UserInfoError.ShowConnectView -> {
                binding.errorTitle.text =
                    getString(R.string.tickets_account_disconnected_error_title)
                binding.errorDescription.text =
                    getString(R.string.tickets_account_error_login_description)
                binding.errorBtn.setText(getString(R.string.common_log_in))
                // The disconnected case offers login, which is handed to the view model as a Login
                // action.
                binding.errorBtn.setDebouncedOnClickListener {
                    managementViewModel.processAction(
                        TicketsAccountManagementViewModel.UiAction.Login
                    )
                }
            }
            TicketsAccountManagementViewModel.UserInfoError.ShowErrorView -> {
                binding.errorTitle.text = getString(R.string.common_error_happened)
                binding.errorDescription.text =
                    getString(R.string.tickets_account_error_refresh_description)
                binding.errorBtn.setText(getString(R.string.common_refresh))
                // The generic error case retries by sending the same GetUserInfo action used on
                // resume.
                binding.errorBtn.setDebouncedOnClickListener {
                    managementViewModel.processAction(
                        TicketsAccountManagementViewModel.UiAction.GetUserInfo
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so results posted while this fragment is on the back stack are
        // delivered when it is started again; the key is the validation fragment's class name, so
        // the sender must use that exact key.
        setFragmentResultListener(TicketsAccountPictureValidationFragment::class.java.name) { _, bundle ->
            Timber.tag("[Tickets]").d(
                "Got picture result in %s",
                TicketsAccountManagementSummaryFragment::class.simpleName,
            )
            // Bundle.getBoolean returns false when the extra is absent, so a result without the
            // flag counts as "not saved".
            editPictureViewModel.onPictureReceived(bundle.getBoolean("extra_picture_saved"))
        }
    }
}
