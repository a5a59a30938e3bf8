/*
 * Asks the user for the camera permission and publishes the answer as LiveData.
 * requestCameraPermission starts a coroutine in viewModelScope that suspends in requestPermission
 * until PermissionManager calls one of its listener callbacks, then posts the matching
 * CameraPermissionResult on the ui context. hasPermissions checks the current grant without
 * asking.
 */
package fr.galrotec.library.camera.viewmodel

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.library.camera.model.CameraPermissionResult
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.manager.PermissionManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@HiltViewModel
class CameraPermissionViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val permissionManager: PermissionManager
) : ViewModel() {

    /**
     * Written only by requestCameraPermission, once per finished request.
     */
    private val _cameraPermissionLive = MutableLiveData<CameraPermissionResult>()
    val cameraPermissionLive: LiveData<CameraPermissionResult>
        get() = _cameraPermissionLive

    /**
     * Turns the listener-based request into a suspend call whose result is the first callback that
     * fires.
     */
    private suspend fun requestPermission(activity: FragmentActivity): CameraPermissionResult {
        return suspendCancellableCoroutine { cont ->
            permissionManager.requestPermission(
                arrayOf(Manifest.permission.CAMERA),
                activity,
                object : PermissionManager.PermissionListener {
                    override fun onRequestGranted() {
                        // isActive is false once the continuation was resumed or cancelled, so a
                        // late or repeated callback is dropped instead of resuming twice, which
                        // would throw.
                        if (cont.isActive) cont.resume(CameraPermissionResult.PermissionGranted)
                    }

                    override fun onRequestDenied() {
                        if (cont.isActive) cont.resume(CameraPermissionResult.PermissionDenied)
                    }

                    override fun onRequestExcluded() {
                        if (cont.isActive) cont.resume(CameraPermissionResult.PermissionExcluded)
                    }
                }
            )
        }
    }

    fun hasPermissions(): Boolean =
        permissionManager.isPermissionGranted(Manifest.permission.CAMERA)

    fun requestCameraPermission(activity: FragmentActivity) {
        viewModelScope.launch(coroutineContextProvider.default) {
            val result = requestPermission(activity)
            // LiveData.value may only be set on the main thread, hence the switch from the default
            // context.
            withContext(coroutineContextProvider.ui) {
                _cameraPermissionLive.value = result
            }
        }
    }
}
