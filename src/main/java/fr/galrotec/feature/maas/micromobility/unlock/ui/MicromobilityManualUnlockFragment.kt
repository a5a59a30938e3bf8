/*
 * Drives the screen where a user types a vehicle code, picks a provider brand and asks to unlock a
 * micromobility vehicle. MicromobilityManualUnlockViewModel loads providers, holds the form and
 * checks it; a Success form result is passed to MicromobilityUnlockViewModel, whose unlock states
 * drive the button loader, error dialogs and the hand-off to the host activity. The back camera is
 * bound to the view lifecycle only so the flashlight button can switch the torch, after
 * CameraPermissionViewModel confirms permission. Calls follow the fragment lifecycle: onAttach
 * reads the provider argument, onCreate hands it to the view model, onViewCreated binds views
 * before observing, and onStart refreshes the chosen provider.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockParam
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.ui.showErrorDialog
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityUnlockUiModel
import fr.galrotec.feature.maas.micromobility.unlock.model.ManualUnlockProvidersUiModel
import fr.galrotec.feature.maas.micromobility.unlock.model.VehicleUnlockFormUiModel
import fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityManualUnlockViewModel
import fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityUnlockViewModel
import fr.galrotec.library.camera.model.CameraPermissionResult
import fr.galrotec.library.camera.viewmodel.CameraPermissionViewModel
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.resetStatusBarFlag
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.listener.TextWatcherAdapter
import fr.galrotec.library.design.ui.widget.ErrorView
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject

/**
 * The host activity must implement MicromobilityUnlockInteractionListener, otherwise onAttach
 * throws; the view fields below are filled in onViewCreated and read only from listeners and
 * observers tied to viewLifecycleOwner.
 */
@AndroidEntryPoint
class MicromobilityManualUnlockFragment : Hilt_MicromobilityManualUnlockFragment(R.layout.micromobility_manual_unlock_fragment) {

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Set in onAttach by casting the context; used to go to the order summary after a successful
     * unlock and to the QR scan screen.
     */
    private lateinit var parentActivity: MicromobilityUnlockInteractionListener
    private var actionBar by autoCleared<ActionBarWidget>()
    /**
     * Scoped to this fragment by viewModels(), so unlock, form and permission state survive a
     * configuration change that recreates the view.
     */
    private val micromobilityUnlockViewModel: MicromobilityUnlockViewModel by viewModels()
    private val manualUnlockViewModel: MicromobilityManualUnlockViewModel by viewModels()
    private val cameraPermissionViewModel: CameraPermissionViewModel by viewModels()
    private var scrollView by autoCleared<ScrollView>()
    private var screenLoader by autoCleared<ProgressBar>()
    private var idTextInputLayout by autoCleared<TextInputLayout>()
    private var idEditText by autoCleared<TextInputEditText>()
    private var brandEditText by autoCleared<TextInputEditText>()
    private var errorView by autoCleared<ErrorView>()
    private var scanQrCodeBtn by autoCleared<View>()
    private var flashlightBtn by autoCleared<View>()
    private var validateBtn by autoCleared<LoadableButton>()
    /**
     * Read from the arguments in onAttach; stays null when there are no arguments or the key is
     * absent, and is passed on unchanged to initProvider.
     */
    private var providerWithType: MicromobilityProviderWithType? = null
    /**
     * Null until the camera provider listener in startCamera has bound the camera.
     */
    private var camera: Camera? = null

    /**
     * Locks the inputs while an unlock request runs; the brand field is not touched, so it stays
     * as it was.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        idEditText.isEnabled = enabled
        scanQrCodeBtn.isEnabled = enabled
        flashlightBtn.isEnabled = enabled
        validateBtn.isEnabled = enabled
    }

    /**
     * The button's selected state is the torch target: a tap from unselected sets selected to
     * true, then calls enableTorch(true). Without a bound camera, camera info or flash unit,
     * neither the button nor the torch changes.
     */
    private fun toggleFlashlight() {
        camera?.let {
            it.cameraInfo?.let { info ->
                if (info.hasFlashUnit()) {
                    flashlightBtn.isSelected = !flashlightBtn.isSelected
                    it.cameraControl?.enableTorch(flashlightBtn.isSelected)
                }
            }
        }
    }

