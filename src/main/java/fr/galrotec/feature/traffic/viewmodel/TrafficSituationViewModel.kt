/*
 * Loads and exposes, through LiveData, the traffic situation of transport lines, the user's alert
 * lines and a smart-alert banner flag for a traffic screen. The first loadLines call runs, in
 * order on the io context, the alert-period fetch, the alert-line load and the traffic-situation
 * load, then on the ui context starts a job that collects a situation flow and patches the lines
 * already shown. The loaders share currentSituations, the last non-empty successful situation
 * list, and the refresh job with its stop flag. The periodic refresh only starts once
 * currentSituations is filled, and the flow updates only patch models that an earlier full load
 * posted.
 */
package fr.galrotec.feature.traffic.viewmodel

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.account.data.models.FetchAlertPeriodsResult
import fr.galrotec.domain.account.data.repositories.AccountInfoRepository
import fr.galrotec.domain.account.data.usecases.GetUserAlertPeriodsUseCase
import fr.galrotec.domain.smartalert.usecases.ShouldDisplaySmartAlertTrafficRegisterBannerUseCase
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.info.util.getPerturbationIcon
import fr.galrotec.feature.traffic.model.TrafficAlertsUiModel
import fr.galrotec.feature.traffic.model.TrafficLineSituationUiModel
import fr.galrotec.feature.traffic.model.TrafficLinesUiResult
import fr.galrotec.feature.traffic.model.TrafficSituation
import fr.galrotec.library.alert.data.repository.AlertRepository
import fr.galrotec.library.alert.domain.usecase.GetAlertLineUseCase
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.SvgRepository
import fr.galrotec.library.glidehelper.toDrawableSync
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import fr.galrotec.library.traffic.domain.model.LineSituation
import fr.galrotec.library.traffic.domain.model.TrafficLineSituation
import fr.galrotec.library.traffic.domain.model.TrafficMode
import fr.galrotec.library.traffic.domain.model.TrafficSituationResult
import fr.galrotec.library.traffic.domain.model.TrafficStatus
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationFlowUseCase
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationUseCase

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

/**
 * Built by Hilt; the Application is used to resolve strings and to load line icons synchronously.
 */
