package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceTechnicalStep
import javax.inject.Inject

/**
 * Hilt-injected view model for the missing-contracts summary. The live state always uses
 * DEVICE_CONTRACT as the source, and all tracking is delegated to missingContractSummaryUiMapper.
 */
@HiltViewModel
internal class TicketsCsMissingContractsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val missingContractSummaryUiMapper: MissingContractSummaryUiMapper,
    loadTitles: LoadTitlesController,
) : ViewModel() {

    /**
     * This is a getter, so the string is looked up on each read rather than once at construction.
     * The application context is used, so no activity context is held by the view model.
     */
    private val title: String get() = context.getString(R.string.tickets_cs_missing_contracts_title)

    /**
     * Built once when the view model is created. Only successful load results are mapped here,
     * each with the same title and DEVICE_CONTRACT source. asLiveData collects only while the
     * LiveData has an active observer.
     */
    val state: LiveData<MissingContractSummaryUiState> =
        loadTitles.state().mapSuccess {
            missingContractSummaryUiMapper.map(
                repositoryResult = it.missingContractsSummaryResult,
                title = title,
                source = DeviceContractsSourceUi.DEVICE_CONTRACT
            )
        }.asLiveData()

    //This case means that there is no contract found on the user phone
    private fun generateStateForDomainFromTechnicalSpecification(domain: SourceTypeDomain): MissingContractSummaryUiState {
        // FREE_WIFI goes through the regular mapper with an empty Valid summary: no review
        // contracts, no technical steps, zero valid contracts. The screen content therefore comes
        // from the mapper's own rules for that case.
        if (domain == SourceTypeDomain.FREE_WIFI) {
            val mapperState: MissingContractSummaryUiState =
                missingContractSummaryUiMapper.map(
                    repositoryResult = CsMissingContractsSummaryDomain.Valid(
                        sourceType = domain,
                        reviewContracts = emptyList(),
                        technicalSteps = emptyList(),
                        numberContractsValid = 0
                    ),
                    title = title,
                    source = DeviceContractsSourceUi.DEVICE_CONTRACT,
                )
            // The mapper's output is kept, but finishAction is replaced so both fallback branches
            // share the same finish behaviour.
            return mapperState.copy(
                finishAction = missingContractSummaryUiMapper.onFinishAction()
            )
        } else {
            // Every other domain gets a bare Valid state: no subtitles or headers, empty button
            // and footer text, zero valid contracts. The tracking lambdas do nothing, so showing
            // this state records no screen or event.
            return MissingContractSummaryUiState.Valid(
                title = title,
                subtitles = emptyList(),
                headers = emptyList(),
                textButton = "",
                footer = "",
                numberContractsValid = 0,
                source = DeviceContractsSourceUi.DEVICE_CONTRACT,
                domain = domain,
                finishAction = missingContractSummaryUiMapper.onFinishAction(),
                trackScreen = {},
                trackEvent = {}
            )
        }
    }

    /**
     * If the LiveData holds no mapped value yet (nothing observed it, or no success has been
     * emitted), the caller gets a state built from the domain instead. So this never returns null.
     */
    fun requestState(domain: SourceTypeDomain): MissingContractSummaryUiState =
        state.value ?: generateStateForDomainFromTechnicalSpecification(domain)

    //Screen tracking and finish click tracking of a technical step
    private fun technicalStepTracking(step: CustomerServiceTechnicalStep): Pair<() -> Unit, () -> Unit> =
        when (step) {
            is CustomerServiceTechnicalStep.Incompatible -> Pair(
                { trackMissingContractSummaryDeviceNotCompatibleSimScreen(step.sourceType) },
                { trackMissingContractSummaryIncompatibleSimClickOnFinishEvent(step.sourceType) }
            )
            is CustomerServiceTechnicalStep.ContractLost -> {
                // The value is read once here for the finish lambda. The screen lambda reads
                // step.sourceType when it is invoked.
                val sourceType = step.sourceType
                Pair(
                    { trackMissingContractSummaryTitlesUnrecoverableScreen(step.sourceType) },
                    { trackMissingContractSummaryContractsLostClickOnFinishEvent(sourceType) }
                )
            }
            is CustomerServiceTechnicalStep.ContractNotFoundHere -> Pair(
                { trackMissingContractSummaryTitlesLoadedOnOtherPhoneSimScreen(step.sourceType) },
                { trackMissingContractSummaryContractLoadedAnotherPhoneClickOnFinishEvent(step.sourceType) }
            )
            else -> Pair({}, {})
        }

    //<editor-fold desc="Tracking">
    fun trackContractsFoundInAccountOnHomeScreen() =
        missingContractSummaryUiMapper.trackingContractsFoundInAccountOnHomeScreen()

    /**
     * Unlike the private trackers below, this is public so the screen can call it directly. It
     * takes no source type.
     */
    fun trackDoNotFindYourContractIntermediateScreen() =
        missingContractSummaryUiMapper.trackDoNotFindYourContractIntermediateScreen()

    //Screen
    private fun trackMissingContractSummaryErrorLoadContractScreen() =
        missingContractSummaryUiMapper.trackingMissingContractSummaryErrorLoadContractEvent()

    /**
     * Each private screen tracker forwards the source type unchanged to the mapper method of the
     * same name.
     */
    private fun trackMissingContractSummaryIncompatibleSimScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryIncompatibleSimScreen(sourceTypeDomain)

    private fun trackMissingContractSummaryValidityEndScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryValidityEndScreen(sourceTypeDomain)

    private fun trackMissingContractSummaryRefundedScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryRefundedScreen(sourceTypeDomain)

    private fun trackMissingContractSummaryNotLoadedWithRefundScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryNotLoadedWithRefundScreen(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryContractsLostScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryContractsLostScreen(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryContractLoadedAnotherPhoneScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryContractLoadedAnotherPhoneScreen(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryLoadContractInProgressScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryLoadContractInProgressScreen(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryTitlesPassLoadedOnPassScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryTitlesPassLoadedOnPassScreen(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryTitlesLoadedOnOtherPhoneSimScreen(
        sourceTypeDomain: SourceTypeDomain,
    ) =
        missingContractSummaryUiMapper.trackMissingContractSummaryTitlesLoadedOnOtherPhoneSimScreen(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryTitlesUnrecoverableScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryTitlesUnrecoverableScreen(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryDeviceNotCompatibleSimScreen(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryDeviceNotCompatibleSimScreen(
            sourceTypeDomain
        )

    //Events
    private fun trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent() =
        missingContractSummaryUiMapper.trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent()

    /**
     * Each finish-click tracker forwards the source type unchanged to the matching mapper method.
     */
    private fun trackMissingContractSummaryIncompatibleSimClickOnFinishEvent(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryIncompatibleSimClickOnFinishEvent(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryInvalidClickOnFinishEvent(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryInvalidClickOnFinishEvent(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryRefundedClickOnFinishEvent(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryRefundedClickOnFinishEvent(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryNotLoadedWithRefundClickOnFinishEvent(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryNotLoadedWithRefundClickOnFinishEvent(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryContractsLostClickOnFinishEvent(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryContractsLostClickOnFinishEvent(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryContractLoadedAnotherPhoneClickOnFinishEvent(
        sourceTypeDomain: SourceTypeDomain,
    ) =
        missingContractSummaryUiMapper.trackMissingContractSummaryContractLoadedAnotherPhoneClickOnFinishEvent(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryLoadInProgressClickOnFinishEvent(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryLoadInProgressClickOnFinishEvent(
            sourceTypeDomain
        )

    private fun trackMissingContractSummaryLoadedOnPassClickOnFinishEvent(sourceTypeDomain: SourceTypeDomain) =
        missingContractSummaryUiMapper.trackMissingContractSummaryLoadedOnPassClickOnFinishEvent(
            sourceTypeDomain
        )

    //</editor-fold>
}