    /**
     * Maps the domain vehicle type to VehicleType and sends the code with the provider name of the
     * checked form.
     */
    private fun unlockWithParam(param: ManualUnlockParam) {
        micromobilityUnlockViewModel.unlockWithVehicleCode(
            VehicleType.fromDomain(param.micromobilityProviderWithType.vehicleType),
            param.vehicleCode,
            param.micromobilityProviderWithType.providerName
        )
    }

    /**
     * Only a Success result starts the unlock request; both error variants only fill the error
     * view under the field.
     */
    private fun handleForm(model: VehicleUnlockFormUiModel) {
        when (model) {
            is VehicleUnlockFormUiModel.Success -> unlockWithParam(model.manualUnlockParam)
            is VehicleUnlockFormUiModel.Error -> errorView.bindData(model.errorViewData)
            is VehicleUnlockFormUiModel.Errors -> errorView.bindData(model.errorsViewData)
        }
    }

    /**
     * Loader hides the form behind the screen loader; Success shows it again.
     */
    private fun handleProviders(model: ManualUnlockProvidersUiModel) {
        when (model) {
            is ManualUnlockProvidersUiModel.Loader -> {
                screenLoader.visibility = View.VISIBLE
                scrollView.visibility = View.GONE
            }
            is ManualUnlockProvidersUiModel.Success -> {
                screenLoader.visibility = View.GONE
                scrollView.visibility = View.VISIBLE
            }
            is ManualUnlockProvidersUiModel.Error -> {
                // On Error, the loader is hidden but the scroll view keeps its current visibility
                // until the retry succeeds.
                screenLoader.visibility = View.GONE
                activity?.showErrorDialog(navigationManager, false) { dialog, _ ->
                    dialog.dismiss()
                    // Retry re-runs the provider fetch, which goes back through the Loader state.
                    manualUnlockViewModel.fetchProviders()
                }
            }
        }
    }

    /**
     * Loader locks the controls; each final state unlocks them and stops the button loader before
     * navigating or showing a dialog.
     */
    private fun handleUnlock(model: MicromobilityUnlockUiModel) {
        when (model) {
            // Initial state: nothing to show.
            MicromobilityUnlockUiModel.WaitingForInput -> Unit
            MicromobilityUnlockUiModel.Loader -> {
                validateBtn.setLoading(true)
                setControlsEnabled(false)
            }
            is MicromobilityUnlockUiModel.Success -> {
                setControlsEnabled(true)
                validateBtn.setLoading(false)
                // Navigation happens only after the controls are enabled again, so they are not
                // left disabled when the user comes back.
                parentActivity.redirectToOrderSummary(model.extra)
            }
            MicromobilityUnlockUiModel.NotFound -> {
                setControlsEnabled(true)
                validateBtn.setLoading(false)
                activity?.let { showNotFoundError(it) }
            }
            is MicromobilityUnlockUiModel.Error -> {
                setControlsEnabled(true)
                validateBtn.setLoading(false)
                activity?.let { showUnlockError(it, model.errorLabel) }
            }
        }
    }

    /**
     * Driven by form validity; setControlsEnabled also writes validateBtn.isEnabled, and whichever
     * runs last sets the button.
     */
    private fun handleValidateBtn(enabled: Boolean) {
        validateBtn.isEnabled = enabled
    }

    /**
     * A null brand leaves the current field text as it is.
     */
    private fun handleVehicleBrand(type: String?) {
        type?.let { brandEditText.setText(it) }
    }