@HiltViewModel
class TrafficSituationViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getTrafficSituationUseCase: GetTrafficSituationUseCase,
    private val getTrafficSituationFlowUseCase: GetTrafficSituationFlowUseCase,
    private val notificationManager: NotificationManagerCompat,
    private val accountInfoRepository: AccountInfoRepository,
    private val getUserAlertPeriodsUseCase: GetUserAlertPeriodsUseCase,
    private val alertRepository: AlertRepository,
    private val invalidAuthTokenHandler: IsInvalidAuthTokenHandler,
    private val trafficLineToTrafficLineUiModelConverter: TrafficLineToTrafficLineUiModelConverter,
    private val consentRepository: ConnectedUserConsentRepository,
    private val groupOfLinesDrawableProvider: GroupOfLinesDrawableProvider,
    private val getAlertLineUseCase: GetAlertLineUseCase,
    private val app: Application,
    private val svgRepository: SvgRepository,
    private val transportIconManager: TransportIconManager,
    private val shouldDisplaySmartAlertTrafficRegisterBannerUseCase: ShouldDisplaySmartAlertTrafficRegisterBannerUseCase,
) : ViewModel() {

    /**
     * Job collecting the situation flow; null means no collection is running, which lets
     * startRefreshTrafficSituation launch one, and stopRefresh cancels it and resets it to null so
     * it can be restarted.
     */
    private var trafficRefreshJob: Job? = null
    /**
     * True after stopRefresh until the next startRefreshTrafficSituation call. Read and written on
     * the main thread.
     */
    private var refreshStopped = false
    /**
     * Holds Loading, Error or a TrafficLinesUiModel; updateLinesWithSituations reads its current
     * value back to patch it, so it only has an effect once a model has been set.
     */
    private val mutableTrafficLines = MutableLiveData<TrafficLinesUiResult>()
    val trafficLines: LiveData<TrafficLinesUiResult> = mutableTrafficLines
    /**
     * Empty when nothing has loaded yet or the last load failed; this both blocks
     * startRefreshTrafficSituation and makes loadTrafficSituationWithLoading show Loading again.
     */
    private var currentSituations: List<TrafficLineSituation> = listOf()
    /**
     * Alert state: Loading, one of the NoAlert cases, or AlertLines; updateAlertLines and
     * updateLinesWithSituations only rewrite it when it holds AlertLines.
     */
    private val mutableAlertLines = MutableLiveData<TrafficAlertsUiModel>()
    val alertLines: LiveData<TrafficAlertsUiModel> = mutableAlertLines
    private val mutableSmartAlertInfoBanner =
        MutableLiveData<TrafficAlertsUiModel.SmartAlertInfoBanner>()
    val smartAlertInfoBannerLiveData: LiveData<TrafficAlertsUiModel.SmartAlertInfoBanner> =
        mutableSmartAlertInfoBanner

    /**
     * Accessibility text for a line: a null name gives an empty text, a name without perturbation
     * is returned as is, and with a perturbation the localized perturbation string is appended
     * after a comma, as in "name, <string>".
     */
    private fun buildContentDescription(
        displayName: String?,
        hasPerturbation: Boolean
    ): CharSequence {
        return if (displayName == null) "" else {
            if (hasPerturbation) {
                displayName + ", " + app.getString(R.string.traffic_a11y_perturbation_info)
            } else {
                displayName
            }
        }
    }

    /**
     * Runs only for an authenticated user and never throws: a failed Result gives null from
     * getOrNull and lands in the else branch; only Success stores periods, and TokenInvalidated
     * hands over to the invalid-token handler.
     */
    private suspend fun fetchAlertPeriods() {
        if (accountInfoRepository.isAuthenticated()) {
            when (val fetchAlertPeriodsResponse = getUserAlertPeriodsUseCase().getOrNull()) {
                is FetchAlertPeriodsResult.Success -> {
                    alertRepository.saveAlertPeriods(fetchAlertPeriodsResponse.data)
                }

                is FetchAlertPeriodsResult.Error -> {
                    Timber.i("[TRAFFIC] Error fetching alerts: ${fetchAlertPeriodsResponse.throwable}")
                }

                is FetchAlertPeriodsResult.TokenInvalidated -> {
                    invalidAuthTokenHandler.handleInvalidToken()
                }

                else -> {
                    Timber.i("[TRAFFIC] Error fetching alerts")
                }
            }
        }
    }

    /**
     * Clearing currentSituations here keeps the periodic refresh from starting on stale data and
     * makes the next reload show Loading.
     */
    private fun postLinesError() {
        currentSituations = listOf()
        mutableTrafficLines.postValue(TrafficLinesUiResult.Error)
    }

    /**
     * Loading is posted only when no lines are held, so on a reload the lines already shown stay
     * visible until the new result arrives.
     */
    private suspend fun loadTrafficSituationWithLoading() {
        Timber.d("[TrafficSituation] Load latest traffic situation")
        if (currentSituations.isEmpty()) {
            mutableTrafficLines.postValue(TrafficLinesUiResult.Loading)
        }
        loadTrafficSituation()
    }

    /**
     * Patches the shown models with a partial update from the flow: traffic lines are matched by
     * id and alert lines by code, and a model without a match in the list gets a null situation
     * rather than the green default that toUiModel builds. A null list is ignored, and a state
     * that is not a model (Loading, Error, unset) is left as it is.
     */
    private fun updateLinesWithSituations(lineSituations: List<LineSituation>?) {
        if (lineSituations == null) {
            return
        }
        val currentList = mutableTrafficLines.value
        if (currentList is TrafficLinesUiResult.TrafficLinesUiModel) {
            val newList = currentList.lines.map { model ->
                val lineSituation = lineSituations.firstOrNull { it.id == model.trafficLine.id }
                model.copy(
                    situation = lineSituation?.let {
                        it.toTrafficSituation(model.trafficLine.displayName)
                    }
                )
            }
            mutableTrafficLines.postValue(
                TrafficLinesUiResult.TrafficLinesUiModel(
                    newList,
                    currentList.groupOfLinesIconMap
                )
            )
        }
        val alertLines = mutableAlertLines.value
        if (alertLines is TrafficAlertsUiModel.AlertLines) {
            val newList = alertLines.lines.map { model ->
                val lineSituation = lineSituations.firstOrNull { it.code == model.trafficLine.code }
                model.copy(
                    situation = lineSituation?.let {
                        it.toTrafficSituation(model.trafficLine.displayName)
                    }
                )
            }
            // Identified or Unidentified is chosen again from the current authentication, so a
            // login or logout since the last load is reflected.
            val newAlertLines =
                if (accountInfoRepository.isAuthenticated()) {
                    TrafficAlertsUiModel.AlertLines.Identified(alertLines.buttonText, newList)
                } else {
                    TrafficAlertsUiModel.AlertLines.Unidentified(alertLines.buttonText, newList)
                }
            mutableAlertLines.postValue(newAlertLines)
        }
    }

    /**
     * Icon choice: with an icon URL, the drawable is loaded synchronously and falls back to
     * DefaultTransportIconDrawable for the line code if loading gives null; without a URL, the SVG
     * looked up by lineSvgId is converted, and its content (null when there is no id or no SVG) is
     * passed to transformSvgToDrawable as is.
     */
    private fun toUiModel(
        trafficLineSituation: TrafficLineSituation
    ): TrafficLineSituationUiModel {
        val trafficLine = trafficLineSituation.trafficLine
        val drawable = trafficLine.lineIconUrl?.let {
            it.toDrawableSync(app) ?: DefaultTransportIconDrawable(trafficLine.code)
        } ?: trafficLine.lineSvgId?.let { svgRepository.getSvg(it.toInt()) }?.content.let {
            transportIconManager.transformSvgToDrawable(it, trafficLine.code)
        }

        // A line without a situation is shown as green, without perturbation, with a plain name
        // description.
        val situation = trafficLineSituation.lineSituation?.toTrafficSituation(
            trafficLine.displayName
        ) ?: TrafficSituation(
            lineId = trafficLine.id,
            lineCode = trafficLine.code,
            statusColorRes = R.color.ratp_alert_green,
            hasPerturbation = false,
            contentDescription = buildContentDescription(trafficLine.displayName, false)
        )
        return TrafficLineSituationUiModel(
            trafficLine = trafficLine,
            lineIcon = drawable,
            situation = situation,
        )
    }

    /**
     * NORMAL and INFORMATION map to green without perturbation, ALERT to orange and CRITICAL to
     * red, both flagged as perturbed; the when covers every TrafficStatus, so a new status will
     * not compile until it is mapped here.
     */
    private fun LineSituation.toTrafficSituation(displayName: String?): TrafficSituation {
        val hasPerturbation =
            trafficStatus != TrafficStatus.NORMAL && trafficStatus != TrafficStatus.INFORMATION
        val status = when (trafficStatus) {
            TrafficStatus.NORMAL, TrafficStatus.INFORMATION -> R.color.ratp_alert_green
            TrafficStatus.ALERT -> R.color.ratp_alert_orange
            TrafficStatus.CRITICAL -> R.color.ratp_alert_red
        }
        val perturbationIcon = this.getPerturbationIcon()

        return TrafficSituation(
            lineId = this.id,
            lineCode = this.code,
            statusColorRes = status,
            statusIconRes = perturbationIcon,
            hasPerturbation = hasPerturbation,
            contentDescription = buildContentDescription(displayName, hasPerturbation),
        )
    }

    /**
     * Rebuilds alert lines from full situations: only situations whose line code is among the
     * current alert lines are kept, in the order of the situation list, and an alert line whose
     * code has no situation is dropped from the result.
     */
    private fun updateAlertLines(trafficLinesSituations: List<TrafficLineSituation>) {
        mutableAlertLines.value?.let { alertData ->
            if (alertData is TrafficAlertsUiModel.AlertLines) {
                val codes = alertData.lines.map { it.trafficLine.code }
                val uiModels = trafficLinesSituations
                    .filter { codes.contains(it.trafficLine.code) }
                    .map { toUiModel(it) }
                val newAlertLines = if (accountInfoRepository.isAuthenticated()) {
                    TrafficAlertsUiModel.AlertLines.Identified(alertData.buttonText, uiModels)
                } else {
                    TrafficAlertsUiModel.AlertLines.Unidentified(alertData.buttonText, uiModels)
                }
                mutableAlertLines.postValue(newAlertLines)
            }
        }
    }


    /**
     * Only a successful use-case result is posted; on failure the banner LiveData keeps its
     * previous value.
     */
    fun getSmartAlertInfoBanner() {
        viewModelScope.launch {
            shouldDisplaySmartAlertTrafficRegisterBannerUseCase().onSuccess {
                mutableSmartAlertInfoBanner.postValue(TrafficAlertsUiModel.SmartAlertInfoBanner(it))
            }
        }
    }

    /**
     * Checks in order: system notifications off, then app alert consent off, and only then the
     * fetch. A failed fetch yields null, which the elvis at the end turns into Error. The value is
     * set synchronously on the ui context so that a following loadTrafficSituation, through
     * updateAlertLines, already sees the new AlertLines when it reads the LiveData.
     */
    @VisibleForTesting
    suspend fun loadAlertLines() {
        Timber.d("[TrafficSituation] Load alert lines")
        val trafficAlertsUiModel = when {
            // Alerts are off (at system level)
            !notificationManager.areNotificationsEnabled() ->
                TrafficAlertsUiModel.NoAlert.NotificationDisabled

            // Alerts are off (at app level)
            !consentRepository.isAlertConsentEnable() ->
                TrafficAlertsUiModel.NoAlert.AlertDisabled

            // Fetch alerts
            else -> {
                // The takeIf filter guarantees getOrThrow is only reached on success, so it cannot
                // throw here.
                getAlertLineUseCase()
                    .takeIf { result -> result.isSuccess }
                    ?.getOrThrow()
                    ?.let { alertLines ->
                        val isAuthenticated = accountInfoRepository.isAuthenticated()

                        // Alerts are empty
                        if (alertLines.lines.isEmpty()) {
                            if (isAuthenticated) {
                                TrafficAlertsUiModel.NoAlert.EmptyAlert
                            } else {
                                TrafficAlertsUiModel.NoAlert.Unidentified
                            }
                        } else { // Alerts are not empty : display them
                            val uiAlerts = alertLines.lines.map { alert ->
                                trafficLineToTrafficLineUiModelConverter.convert(alert)
                            }
                            val buttonTextRes =
                                R.string.traffic_alerts_btn_manage_my_alerts
                            if (isAuthenticated) {
                                TrafficAlertsUiModel.AlertLines.Identified(
                                    buttonTextRes,
                                    uiAlerts
                                )
                            } else {
                                TrafficAlertsUiModel.AlertLines.Unidentified(
                                    buttonTextRes,
                                    uiAlerts
                                )
                            }

                        }
                    }
            }
        } ?: TrafficAlertsUiModel.NoAlert.Error

        withContext(coroutineContextProvider.ui) {
            mutableAlertLines.value = trafficAlertsUiModel
        }
    }

    /**
     * Runs only while both LiveData are still unset, so later calls (for example after the screen
     * is recreated) do nothing. Alert lines are loaded before the traffic situation because
     * loadTrafficSituation refines them through updateAlertLines.
     */
    fun loadLines() {
        if (trafficLines.value == null && alertLines.value == null) {
            viewModelScope.launch(coroutineContextProvider.io) {
                fetchAlertPeriods()
                loadAlertLines()
                loadTrafficSituation()
                // Started last, because it refuses to run until currentSituations has been filled
                // by a successful load. It is skipped if the refresh was stopped meanwhile.
                withContext(coroutineContextProvider.ui) {
                    if (!refreshStopped) {
                        startRefreshTrafficSituation()
                    }
                }
            }
        }
    }

    /**
     * Only a Success with at least one line counts; an empty list, any other result or a failed
     * call posts Error. Icons are built for every distinct mode among the lines plus BUS and
     * NOCTILIEN; associateWith keeps a single key if those modes are already present, and modes
     * for which the provider returns null are left out of the map.
     */
    @VisibleForTesting
    suspend fun loadTrafficSituation() {
        getTrafficSituationUseCase().getOrNull()?.let { response ->
            if (response is TrafficSituationResult.Success && response.trafficLinesSituations.isNotEmpty()) {
                currentSituations = response.trafficLinesSituations
                val lines = currentSituations.map { it.trafficLine }
                val models = currentSituations.map { toUiModel(it) }
                val groupModesIcons = (lines.map { it.trafficMode }.distinct() +
                        listOf(TrafficMode.BUS, TrafficMode.NOCTILIEN))
                    .associateWith { groupOfLinesDrawableProvider.getWithoutBackground(it.id) }
                    .filterValues { it != null }.mapValues { it.value!! }
                mutableTrafficLines.postValue(
                    TrafficLinesUiResult.TrafficLinesUiModel(models, groupModesIcons)
                )
                updateAlertLines(currentSituations)
            } else {
                postLinesError()
            }
        } ?: postLinesError()
    }

    /**
     * Loading is set right away on the main thread so the UI reacts before the io load starts.
     */
    fun refreshAlertLines() {
        viewModelScope.launch {
            mutableAlertLines.value = TrafficAlertsUiModel.Loading
            withContext(coroutineContextProvider.io) {
                loadAlertLines()
            }
        }
    }

    /**
     * Runs only after the first load has filled both LiveData; before that, loadLines is the entry
     * point.
     */
    fun refreshAlertLinesAndTrafficSituation() {
        if (trafficLines.value != null && alertLines.value != null) {
            Timber.d("[TrafficSituation] Refresh alert lines & traffic situation")
            viewModelScope.launch(coroutineContextProvider.io) {
                fetchAlertPeriods()
                loadAlertLines()
                loadTrafficSituationWithLoading()
            }
        }
    }

    /**
     * Unlike refreshAlertLinesAndTrafficSituation this has no precondition and reloads only the
     * traffic situation.
     */
    fun refreshTrafficSituation() {
        Timber.d("[TrafficSituation] Refresh traffic situation")
        viewModelScope.launch(coroutineContextProvider.io) {
            loadTrafficSituationWithLoading()
        }
    }

    /**
     * The stop flag is cleared even when returning early, so a loadLines still in progress may
     * start the refresh once its load succeeds. At most one collection runs at a time; when the
     * use case returns null, the launched job ends at once but stays assigned until stopRefresh.
     */
    fun startRefreshTrafficSituation() {
        refreshStopped = false
        if (currentSituations.isEmpty()) {
            Timber.d("[TrafficSituation] Impossible to refresh data when they have never been retrieved")
            return
        }
        if (trafficRefreshJob == null) {
            Timber.d("[TrafficSituation] Démarrer le job de rafraichissement")
            trafficRefreshJob = viewModelScope.launch {
                // onEach sits upstream of flowOn, so each update runs on the io context, which is
                // why updateLinesWithSituations uses postValue.
                getTrafficSituationFlowUseCase()?.onEach { lineSituations ->
                    Timber.d("[TrafficSituation] flow collect")
                    updateLinesWithSituations(lineSituations)
                }?.flowOn(coroutineContextProvider.io)?.collect()
            }
        }
    }

    /**
     * Setting the flag before cancelling also prevents a loadLines still in flight from starting
     * the refresh after its load, and nulling the job lets a later start launch a new one.
     */
    fun stopRefresh() {
        Timber.d("[TrafficSituation] Arrêter le job de rafraichissement")
        refreshStopped = true
        trafficRefreshJob?.cancel()
        trafficRefreshJob = null
    }
}
