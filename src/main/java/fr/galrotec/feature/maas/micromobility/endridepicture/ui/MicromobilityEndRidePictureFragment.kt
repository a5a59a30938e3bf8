/*
 * Runs the end-of-ride photo screen, where the user takes a picture and the result goes to a view
 * model for processing. The take-picture button checks the camera permission and takes one of
 * three routes: start the camera flow, show a camera dialog, or ask the system for the permission.
 * The camera opens only when the observed state carries a temporary photo URI, and a saved picture
 * is handed back as ProcessImage. The view model is scoped to the host activity. The back button
 * is disabled here.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.databinding.MicromobilityEndRidePictureFragmentBinding
import fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel
import fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel.TrackEvent
import fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel.TrackScreen
import fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel.UIState
import fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel.UserAction
import fr.galrotec.library.core.android.contract.TakePictureContract
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate

@AndroidEntryPoint
class MicromobilityEndRidePictureFragment : Hilt_MicromobilityEndRidePictureFragment() {

    /**
     * The binding is built from this fragment's layoutInflater, and onCreateView returns its root
     * instead of inflating into the given container.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        MicromobilityEndRidePictureFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the host activity, so this view model outlives the fragment's view.
     */
    private val viewModel by activityViewModels<MicromobilityEndRidePictureViewModel>()

    private fun onTakePictureClicked(view: View) {
        viewModel.sendIntent(TrackEvent.TakeAPhotoEvent)
        // If the permission is already granted, the camera flow starts at once without any prompt.
        if (ContextCompat.checkSelfPermission(binding.root.context, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else if (shouldShowRequestPermissionRationale(CAMERA_PERMISSION)) {
            // This route is taken when the user has denied the permission before and Android says
            // a rationale should be shown; the dialog screen handles it.
            navigate(
                MicromobilityEndRidePictureFragmentDirections.actionFromStartFragmentToCameraDialogFragment()
            )
        } else {
            // This covers the remaining cases, such as the first request; the answer arrives in
            // requestPermissionLauncher.
            requestPermissionLauncher.launch(CAMERA_PERMISSION)
        }
    }

    private fun launchCamera() {
        // The camera is not opened here; it opens only in renderState when a TmpPhotoUri state
        // arrives.
        viewModel.sendIntent(UserAction.LaunchCamera)
    }

    private fun onNeedHelpClicked(view: View) {
        viewModel.sendIntent(TrackEvent.HavingAnIssueEvent)
        navigate(
            MicromobilityEndRidePictureFragmentDirections.actionFromStartFragmentToHelpFragment()
        )
    }

    private fun renderState(state: UIState) {
        // Only Loading and TmpPhotoUri are handled, and any other state leaves the view unchanged.
        // Loading hides the content, shows the loader, changes the header and logs the loader
        // screen.
        if (state == UIState.Loading) {
            binding.micromobilityEndRidePictureActionBar.title =
                binding.micromobilityEndRidePictureActionBar.resources.getString(
                    R.string.maas_micromobility_end_ride_picture_send_picture_header
                )
            binding.micromobilityEndRidePictureGroup.isGone = true
            binding.micromobilityEndRidePictureLoader.isVisible = true
            viewModel.sendIntent(TrackScreen.SendPhotoLoaderScreen)
        } else if (state is UIState.TmpPhotoUri) {
            // The camera contract writes the captured image to this URI.
            takePictureLauncher.launch(state.uri)
        }
    }

    /**
     * Registered as a property initializer, because AndroidX requires launchers to be registered
     * before the fragment is created. If the permission is refused, nothing happens.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                viewModel.sendIntent(TrackEvent.AllowCameraSystemPermissionEvent)
                launchCamera()
            }
        }

    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(TakePictureContract()) { (isImageSaved, imageUri) ->
            if (isImageSaved) {
                // If the result has no URI, the lambda returns early and nothing is sent.
                viewModel.sendIntent(UserAction.ProcessImage(imageUri ?: return@registerForActivityResult))
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tied to this fragment's lifecycle and enabled from the start, so the empty handler
        // blocks back presses while the fragment is active.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back presses are swallowed on this screen
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sendIntent(TrackScreen.OpeningScreen)
        binding.micromobilityEndRidePictureTakePictureBtn.setOnClickListener { onTakePictureClicked(it) }
        binding.micromobilityEndRidePictureNeedHelpBtn.setOnClickListener { onNeedHelpClicked(it) }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // renderState never touches a stale binding.
        viewModel.stateLiveData.observe(viewLifecycleOwner, this::renderState)
    }
}

private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
