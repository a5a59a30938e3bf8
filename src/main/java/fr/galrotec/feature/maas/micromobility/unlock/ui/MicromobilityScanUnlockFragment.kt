/*
 * Scans a QR code with the camera to unlock a micromobility vehicle, passes the decoded value to
 * the unlock view model and sends the result to the host activity or to an error dialog. The
 * camera workflow view model drives the camera. onResume installs a barcode frame processor and
 * sets the state to DETECTING, and the state observer then starts the preview. A detected barcode
 * starts an unlock request and freezes the preview. The live/frozen flag in that view model stops
 * startCamera and stopCamera from running twice. All camera work is skipped when camera
 * permissions are missing.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui

import android.content.Context
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityUnlockUiModel
import fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityUnlockViewModel
import fr.galrotec.library.camera.CameraSource
import fr.galrotec.library.camera.CameraSourcePreview
import fr.galrotec.library.camera.CameraWorkflowViewModel
import fr.galrotec.library.camera.WorkflowState
import fr.galrotec.library.camera.barcodedetection.BarcodeProcessor
import fr.galrotec.library.camera.viewmodel.CameraPermissionViewModel
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setSystemBarsInset
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import java.io.IOException
import timber.log.Timber

/**
 * Jump point to unlock a micromobility vehicle.
 *
 * This component enables QR code scanning use through device camera.
 * It also triggers [MicromobilityUnlockViewModel] multiple actions and redirects depending
 * of result.
 *
 * A manual unlock option is also available.
 *
 * @see [MicromobilityUnlockViewModel]
 */
