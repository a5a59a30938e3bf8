/*
 * Drives picking or taking a ticket photo and saving it for the signed-in user. Picker and camera
 * results both end up in pictureLiveData; the camera path needs onCameraSelected first, so that
 * currentPictureUri holds the target file that photoTaken later publishes. validate reads the
 * picture shown at that moment, fetches the user on the default dispatcher and asks the manager to
 * save it under the user id, reporting the outcome through validationResource. quit asks the
 * manager to delete temporary files.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class TicketsPictureViewModel @Inject constructor(
    private val ticketsPictureManager: TicketsPictureManager,
    private val coroutineContextProvider: CoroutineContextProvider,
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase
) : ViewModel() {

    private val _pictureLiveData = MutableLiveData<Uri>()
    val pictureLiveData: LiveData<Uri> = _pictureLiveData

    /**
     * Bridges onCameraSelected and photoTaken, because photoTaken receives no URI. It is
     * overwritten even when the manager returns null, so an older URI cannot be reused.
     */
    @VisibleForTesting
    var currentPictureUri: Uri? = null
    /**
     * Outcome of validate: loading, then success with the saved path or error. It is reset to null
     * whenever a new picture arrives, so an earlier outcome is not shown for it.
     */
    val validationResource = Resource<String>()

    /** Starts the system Camera app, which writes the photo to a file provided by the app **/
    fun onCameraSelected(activityLauncher: ActivityResultLauncher<Intent>) {
        // If the manager returns null, no intent is launched and currentPictureUri becomes null,
        // so a later photoTaken does nothing.
        ticketsPictureManager.getUriForCameraFile().also { currentPictureUri = it }?.let {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, it)
            activityLauncher.launch(intent)
        }
    }

    /**
     * A null uri clears the shown picture; validate then reports error.
     */
    fun photoChosen(uri: Uri?) {
        _pictureLiveData.value = uri
        validationResource.value = null
    }

    /**
     * Does nothing unless onCameraSelected stored a target file URI.
     */
    fun photoTaken() {
        currentPictureUri?.let {
            _pictureLiveData.value = it
            validationResource.value = null
        }
    }

    /** Deletes temporary files created to store photos **/
    fun quit() = ticketsPictureManager.deleteAllTempFiles()

    /** Save compressed picture, and give result as a success or error **/
    fun validate() {
        // Whichever picture pictureLiveData holds now is validated, whether it came from the
        // picker or the camera.
        _pictureLiveData.value?.also { uri ->
            validationResource.loading()
            viewModelScope.launch {
                // The user lookup and the compression run on the default dispatcher, off the main
                // thread.
                withContext(coroutineContextProvider.default) {
                    Timber.tag("[Tickets]").d("First: get UserInfo")
                    getUserInfoUseCase().also { either ->
                        if (either.isRight()) {
                            either.map { userDomain ->
                                Timber.d("Save compressed picture")
                                // A null path from the manager means the save failed and is
                                // reported as error.
                                ticketsPictureManager.saveUserPicture(uri, userDomain.userId)?.also { path ->
                                    validationResource.success(path)
                                    Timber.tag("[Tickets]").d("Picture save OK - path = $path")
                                } ?: run {
                                    validationResource.error()
                                    Timber.tag("[Tickets]").d("Picture save KO")
                                }
                            }
                        }
                        // A failed user lookup reports error without attempting a save.
                        if (either.isLeft()) {
                            either.mapLeft { validationResource.error() }
                        }
                    }
                }
            }
        } ?: run {
            // Reached when no picture was chosen or taken.
            validationResource.error()
        }
    }
}
