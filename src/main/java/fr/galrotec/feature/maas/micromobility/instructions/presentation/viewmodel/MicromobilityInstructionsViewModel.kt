/*
 * Drives a step-by-step instructions slideshow for a micromobility rental, picking the slideshow
 * from the stored order's vehicle type and lock flag. initData loads the slideshow into data. The
 * screen then reports step changes and resumes, which rebuild the buttons and send screen tracking
 * events. Closing or completing sends a tracking event and then saves an instruction preference
 * keyed on the vehicle kind. Each helper re-reads the local order data on every call instead of
 * caching it, and onClose, onStepChange and onStepResume do nothing useful until initData has
 * filled data.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.GetSlideshowUseCase
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.SaveInstructionPreferenceUseCase
import fr.galrotec.feature.maas.micromobility.instructions.domain.util.InstructionType
import fr.galrotec.feature.maas.micromobility.instructions.presentation.tracker.MicromobilityInstructionsTracker
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase
import fr.galrotec.library.slideshow.converter.SlideshowToUiModelConverter
import fr.galrotec.library.slideshow.model.SlideshowButtonsUiModel
import fr.galrotec.library.slideshow.model.SlideshowUiModel
import fr.galrotec.library.slideshow.util.toButtonUiModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MicromobilityInstructionsViewModel @Inject constructor(
    private val application: Application,
    private val getLocalOrderDataUseCase: GetLocalOrderDataUseCase,
    private val getSlideshowUseCase: GetSlideshowUseCase,
    private val saveInstructionPreferenceUseCase: SaveInstructionPreferenceUseCase,
    private val slideshowToUiModelConverter: SlideshowToUiModelConverter,
    private val instructionsTracker: MicromobilityInstructionsTracker
) : ViewModel() {

    private val _data = MutableLiveData<SlideshowUiModel>()
    val data: LiveData<SlideshowUiModel> get() = _data

    private val _buttons = MutableLiveData<SlideshowButtonsUiModel>()
    val buttons: LiveData<SlideshowButtonsUiModel> get() = _buttons

    /**
     * Maps the vehicle type name to an instruction type, and bicycles are split on the lock flag.
     * Any other name, including the empty string returned when no order is stored, yields null, so
     * nothing is saved.
     */
    private fun completeInstructions() {
        viewModelScope.launch {
            when (getVehicleType()) {
                "KICKSCOOTER" -> {
                    SaveInstructionPreferenceUseCase.Params(InstructionType.KICKSCOOTER)
                }

                "BICYCLE" -> {
                    if (hasPhysicalLock()) {
                        SaveInstructionPreferenceUseCase.Params(InstructionType.BICYCLE_WITH_LOCK)
                    } else {
                        SaveInstructionPreferenceUseCase.Params(InstructionType.BICYCLE_WITHOUT_LOCK)
                    }
                }

                else -> null
            }?.let {
                saveInstructionPreferenceUseCase.invoke(it)
            }
        }
    }

    /**
     * Returns an empty string when the local order lookup fails or yields null, so tracking still
     * gets a value.
     */
    private suspend fun getProviderName(): String {
        getLocalOrderDataUseCase.invoke().getOrNull()?.let {
            return it.providerName
        }
        return ""
    }

    /**
     * Tracked step numbers are one-based: stepIndex 0 gives the prefix followed by 1.
     */
    private fun getTrackingEventAction(slideshowUiModel: SlideshowUiModel, stepIndex: Int): String {
        return slideshowUiModel.trackerEventActionPrefix + (stepIndex + 1)
    }

    /**
     * Returns the enum name of the order's vehicle type, or an empty string when there is no order
     * or no type.
     */
    private suspend fun getVehicleType(): String {
        getLocalOrderDataUseCase.invoke().getOrNull()?.let {
            it.vehicleType?.let { vehicleType ->
                return vehicleType.name
            }
        }
        return ""
    }

    /**
     * A missing order counts as having no physical lock.
     */
    private suspend fun hasPhysicalLock(): Boolean {
        getLocalOrderDataUseCase.invoke().getOrNull()?.let {
            return it.hasPhysicalLock
        }
        return false
    }

    /**
     * Vehicle type and lock flag come from two separate order lookups made before the slideshow
     * request. A null slideshow, or one the converter returns null for, sets data to null. A
     * failed request leaves data unchanged.
     */
    fun initData() {
        viewModelScope.launch {
            getSlideshowUseCase.invoke(
                GetSlideshowUseCase.Params(getVehicleType(), hasPhysicalLock())
            ).onSuccess {
                _data.value = it?.let { slideshow ->
                    slideshowToUiModelConverter.convertOrNull(slideshow)
                }
            }
        }
    }

    fun onClose(stepIndex: Int) {
        viewModelScope.launch {
            // Without loaded data there is no prefix for the event action, so the close is neither
            // tracked nor saved.
            data.value?.let { slideshowData ->
                instructionsTracker.trackClose(
                    getVehicleType(),
                    getProviderName(),
                    getTrackingEventAction(slideshowData, stepIndex)
                )
            } ?: run {
                return@launch
            }
            completeInstructions()
        }
    }

    /**
     * Unlike onClose, this tracks and saves even when data has not been loaded.
     */
    fun onComplete() {
        viewModelScope.launch {
            instructionsTracker.trackCompleteClicked(getVehicleType(), getProviderName())
            completeInstructions()
        }
    }

    /**
     * Assigns value directly, so LiveData requires this to be called on the main thread. It does
     * nothing before data is loaded.
     */
    fun onStepChange(stepIndex: Int) {
        data.value?.let {
            _buttons.value = it.toButtonUiModel(stepIndex, application)
        }
    }

    fun onStepResume(stepIndex: Int) {
        viewModelScope.launch {
            // An index outside the step list gives null, and tracking is skipped.
            val step = data.value?.steps?.getOrNull(stepIndex)
            step?.let {
                instructionsTracker.trackScreen(
                    getProviderName(),
                    step.trackedScreen,
                    getVehicleType()
                )
            } ?: run {
                return@launch
            }
        }
    }
}
