/*
 * Loads one line's traffic situation details for the line perturbation screen and publishes one
 * state through LiveData: either a UI model or an error. loadTabs is the entry point. It runs the
 * use case on the IO context and passes a successful result to postLineModel. postLineModel builds
 * the tab list and the line data. When alerts can be offered, it also adds a line id resolved
 * through the two alert id mappers. Tab selection and add-alert clicks only forward to the
 * tracker.
 */
package fr.galrotec.feature.traffic.viewmodel

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.account.data.repositories.AccountInfoRepository
import fr.galrotec.feature.traffic.model.LineData
import fr.galrotec.feature.traffic.model.LinePerturbationDetailsError
import fr.galrotec.feature.traffic.model.LinePerturbationDetailsState
import fr.galrotec.feature.traffic.model.LinePerturbationDetailsUiModel
import fr.galrotec.feature.traffic.tracker.TrafficTracker
import fr.galrotec.feature.traffic.ui.list.LinePerturbationTab
import fr.galrotec.feature.traffic.ui.list.TrafficPerturbationTab
import fr.galrotec.feature.traffic.ui.list.TwitterPerturbationTab
import fr.galrotec.library.alert.data.repository.AlertIdApixMapper
import fr.galrotec.library.alert.data.repository.AlertIdBffMapper
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.traffic.domain.model.TrafficLine
import fr.galrotec.library.traffic.domain.model.TrafficSituationDetailsResult
import fr.galrotec.library.traffic.domain.model.TwitterDetails
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationDetailsUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class LinePerturbationDetailsViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getTrafficSituationDetailsUseCase: GetTrafficSituationDetailsUseCase,
    private val tracker: TrafficTracker,
    private val notificationManager: NotificationManagerCompat,
    private val consentRepository: ConnectedUserConsentRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val alertIdApixMapper: AlertIdApixMapper,
    private val alertIdBffMapper: AlertIdBffMapper,
) : ViewModel() {

    /**
     * Holds the latest screen state and stays empty until loadTabs posts either a
     * LinePerturbationDetailsUiModel or LinePerturbationDetailsError.
     */
    private val _uiModelState = MutableLiveData<LinePerturbationDetailsState>()
    val linePerturbationDetailsUiModelLive: LiveData<LinePerturbationDetailsState>
        get() = _uiModelState

    /**
     * Builds the UI model from a successful lookup; bffLineId is the id that loadTabs was called
     * with, reused here for the alert id mapping.
     */
    private suspend fun postLineModel(
        trafficLine: TrafficLine,
        twitterDetails: TwitterDetails?,
        bffLineId: String,
    ) {
        val tabs = mutableListOf<LinePerturbationTab>()
        // The traffic tab is always first; the Twitter tab is added only when the thread is
        // active, so a null twitterDetails gives the traffic tab alone.
        tabs += TrafficPerturbationTab
        if (twitterDetails?.isThreadActive == true) tabs += TwitterPerturbationTab
        // Offering an alert needs enabled notifications, alert consent and an authenticated
        // account; if any check fails lineIdApix is null, and it is also null when the id has no
        // mapping.
        val displayAddAlert = notificationManager.areNotificationsEnabled() && consentRepository.isAlertConsentEnable() && accountInfoRepository.isAuthenticated()
        val model = LinePerturbationDetailsUiModel(
            lineData = trafficLine.toLineData(twitterDetails),
            linePerturbationTabList = tabs,
            lineIdApix = if (displayAddAlert) bffLineId.mapRestToApixId() else null
        )
        // postValue is used because this runs on the IO context from loadTabs; LiveData delivers
        // the value on the main thread.
        _uiModelState.postValue(model)
    }

    /**
     * Reverse lookup: finds the first key in the BFF line map whose value equals this id, then
     * returns the Apix entry for that key. With a BFF entry K mapped to this id, the result is the
     * Apix value under K; with no matching value, or no Apix entry for K, it is null.
     */
    private fun String.mapRestToApixId(): String? {
        return alertIdBffMapper.lines
            .firstNotNullOfOrNull { (key, value) -> if (value == this) key else null }
            ?.let { alertIdApixMapper.lines[it] }
    }

    /**
     * Copies the line identity fields; the Twitter alias and URL fall back to empty strings when
     * no Twitter details exist, and the traffic mode is passed by its name.
     */
    private fun TrafficLine.toLineData(twitterDetails: TwitterDetails?) = LineData(
        lineId = id,
        lineCode = code,
        displayName = displayName,
        businessMode = trafficMode.name,
        twitterAlias = twitterDetails?.twitterAlias ?: "",
        twitterUrl = twitterDetails?.twitterUrl ?: "",
    )

    /**
     * Each call launches its own coroutine, so with repeated calls the state holds whichever
     * result is posted last.
     */
    fun loadTabs(lineId: String) {
        viewModelScope.launch(coroutineContextProvider.io) {
            getTrafficSituationDetailsUseCase.invoke(lineId).run {
                // Only a successful result holding TrafficSituationDetailsResult.Success builds
                // the model; any other successful value, null included, posts the error state.
                if (isSuccess) {
                    getOrNull().let {
                        when (it) {
                            is TrafficSituationDetailsResult.Success -> {
                                val trafficLineSituation = it.trafficLineSituationDetails
                                postLineModel(
                                    trafficLineSituation.trafficLine,
                                    trafficLineSituation.twitterDetails,
                                    lineId
                                )
                            }
                            else -> _uiModelState.postValue(LinePerturbationDetailsError)
                        }
                    }
                }
                // A failed result posts the error state too; on success exceptionOrNull is null
                // and nothing more runs.
                exceptionOrNull()?.run { _uiModelState.postValue(LinePerturbationDetailsError) }
            }
        }
    }

    /**
     * Only reports the selected tab to the tracker; the screen state is unchanged.
     */
    fun onTabSelected(tab: LinePerturbationTab) {
        when (tab) {
            TrafficPerturbationTab -> tracker.trackLinePerturbationTab()
            TwitterPerturbationTab -> tracker.trackLineTwitterTab()
        }
    }

    fun trackAddAlertClicked() {
        tracker.trackAddAlertClicked()
    }
}
