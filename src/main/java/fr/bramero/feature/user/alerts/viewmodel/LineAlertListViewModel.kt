/*
 * Fetches the lines that have alerting through the injected use case, turns them into UI items
 * with the converter, and publishes the state to observers through a read-only LiveData. Calling
 * loadLines() starts each load, which moves the state from Loading to either Success or Error.
 * Each call runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
 */
package fr.bramero.feature.user.alerts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.bramero.feature.user.alerts.model.AlertLineUiModel
import fr.bramero.library.alert.domain.usecase.GetLinesWithAlertingUseCase
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class LineAlertListViewModel @Inject constructor(
    private val getLinesWithAlertingUseCase: GetLinesWithAlertingUseCase,
    private val converter: AlertLineToUiModelConverter
) : ViewModel() {
    /**
     * Only this class writes the state. Observers get the read-only lineSectionsLive view of it.
     */
    private val lineSections: MutableLiveData<AlertLineUiModel> = MutableLiveData()
    val lineSectionsLive: LiveData<AlertLineUiModel>
        get() = lineSections

    fun loadLines() {
        viewModelScope.launch {
            // Loading is published before the fetch starts, so the screen can show progress.
            // Setting value directly works because viewModelScope runs on the main thread.
            lineSections.value = AlertLineUiModel.Loading
            val alertLines = getLinesWithAlertingUseCase()
            if (alertLines.isSuccess) {
                // getOrThrow() cannot throw here, because this branch is only reached when
                // isSuccess is true.
                val uiModelList = converter.convert(alertLines.getOrThrow())
                val modelLines = AlertLineUiModel.Success(uiModelList)
                lineSections.value = modelLines
            } else {
                lineSections.value = AlertLineUiModel.Error
            }
        }
    }
}
