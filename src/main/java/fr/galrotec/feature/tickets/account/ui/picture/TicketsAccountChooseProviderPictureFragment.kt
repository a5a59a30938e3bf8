/*
 * Shows a fullscreen prompt that asks the user to add a picture and sends them to a dialog where
 * they pick the picture's origin. The dialog's fragment result chooses the path. The camera path
 * goes through a permission check, and the gallery path opens an image picker. When either
 * activity returns RESULT_OK, the outcome goes to TicketsPictureViewModel, which is shared across
 * the take-picture graph, and the screen moves on to the validation fragment. Closing by back
 * press or by the action bar calls viewModel.quit, publishes a "not saved" result and leaves the
 * graph.
 */
package fr.galrotec.feature.tickets.account.ui.picture

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.viewmodel.TicketsPictureViewModel
import fr.galrotec.feature.tickets.common.manager.PermissionState
import fr.galrotec.feature.tickets.common.manager.ticketsPermissions
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.databinding.TemplateFullscreenDialogScrollableWithAppbarBinding
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.navigation.MediaIntents

@AndroidEntryPoint
internal class TicketsAccountChooseProviderPictureFragment :
    HiltPictureFragmentBase(R.layout.template_fullscreen_dialog_scrollable_with_appbar) {

    /**
     * Binds the layout that is already inflated through requireView, so reading it before the view
     * exists fails.
     */
    private val binding: TemplateFullscreenDialogScrollableWithAppbarBinding by FragmentViewBindingDelegate(this) {
        TemplateFullscreenDialogScrollableWithAppbarBinding.bind(requireView())
    }
    private val args: TicketsAccountChooseProviderPictureFragmentArgs by navArgs()
    /**
     * Scoped to the take-picture navigation graph, so other destinations in that graph see the
     * same instance and the photo recorded here.
     */
    private val viewModel: TicketsPictureViewModel by hiltNavGraphViewModels(R.id.tickets_account_take_picture_graph)

    /**
     * Enabled from the start, so a system back press behaves exactly like the close action instead
     * of plain popping.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = closeWithoutSave()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key is the dialog class's name, so it has to match the key that dialog uses when it
        // sets its result.
        TicketsAccountPictureOriginDialogFragment::class.java.name.apply {
            setFragmentResultListener(this) { requestKey, bundle ->
                onPictureFlowResult(requestKey, bundle)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is detached along with this view, and onViewCreated adds it again for any
        // new view.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setStatusBarAndAppearanceLightStyle(templateStatusBar, StatusBarStyle.IDFM)

            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                backPressedCallback,
            )

            with(templateActionBar) {
                title = getString(R.string.tickets_picture_title)
                setCloseAction { onCloseRequested() }
            }

            with(templateContentLayout) {
                lottieImageView.setImageResource(R.drawable.img_tickets_add_picture)

                // This runs after the default title was set above, so completion mode replaces
                // both the action bar title and the content title.
                if (args.isCompletion) {
                    titleView.setText(R.string.tickets_account_info_to_complete_picture_title)
                    binding.templateActionBar.title =
                        getString(R.string.tickets_account_info_to_complete_title)
                }

                descriptionView.setText(R.string.tickets_picture_add_description)

                with(primaryButton) {
                    setText(getString(R.string.tickets_picture_add_btn))
                    setDebouncedOnClickListener {
                        onPictureOriginClick(it)
                    }
                }
            }
        }
    }

    // 1 = take a picture with the camera, 2 = pick an image from the gallery
    private fun onPictureFlowResult(requestKey: String, bundle: Bundle) {
        // A missing or unknown value reads as 0 through getInt, matches no branch and does
        // nothing.
        when (bundle.getInt("extra_picture_flow")) {
            // The outcome of the check arrives later in onPermissionResult rather than here.
            1 -> permissions.checkCameraPermission()

            2 -> {
                val intent = MediaIntents.pickImage()
                galleryLauncher.launch(intent)
            }
        }
    }

    // region Actions

    private fun onCloseRequested() = closeWithoutSave()

    fun closeWithoutSave() {
        viewModel.quit()
        // The result is keyed by the validation fragment's class name with saved = false, so
        // whoever listens on that key learns the flow ended without a picture.
        TicketsAccountPictureValidationFragment::class.java.name.apply {
            setFragmentResult(
                this,
                bundleOf("extra_picture_saved" to false)
            )
        }
        // Leaves the take-picture graph entirely instead of going back one step.
        navigate(TicketsAccountPictureValidationFragmentDirections.popOut())
    }

    private fun onPictureOriginClick(view: View) {
        navigate(TicketsAccountChooseProviderPictureFragmentDirections.toPictureOriginDialog())
    }

    // endregion

    // region Launchers

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onGalleryResult(result) }

    /**
     * The launchers are property initializers, so they register while the fragment is constructed,
     * which the Activity Result API requires before the fragment is started.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onCameraResult(result) }

    /**
     * The permission helper is built at construction too, and it reports every check to
     * onPermissionResult.
     */
    private val permissions = ticketsPermissions { state ->
        onPermissionResult(state)
    }


    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The returned URI may be null when the result has no data, and it is passed on
            // unchanged.
            viewModel.photoChosen(result.data?.data)
            navigate(
                TicketsAccountChooseProviderPictureFragmentDirections.toPictureValidationFragment()
            )
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        // Cancelled or failed captures fall through, which leaves the user on this screen.
        if (result.resultCode == Activity.RESULT_OK) {
            // Nothing is read from the result here, because the view model started the capture
            // itself through cameraLauncher in onCameraSelected.
            viewModel.photoTaken()
            navigate(
                TicketsAccountChooseProviderPictureFragmentDirections.toPictureValidationFragment()
            )
        }
    }

    // endregion

    // region Permissions

    private fun onPermissionResult(state: PermissionState) {
        // Any state other than Granted, such as a denial, leads to the explanatory dialog instead
        // of the camera.
        if (state == PermissionState.Granted.INSTANCE) {
            viewModel.onCameraSelected(cameraLauncher)
        } else {
            val dialog = AlertDialog.Builder(binding.root.context)
                .setMessage(R.string.tickets_permission_camera_excluded_dialog)
                .setPositiveButton(R.string.common_close) { dialog, which ->
                    onDialogConfirmed(dialog, which)
                }
                .create()
            dialog.show()
        }
    }

    /**
     * The button only needs to close the dialog, which AlertDialog does by itself.
     */
    private fun onDialogConfirmed(dialog: DialogInterface, which: Int) {
        // No OP
    }

    // endregion
}