@AndroidEntryPoint
internal class MicromobilityScanUnlockFragment :
    Hilt_MicromobilityScanUnlockFragment(R.layout.micromobility_scan_unlock_fragment) {
    /**
     * Set in onAttach from the host context. Every redirect (permission denied, manual unlock,
     * order summary) goes through it.
     */
    private lateinit var interactionListener: MicromobilityUnlockInteractionListener
    private lateinit var cameraSource: CameraSource
    private lateinit var cameraSourcePreview: CameraSourcePreview
    /**
     * Last state handled by the workflow observer. It is reset to NOT_STARTED on pause and resume,
     * so the DETECTING set in onResume always differs from it and restarts the camera, even if the
     * previous state was DETECTING or DETECTED.
     */
    private var workflowState: WorkflowState? = null
    /**
     * Read from the fragment arguments. It supplies the tracking id and name for unlock requests.
     * When the argument is absent, both are sent as null.
     */
    private var provider: MicromobilityProviderWithType? = null
    private var containerView: ViewGroup? = null

    private val cameraPermissionViewModel by viewModels<CameraPermissionViewModel>()
    private val unlockViewModel by viewModels<MicromobilityUnlockViewModel>()
    private val cameraWorkflowViewModel by viewModels<CameraWorkflowViewModel>()

    private lateinit var loader: ProgressBar
    private lateinit var actionBar: ActionBarWidget
    private lateinit var manualUnlockButton: View
    private lateinit var flashButton: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener fails here, at attach time, with a
            // message naming the interface.
            interactionListener = context as MicromobilityUnlockInteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity does not implement ${MicromobilityUnlockInteractionListener::class.java}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The release is guarded by the same permission check that guards the camera setup in
        // onResume and onPause.
        if (cameraPermissionViewModel.hasPermissions()) {
            cameraSource.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (cameraPermissionViewModel.hasPermissions()) {
            workflowState = WorkflowState.NOT_STARTED
            stopCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        if (cameraPermissionViewModel.hasPermissions()) {
            workflowState = WorkflowState.NOT_STARTED
            // Each resume installs a new BarcodeProcessor, which reports detections to
            // cameraWorkflowViewModel. Setting DETECTING then reaches the observer below and
            // starts the preview.
            cameraSource.setFrameProcessor(BarcodeProcessor(cameraWorkflowViewModel))
            cameraWorkflowViewModel.setWorkflowState(WorkflowState.DETECTING)
        } else {
            // Without camera permission the fragment never starts the camera and hands control to
            // the host.
            interactionListener.redirectToPermissionDenied()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.setSystemBarsInset()

        // Key defined in the companion object. A missing argument leaves provider null.
        this.provider = arguments?.getParcelable<MicromobilityProviderWithType>(ARG_SCAN_UNLOCK_VENDOR)

        // Back press and the close action both finish the whole activity instead of popping this
        // fragment.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) {
            activity?.finish()
        }
        actionBar = view.findViewById<ActionBarWidget>(R.id.micromobility_scan_action_bar)
        actionBar.setCloseAction {
            activity?.finish()
        }
        actionBar.setAction(
            R.drawable.ic_help,
            R.string.maas_micromobility_unlock_help_accessibility_action_bar,
            this::onHelpClick,
        )

        loader = view.findViewById<ProgressBar>(R.id.micromobility_scan_unlock_loader)

        cameraSourcePreview = view.findViewById<CameraSourcePreview>(R.id.micromobility_scan_camera_preview)
        // The camera source is built on the graphic overlay view, while the preview view only
        // displays it.
        cameraSource =
            CameraSource(view.findViewById<View>(R.id.micromobility_scan_camera_preview_graphic_overlay))

        flashButton = view.findViewById<View>(R.id.micromobility_scan_flash_button)
        flashButton.setDebouncedOnClickListener(this::onFlashClick)

        manualUnlockButton = view.findViewById<View>(R.id.micromobility_manual_unlock_button)
        manualUnlockButton.setDebouncedOnClickListener(this::onManualUnlockClick)

        // Only real state changes act. DETECTING starts the camera, DETECTED stops it, and any
        // other state is ignored.
        cameraWorkflowViewModel.workflowStateLive.observe(viewLifecycleOwner) { state ->
            if (workflowState != state) {
                workflowState = state
                when (state) {
                    WorkflowState.DETECTING -> {
                        startCamera()
                    }

                    WorkflowState.DETECTED -> {
                        stopCamera()
                    }

                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
        // Called before the unlock results are observed.
        unlockViewModel.initialize()
        unlockViewModel.micromobilityUnlockLive.observe(viewLifecycleOwner) { event ->
            handleUnlock(event)
        }
        // The vehicle type name is sent as trackingId and the provider name as trackingName. The
        // preview is then frozen, so no further codes are read while the request runs. Only the
        // dialogs below restart it after a failure.
        cameraWorkflowViewModel.detectedBarcodeLive.observe(viewLifecycleOwner) { barcodes ->
            unlockViewModel.unlockWithQrCode(
                qrCode = barcodes.rawValue,
                trackingId = provider?.vehicleType?.name,
                trackingName = provider?.providerName,
            )
            stopCamera()
        }
        // Each help URL emitted by the view model opens in a custom tab.
        unlockViewModel.micromobilityHelpNavigation.observe(viewLifecycleOwner) { url ->
            loadCustomTab(url!!)
        }

        // Records the screen display once per view creation.
        unlockViewModel.trackScanUnlockScreen()
    }

    /**
     * Loader shows the spinner and every other outcome hides it. NotFound and Error show a dialog
     * that resumes scanning. Success leaves the camera stopped and hands the extra to the host.
     * Any other event type changes nothing.
     */
    private fun handleUnlock(event: MicromobilityUnlockUiModel) {
        if (event == MicromobilityUnlockUiModel.Loader) {
            loader.visibility = View.VISIBLE
        } else if (event == MicromobilityUnlockUiModel.NotFound) {
            loader.visibility = View.GONE
            // The dialog is shown only while the fragment has an activity.
            activity?.let(this::showNotFoundDialog)
        } else if (event is MicromobilityUnlockUiModel.Error) {
            loader.visibility = View.GONE
            activity?.let { activity ->
                showErrorDialog(
                    activity = activity,
                    message = event.errorLabel,
                )
            }
        } else if (event is MicromobilityUnlockUiModel.Success) {
            loader.visibility = View.GONE

            interactionListener.redirectToOrderSummary(event.extra)
        }
    }

    private fun showNotFoundDialog(activity: FragmentActivity) {
        // Pressing OK or cancelling both restart the camera, so the user can scan again.
        // Cancelling covers back and, as enabled below, an outside tap.
        MaterialAlertDialogBuilder(activity, R.style.Theme_Ratp_Dialog_Alert)
            .setTitle(R.string.maas_micromobility_unlock_title_error)
            .setMessage(R.string.maas_micromobility_unlock_not_found_error)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                startCamera()
            }
            .setOnCancelListener { startCamera() }
            .create().apply {
                setCanceledOnTouchOutside(true)
            }.show()
    }

    private fun showErrorDialog(
        activity: FragmentActivity,
        @StringRes message: Int,
    ) {
        // Same behaviour as the not-found dialog, but the message is the string resource carried
        // by the Error event.
        MaterialAlertDialogBuilder(activity, R.style.Theme_Ratp_Dialog_Alert)
            .setTitle(R.string.maas_micromobility_unlock_title_error)
            .setMessage(message)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                startCamera()
            }
            .setOnCancelListener { startCamera() }
            .create().apply {
                setCanceledOnTouchOutside(true)
            }.show()
    }

    private fun onManualUnlockClick(@Suppress("UNUSED_PARAMETER") view: View) {
        interactionListener.redirectToManualUnlock()
    }

    private fun onHelpClick() {
        unlockViewModel.openHelp()
    }

    private fun onFlashClick(view: View) {
        // The button's selected state mirrors the flash. Selected means torch on, and a click
        // switches between TORCH and OFF.
        if (view.isSelected) {
            view.isSelected = false
            cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_OFF)
        } else {
            view.isSelected = true
            cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
        }
    }

    private fun startCamera() {
        // The live flag makes repeated calls no-ops. The observer and both dialogs may call this
        // while the preview already runs.
        if (!cameraWorkflowViewModel.isCameraLive()) {
            try {
                cameraWorkflowViewModel.markCameraLive()
                cameraSourcePreview.start(cameraSource)
            } catch (e: IOException) {
                // On an IOException the failure is logged and the camera source is released.
                Timber.e(e, "Failed to start camera preview!")
                cameraSource.release()
            }
        }
    }

    private fun stopCamera() {
        if (cameraWorkflowViewModel.isCameraLive()) {
            cameraWorkflowViewModel.markCameraFrozen()
            // The flash button is deselected here, so the next start shows it as off.
            flashButton.isSelected = false
            cameraSourcePreview.stop()
        }
    }

    companion object {
        /**
         * Argument key under which the caller passes the MicromobilityProviderWithType parcelable.
         */
        const val ARG_SCAN_UNLOCK_VENDOR = "arg_vendor"
    }
}
