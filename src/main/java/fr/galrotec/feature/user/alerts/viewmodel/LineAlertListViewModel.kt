/*
 * Drives a list of lines with alerting. loadLines runs the use case in viewModelScope and
 * publishes Loading, then either the converted sections or Error, through one LiveData that the UI
 * reads via getLineSectionsLive. Each new call repeats that sequence and overwrites the previous
 * state.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.user.alerts.model.AlertLineUiModel
import fr.galrotec.library.alert.domain.usecase.GetLinesWithAlertingUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class LineAlertListViewModel @Inject constructor(
    private val useCase: GetLinesWithAlertingUseCase,
    private val converter: AlertLineToUiModelConverter,
) : ViewModel() {

    /**
     * Kept mutable only inside this class; callers receive the read-only LiveData view.
     */
    private val lineSectionsLive = MutableLiveData<AlertLineUiModel>()

    fun getLineSectionsLive(): LiveData<AlertLineUiModel> {
        return lineSectionsLive
    }

    fun loadLines() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be assigned directly and
            // observers see Loading before the use case suspends.
            lineSectionsLive.value = AlertLineUiModel.Loading

            val lineResult = useCase()
            // getOrThrow cannot throw here because isSuccess was checked first; on failure the
            // exception is dropped and only Error is published.
            if (lineResult.isSuccess) {
                val lineGroups = lineResult.getOrThrow()
                val sections = converter.convert(lineGroups)
                lineSectionsLive.value = AlertLineUiModel.Success(sections)
            } else {
                lineSectionsLive.value = AlertLineUiModel.Error
            }
        }
    }
}
