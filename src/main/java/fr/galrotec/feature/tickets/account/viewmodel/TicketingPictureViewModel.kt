/*
 * Lets the user pick a profile picture from the gallery or take one with the camera, then saves it
 * for the current user. On the camera path, onCameraSelected gets a temporary file Uri from
 * TicketingPictureManager, keeps it in currentPictureUri and launches the capture intent;
 * photoTaken must then be called to publish that Uri. On the gallery path, photoChosen publishes
 * the Uri directly. validate saves the published picture off the main thread, links the saved file
 * to the user and reports the file path through validationResource. quit deletes every temporary
 * file.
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

import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase
import fr.galrotec.feature.tickets.account.manager.TicketingPictureManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.Resource

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@HiltViewModel
class TicketingPictureViewModel @Inject constructor(
    private val ticketingPictureManager: TicketingPictureManager,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getUserInfoUseCase: IdfmGetUserUseCase,
) : ViewModel() {

    @VisibleForTesting
    var currentPictureUri: Uri? = null

    val validationResource: Resource<String> = Resource()

    private val mutablePictureLiveData = MutableLiveData<Uri?>()
    val pictureLiveData: LiveData<Uri?>
        get() = mutablePictureLiveData

    fun onCameraSelected(activityLauncher: ActivityResultLauncher<Intent>) {
        val pictureUri = ticketingPictureManager.getUriForTempFile()
        // Set even when null, so a failed temp file drops any earlier camera Uri and a later
        // photoTaken does nothing.
        currentPictureUri = pictureUri
        if (pictureUri == null) return

        // EXTRA_OUTPUT makes the camera app write the full image into the given Uri instead of
        // returning a thumbnail.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, pictureUri)
        activityLauncher.launch(intent)
    }

    fun photoChosen(uri: Uri?) {
        mutablePictureLiveData.value = uri
        // Resetting the value drops an earlier success or error, so the screen does not show a
        // result for an older picture.
        validationResource.value = null
    }

    fun photoTaken() {
        currentPictureUri?.let {
            mutablePictureLiveData.value = it
            validationResource.value = null
        }
    }

    fun quit() {
        ticketingPictureManager.deleteAllTempFiles()
    }

    fun validate() {

        // With no picture chosen, the error is set directly, without a loading state first.
        val picture = pictureLiveData.value ?: run {
            validationResource.error()
            return
        }

        validationResource.loading()
        viewModelScope.launch {
            Timber.d("Sauvegarde de la photo compressée")
            withContext(coroutineContextProvider.default) {

                // A null path means the picture could not be saved, which leads to the error
                // branch.
                val filePath = ticketingPictureManager.saveSelectedPicture(picture)

                if (filePath != null) {
                    Timber.d("Save photo associated to user")

                    getUserInfoUseCase()
                        .onSuccess {  user ->
                            ticketingPictureManager.saveUserPicture(filePath, user.email ?: "", user.userId)
                            validationResource.success(filePath)
                        }
                        .onFailure {
                            validationResource.error()
                        }

                    Timber.d("Sauvegarde de la photo OK $filePath")
                } else {
                    validationResource.error()
                    Timber.d("Sauvegarde de la photo K.O")
                }
            }
        }
    }
}
