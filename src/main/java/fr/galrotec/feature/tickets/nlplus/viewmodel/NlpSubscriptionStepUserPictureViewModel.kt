/*
 * Drives the profile-photo step of a subscription flow: screen actions enter through sendIntent,
 * which launches a coroutine per action and updates a UiState flow or emits one-shot UiEvents. The
 * first collector of uiState triggers Init, which shows a locally stored picture or the
 * instruction screen. Picking or taking a photo swaps the shown picture and can emit
 * ConfirmStep(false) to un-validate the step. Confirming saves the shown picture through
 * TicketsPictureManager under the current user's id and then emits ConfirmStep(true). The
 * launchCameraPictureUri and userAccountHasPicture fields carry state between actions.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.graphics.scale
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserPictureUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSaveUserPictureUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetTempPictureUriUseCase
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class NlpSubscriptionStepUserPictureViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getUserPictureUseCase: NlpGetUserPictureUseCase,
    private val saveUserPictureUseCase: NlpSaveUserPictureUseCase,
    private val getTempPictureUriUseCase: NlpSubscriptionGetTempPictureUriUseCase,
    private val ticketsPictureManager: TicketsPictureManager,
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase
) : ViewModel() {

    /**
     * Loading is the initial value until Init resolves; confirmationLoading is true only while
     * savePicture or sendPicture is working on the shown picture.
     */
    sealed interface UiState {
        data object Loading : UiState
        data class Instruction(val btnAction: () -> Unit) : UiState
        data class ShowSelectedPicture(
            val photoUri: Uri,
            val confirmationLoading: Boolean = false,
            val trackModifyAction: () -> Unit
        ) : UiState
    }
    sealed interface UiAction {
        data object Init : UiAction
        data object ConfirmClicked : UiAction
        data object TakePicture : UiAction
        data class UserPickedPicture(val uri: Uri) : UiAction
        data object UserTookPicture : UiAction
        data object PickPicture : UiAction
    }

    /**
     * ConfirmStep(false) tells the host the step is no longer validated after the picture changed;
     * ConfirmStep(true) validates it.
     */
    sealed interface UiEvent {
        data class ConfirmStep(val isValidated: Boolean) : UiEvent
        data class TakePicture(val uri: Uri) : UiEvent
        data object PickPicture : UiEvent
    }

    /**
     * Set when TakePicture obtains a temporary uri, and read by checkPictureTaken after the camera
     * returns; it is not cleared afterwards.
     */
    private var launchCameraPictureUri: Uri? = null
    /**
     * When true, confirming skips saving or uploading and emits ConfirmStep(true) straight away;
     * every new picked or taken picture resets it.
     */
    private var userAccountHasPicture: Boolean = false

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * With SharingStarted.Lazily the upstream is collected once, from the first subscriber on, so
     * Init is sent once per ViewModel rather than on each new collector.
     */
    val uiState = _uiState.onStart {
        sendIntent(UiAction.Init)
    }.stateIn(viewModelScope, SharingStarted.Lazily, UiState.Loading)

    /**
     * With replay 0, events emitted before anyone collects uiEvent are dropped, and late
     * collectors never see past events.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.shareIn(
        viewModelScope,
        SharingStarted.Lazily,
        replay = 0
    )

    /**
     * Picking the uri already shown keeps the flag and emits nothing; a different uri over a shown
     * picture un-validates the step. If nothing was shown yet, no event is sent.
     */
    private suspend fun checkPickedPicture(uri: Uri) {
        val oldState = _uiState.value
        if (oldState is UiState.ShowSelectedPicture) {
            if (oldState.photoUri != uri) {
                userAccountHasPicture = false
                _uiEvent.emit(UiEvent.ConfirmStep(false))
            }
        }
        _uiState.value = UiState.ShowSelectedPicture(
            photoUri = uri,
            trackModifyAction = {}
        )
    }

    /**
     * Unlike picking, a taken picture always un-validates the step; without a camera uri it falls
     * back to the instruction screen.
     */
    private suspend fun checkPictureTaken() {
        userAccountHasPicture = false
        _uiEvent.emit(UiEvent.ConfirmStep(false))
        val uri = launchCameraPictureUri
        _uiState.value = if(uri == null) {
             UiState.Instruction(btnAction = {})
        } else {
            UiState.ShowSelectedPicture(photoUri = uri, trackModifyAction = {})
        }
    }

    private suspend fun init() {
        // A Left result or a null stream both lead to the instruction screen; only a non-null
        // stream marks the account as already having a picture.
        getUserPictureUseCase().onRight { stream ->
            _uiState.value = if(stream != null) {
                stream.use {
                    userAccountHasPicture = true
                    // A fixed file name in the cache dir, so each load overwrites the previous
                    // copy; the stream is closed by use after the copy.
                    val file = File(context.cacheDir, "nlp_user_account_picture.jpg")
                    FileOutputStream(file).use {
                        stream.copyTo(it)
                    }
                    UiState.ShowSelectedPicture(
                        photoUri = Uri.fromFile(file),
                        trackModifyAction = {}
                    )
                }
            } else {
                UiState.Instruction(btnAction = {})
            }
        }.onLeft {
            Timber.d(it.toString())
            _uiState.value = UiState.Instruction(btnAction = {})
        }
    }

    private suspend fun initWithLocal() {
        val localPicture = ticketsPictureManager.getPicture()
        // Only the stored path being non-null is checked, not whether the file still exists;
        // userAccountHasPicture is left unchanged.
        _uiState.value = if(localPicture?.picturePath != null) {
            UiState.ShowSelectedPicture(
                photoUri = Uri.fromFile(File(localPicture.picturePath)),
                trackModifyAction = {}
            )
        } else {
            UiState.Instruction(btnAction = {})
        }
    }

    /**
     * Redimensionne et prépare l'image pour upload
     */
    private fun processImageForUpload(uri: Uri): ByteArray? {
        // Crops to a 3:4 portrait frame, downsizes, then JPEG-compresses; any exception, a null
        // stream or an undecodable image gives null.
        return try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null

            val originalBitmap = inputStream.use {
                BitmapFactory.decodeStream(inputStream)
            } ?: return null

            val width = originalBitmap.width
            val height = originalBitmap.height
            val targetRatio = 4f / 3f
            // The ratio is height over width, so the 4:3 target means 3 wide by 4 high.
            val currentRatio = height.toFloat() / width.toFloat()

            Timber.d("width = $width, height = $height, targetRatio = $targetRatio, currentRatio = $currentRatio")
            val cropped = when {
                // Example: 1000x2000 gives ratio 2, newHeight 1333.3, top offset 333, so a
                // 1000x1333 centred crop.
                currentRatio > targetRatio -> {
                    // Trop haut → on coupe le haut et le bas
                    val newHeight = 4f * width / 3f
                    Timber.d("newHeight = $newHeight, width = $width, new ratio = ${newHeight / width}")
                    Bitmap.createBitmap(
                        originalBitmap,
                        0,
                        ((height - newHeight) / 2).toInt(),
                        width,
                        newHeight.toInt()
                    )
                }

                // Example: 3000x3000 gives ratio 1, newWidth 2250, left offset 375, so a 2250x3000
                // centred crop.
                currentRatio < targetRatio -> {
                    // Trop large → on coupe la gauche et la droite
                    val newWidth = 3f * height / 4f
                    Timber.d("height = $height, newWidth = $newWidth, new ratio = ${height / newWidth}")
                    Bitmap.createBitmap(
                        originalBitmap,
                        ((width - newWidth) / 2).toInt(),
                        0,
                        newWidth.toInt(),
                        height
                    )
                }

                else -> originalBitmap
            }

            // Redimensionner si nécessaire
            val resizedBitmap = if (cropped.width > 960 || cropped.height > 1280) {
                // Any crop wider than 960 or taller than 1280 is scaled to exactly 960x1280; both
                // examples above end up at that size.
                cropped.scale(
                    960,
                    1280
                )
            } else {
                cropped
            }

            // Compresser progressivement jusqu'à < 1MB
            var quality = 100
            var imageBytes: ByteArray

            // Qualities tried are 100, 90 and so on down to 30; after the 30 pass quality becomes
            // 20 and the loop stops, so the bytes returned can still exceed 1 048 576.
            do {
                val outputStream = ByteArrayOutputStream()
                resizedBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    quality,
                    outputStream
                )
                imageBytes = outputStream.toByteArray()
                quality -= 10
            } while (imageBytes.size > 1_048_576 && quality > 20) // Max 1MB, qualité minimale 30%

            imageBytes
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * ConfirmClicked lands here; this saves through TicketsPictureManager keyed by the fetched
     * user id rather than uploading bytes.
     */
    private suspend fun savePicture() {
        if (userAccountHasPicture) {
            // If the user didn't modify his picture we skip the saving step
            _uiEvent.emit(UiEvent.ConfirmStep(true))
            return
        }

        // Without a shown picture it returns silently: no loading state and no event.
        val oldState = uiState.value as? UiState.ShowSelectedPicture ?: return
        _uiState.update {
            oldState.copy(confirmationLoading = true)
        }
        var pictureSaved = false
        // If fetching the user fails, the save is never tried, pictureSaved stays false and no
        // event follows, though loading is still cleared below.
        getUserInfoUseCase().onRight {
            val resultSaveTry = ticketsPictureManager.saveUserPicture(oldState.photoUri, it.userId)
            // A null result means the save failed (the path is returned on success). It is logged
            // and the step is not confirmed.
            if(resultSaveTry == null) {
                Timber.tag("[Tickets]").d("[NLP] Photo save have failed")
            } else {
                pictureSaved = true
            }
        }
        _uiState.update {
            oldState.copy(confirmationLoading = false)
        }
        // Emitted only if fetching the user and saving succeeded.
        if (pictureSaved) {
            _uiEvent.emit(UiEvent.ConfirmStep(true))
        }
    }

    /**
     * Uploads the processed bytes through saveUserPictureUseCase; a null from processing or a Left
     * result leaves the step unconfirmed. Loading is cleared on both paths.
     */
    private suspend fun sendPicture() {
        if (userAccountHasPicture) {
            // If the user didn't modify his picture we skip the upload step
            _uiEvent.emit(UiEvent.ConfirmStep(true))
            return
        }

        val oldState = uiState.value as? UiState.ShowSelectedPicture ?: return
        _uiState.update {
            oldState.copy(confirmationLoading = true)
        }
        // Processer l'image
        val imageBytes = processImageForUpload(oldState.photoUri)

        if(imageBytes != null) {
            Timber.d(imageBytes.toString())
            // Uploader
            val result = saveUserPictureUseCase.invoke(imageBytes)
            _uiState.update {
                oldState.copy(
                    confirmationLoading = false
                )
            }
            result.onRight {
                _uiEvent.emit(UiEvent.ConfirmStep(true))
            }
        } else {
            _uiState.update {
                oldState.copy(
                    confirmationLoading = false
                )
            }
        }
    }

    /**
     * Each action runs in its own viewModelScope coroutine, so a slow confirm does not block
     * picking or taking pictures meanwhile.
     */
    internal fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.Init -> initWithLocal()
                UiAction.ConfirmClicked -> savePicture()
                is UiAction.UserPickedPicture -> checkPickedPicture(intent.uri)
                UiAction.UserTookPicture -> checkPictureTaken()
                UiAction.PickPicture -> _uiEvent.emit(UiEvent.PickPicture)
                UiAction.TakePicture -> {
                    // If no temporary uri can be obtained nothing is emitted, and any earlier
                    // launchCameraPictureUri is kept.
                    getTempPictureUriUseCase().onSuccess {
                        launchCameraPictureUri = it
                        _uiEvent.emit(
                            UiEvent.TakePicture(
                                uri = it
                            )
                        )
                    }
                }
            }
        }
    }
}