    /**
     * A grant toggles the torch at once, so the tap that asked for permission takes effect; any
     * other result shows a dialog whose button only closes it.
     */
    private fun onPermissionResult(permissionResult: CameraPermissionResult) {
        when (permissionResult) {
            CameraPermissionResult.PermissionGranted -> toggleFlashlight()
            else -> {
                activity?.let {
                    val alertDialog = MaterialAlertDialogBuilder(it).apply {
                        setMessage(R.string.maas_micromobility_manual_unlock_flashlight_no_permission_granted)
                        setPositiveButton(R.string.common_close) { _, _ -> }
                    }.create()
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * The message is the string resource carried by the Error unlock model.
     */
    private fun showUnlockError(activity: FragmentActivity, @StringRes message: Int) {
        MaterialAlertDialogBuilder(activity, R.style.Theme_Ratp_Dialog_Alert)
            .setTitle(R.string.maas_micromobility_unlock_title_error)
            .setMessage(message)
            .setPositiveButton(R.string.common_ok) { _, _ ->
            }
            .show()
    }

    private fun showNotFoundError(activity: FragmentActivity) {
        MaterialAlertDialogBuilder(activity, R.style.Theme_Ratp_Dialog_Alert)
            .setTitle(R.string.maas_micromobility_unlock_title_error)
            .setMessage(R.string.maas_micromobility_unlock_not_found_error)
            .setPositiveButton(R.string.common_ok) { _, _ ->
            }
            .show()
    }

    /**
     * The camera is bound for every new view, also when the fragment is restored from saved state;
     * until it is bound, camera stays null and the flashlight button does nothing.
     */
    private fun startCamera() {
        // If the fragment has no context, nothing is bound and camera stays null.
        context?.let { ctx ->
            val cameraProviderFuture = ProcessCameraProvider.getInstance(ctx)
            cameraProviderFuture.addListener(
                {
                    // The listener runs on the main executor once the future has completed, so
                    // get() returns without waiting.
                    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    val imageCapture = ImageCapture.Builder()
                        .setFlashMode(ImageCapture.FLASH_MODE_ON)
                        .build()
                    // Releases any use case bound to this process before binding again, so each
                    // new view has a single binding.
                    cameraProvider.unbindAll()
                    // Bound to the view lifecycle, so the camera and its torch are released when
                    // the view is destroyed.
                    camera = cameraProvider.bindToLifecycle(
                        viewLifecycleOwner, cameraSelector, imageCapture
                    )
                },
                ContextCompat.getMainExecutor(ctx)
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast failure is rethrown with a message naming the required interface.
        try {
            parentActivity = context as MicromobilityUnlockInteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Parent activity does not implement ${MicromobilityUnlockInteractionListener::class.java}"
            )
        }
        // Read here so the value is ready for onCreate, which runs after onAttach.
        providerWithType = arguments?.getParcelable(ARG_MANUAL_UNLOCK_VENDOR)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation, including recreation, with the argument read in
        // onAttach.
        manualUnlockViewModel.initProvider(providerWithType)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible again, such as after the provider choice
        // screen opened from the brand field, so the form picks up the chosen provider.
        manualUnlockViewModel.updateChosenProvider()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the status bar to the theme color and turns light status bar mode off for this
        // screen.
        activity?.window?.apply {
            resetStatusBarFlag()
            setStatusBarLight(false)
            statusBarColor = context.getThemeColorCompat(android.R.attr.statusBarColor)
        }
        // Binding is asynchronous, so a tap on the flashlight button before the listener runs does
        // nothing.
        startCamera()
        // Back closes the whole activity instead of returning to a previous fragment; the callback
        // is removed with the view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            true
        ) {
            activity?.finish()
        }
        // Views must be looked up before any observer below is registered, because LiveData can
        // deliver a stored value at once and the handlers read these fields.
        actionBar = view.findViewById(R.id.micromobility_manual_unlock_action_bar)
        scrollView = view.findViewById(R.id.micromobility_manual_unlock_scrollview)
        screenLoader = view.findViewById(R.id.micromobility_manual_unlock_providers_loader)
        idTextInputLayout = view.findViewById(R.id.micromobility_manual_unlock_id_layout)
        idEditText = view.findViewById(R.id.micromobility_manual_unlock_edit_text)
        brandEditText = view.findViewById(R.id.micromobility_manual_unlock_type_edit_text)
        errorView = view.findViewById(R.id.micromobility_manual_unlock_field_error)
        scanQrCodeBtn = view.findViewById(R.id.micromobility_manual_unlock_scan_qr)
        flashlightBtn = view.findViewById(R.id.micromobility_manual_unlock_flashlight)
        validateBtn = view.findViewById(R.id.micromobility_manual_unlock_validate)

        actionBar.setCloseAction { activity?.finish() }
        actionBar.setAction(
            R.drawable.ic_help,
            R.string.maas_micromobility_unlock_help_accessibility_action_bar
        ) {
            micromobilityUnlockViewModel.openHelp()
        }

        scanQrCodeBtn.setDebouncedOnClickListener {
            it.hideKeyboard()
            parentActivity.redirectToScanUnlock()
        }

        // A result already stored (the view is created again after rotation or back navigation)
        // was handled by the previous view; its redelivery is skipped.
        val storedResult = cameraPermissionViewModel.cameraPermissionLive.value
        // Example: the stored value is Granted; the observer first receives that same Granted,
        // which is skipped, and a later result is handled. If the first value received differs
        // from the stored one, it is handled.
        var skipStoredResult = storedResult != null
        cameraPermissionViewModel.cameraPermissionLive.observe(viewLifecycleOwner) { permission ->
            if (skipStoredResult) {
                skipStoredResult = false
                if (permission == storedResult) return@observe
            }
            onPermissionResult(permission)
        }

        flashlightBtn.setDebouncedOnClickListener {
            // Without permission, the request result comes back through the observer above, and
            // onPermissionResult then switches the torch.
            if (cameraPermissionViewModel.hasPermissions()) {
                toggleFlashlight()
            } else {
                activity?.let { cameraPermissionViewModel.requestCameraPermission(it) }
            }
        }

        // Initialized before observing, so the first value delivered reflects the initialized
        // state.
        micromobilityUnlockViewModel.initialize()

        micromobilityUnlockViewModel.micromobilityUnlockLive.observe(viewLifecycleOwner) {
            handleUnlock(it)
        }

        micromobilityUnlockViewModel.micromobilityHelpNavigation.observe(viewLifecycleOwner) {
            loadCustomTab(it)
        }

        // Providers are fetched again for each new view, so the loader shows until the list
        // arrives.
        manualUnlockViewModel.fetchProviders()

        manualUnlockViewModel.micromobilityProvidersLive.observe(viewLifecycleOwner) {
            handleProviders(it)
        }

        manualUnlockViewModel.vehicleBrandLive.observe(viewLifecycleOwner) {
            handleVehicleBrand(it)
        }

        manualUnlockViewModel.vehicleFormLive.observe(viewLifecycleOwner) {
            handleForm(it)
        }

        manualUnlockViewModel.validateBtnEnabledLive.observe(viewLifecycleOwner) {
            handleValidateBtn(it)
        }

        brandEditText.isEnabled = true
        // A tap opens the provider choice screen in the activity's content container; the chosen
        // brand comes back through updateChosenProvider in onStart and vehicleBrandLive.
        brandEditText.setDebouncedOnClickListener {
            activity?.let { activity ->
                navigationManager.replaceFragment(
                    activity,
                    R.id.micromobility_unlock_content_container,
                    MicromobilityProviderChoiceFragment(),
                    true
                )
            }
        }
        // Each edit clears the field and form errors and pushes the current text into the form,
        // which also updates validateBtnEnabledLive.
        idEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                idTextInputLayout.error = null
                errorView.visibility = View.GONE
                manualUnlockViewModel.setFormVehicleCode(s.toString())
            }
        })
        // Any editor action checks the form, and returning true marks the action as consumed.
        idEditText.setOnEditorActionListener { _, _, _ ->
            manualUnlockViewModel.verifyForm()
            true
        }
        validateBtn.setDebouncedOnClickListener {
            manualUnlockViewModel.verifyForm()
        }
        // Called once per view creation, so the screen is tracked again after rotation or back
        // navigation.
        micromobilityUnlockViewModel.trackManualUnlockScreen()
    }

    companion object {
        /**
         * Bundle key of the MicromobilityProviderWithType parcelable read in onAttach.
         */
        const val ARG_MANUAL_UNLOCK_VENDOR = "arg_vendor"
    }
}
