/*
 * Runs SDK initialisation as one flow. After a network check, it queues an eligibility step for
 * the external card when needed, then a card initialisation and a card installation step for each
 * source type, and runs them through the inherited execute. The inherited flow then calls the
 * hooks here, which pass timeouts, fatal errors and the final report to the InitialisationCallback
 * that start stored. The final status and cause for each source are saved in DbManager, and
 * getStateRuleExceptionErrorReturned reads that status back. isStatusAcceptedForStep decides, by
 * source type and exact step class, whether a step may run with the current status.
 */
package com.cysafen.sdk.ugap.initialisation.flow

import android.os.IInterface
import android.os.RemoteException
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.SourceTypeInstall
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.eligibility.flow.strategy.ExternalCardEligibility
import com.cysafen.sdk.ugap.eligibility.flow.strategy.HCEEligibility
import com.cysafen.sdk.ugap.eligibility.flow.strategy.factory.FactoryEligibility
import com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback
import com.cysafen.sdk.ugap.initialisation.flow.strategy.UICCInstallation
import com.cysafen.sdk.ugap.initialisation.flow.strategy.factory.FactoryCardInitialisation
import com.cysafen.sdk.ugap.initialisation.flow.strategy.factory.FactoryCardInstallation
import com.cysafen.sdk.ugap.initialisation.flow.strategy.initialization.HCEInitialization
import com.cysafen.sdk.ugap.initialisation.flow.strategy.initialization.SeInitialization
import com.cysafen.sdk.ugap.initialisation.flow.strategy.initialization.UICCInitialization
import com.cysafen.sdk.ugap.initialisation.flow.strategy.installation.ExternalCardInstallation
import com.cysafen.sdk.ugap.initialisation.flow.strategy.installation.HCEInstallation
import com.cysafen.sdk.ugap.initialisation.flow.strategy.installation.SeInstallation
import com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters
import com.cysafen.sdk.ugap.login.service.LoginService

object FlowInitialiseSdk : AbstractFlowService() {
    override var loggerName: String = "FlowInitialiseSdk"
    /**
     * Set by start before any hook can fire; the hook methods read it, so calling them before
     * start throws UninitializedPropertyAccessException. Because this is a singleton, a new start
     * replaces the callback of any earlier run.
     */
    lateinit var initialisationCallback: InitialisationCallback
    lateinit var initialisationParameters: InitialisationParameters

    @Throws(RemoteException::class)
    override fun start(parameters: EntrypointParameters, callback: IInterface) {
        UGAPLogger.info("FlowInitialiseSdk start")
        // Both casts throw ClassCastException before onStarted is sent if the entry point passes
        // another parameter or callback type.
        initialisationCallback = callback as InitialisationCallback
        initialisationParameters = parameters as InitialisationParameters
        initialisationCallback.onStarted()
        // Called before any step is added below, so whatever the inherited clear resets is done
        // before this run queues its steps.
        clear()

        CheckNetworkAvailable(
            {
                // Steps are queued only inside this block because each step builder iterates
                // sourceTypes. Steps are added in this order: the eligibility step first, then
                // every initialisation step, then every installation step.
                this.initSourceTypes {
                    this.externalCheckEligibilityStep()
                    // Resets the recorded install source type to UNKNOWN so that endedCallbackSent
                    // does not report a value left from an earlier run, unless this run stores a
                    // new one.
                    DbManager.storeValue("SDK", "SOURCETYPE_INSTALL", SourceTypeInstall.UNKNOWN)
                    this.cardInitializationStep()
                    this.cardInstallStep()

                    this.execute(parameters)
                }
            },
            {
                (callback as InitialisationCallback).onError(
                    it,
                    Cause.NO_CAUSE
                )
            }
        )
    }

    /**
     * Adds one initialisation step per source type, in sourceTypes order, each built by the
     * factory with this flow passed in.
     */
    private fun cardInitializationStep() {
        sourceTypes.forEach { sourceType ->
            this.addStep(
                FactoryCardInitialisation.getCardInitStep(
                    sourceType,
                    this
                )
            )
        }
    }

    private fun cardInstallStep() {
        sourceTypes.forEach { sourceType ->
            this.addStep(
                FactoryCardInstallation.getCardInstallStep(
                    sourceType,
                    this
                )
            )
        }
    }

    /**
     * Only the external card gets an eligibility step from this method; other source types get
     * none here.
     */
    private fun externalCheckEligibilityStep() {
        if (sourceTypes.contains(SourceType.EXTERNAL_CARD)) {
            this.addStep(
                FactoryEligibility.getEligibilityStep(
                    SourceType.EXTERNAL_CARD,
                    this
                )
            )
        }
    }

    /**
     * Progress updates are not forwarded to the initialisation callback.
     */
    override fun inProgressCallbackSent(status: Map<SourceType, StatusAndCause>) {
        // Nothing
    }

    override fun endedCallbackSent(status: Map<SourceType, StatusReport>) {
        // Falls back to UNKNOWN, so a missing entry still yields a value for the callback.
        val sourceTypeInstall = DbManager.getObject(
            "SDK",
            "SOURCETYPE_INSTALL",
            SourceTypeInstall::class.java,
            SourceTypeInstall.UNKNOWN
        )
        // Sorting by enum name gives a fixed order whatever the map order was, for example ESE,
        // EXTERNAL_CARD, HCE, SIM.
        initialisationCallback.onEnded(sourceTypeInstall, status.toSortedMap(
            compareBy<SourceType> { it.name }.thenBy { it }
        ))

        // Saves each source's final status and cause after the callback returns;
        // getStateRuleExceptionErrorReturned reads the saved status back in a later run.
        status.forEach {
            DbManager.storeValue(it.key.name, "CARD_STATUS_INSTALLATION", it.value.status)
            DbManager.storeValue(it.key.name, "CARD_STATUS_CAUSE", it.value.cause)
        }
    }

    override fun timeOutSent() {
        initialisationCallback.onTimeOut()
    }

    override fun fatalErrorSent(failure: Failure, cause: Cause) {
        initialisationCallback.onError(failure, cause)
    }

    /**
     * Gives the inherited flow its rule-exception statuses, which are the four initialised states.
     */
    override fun getStateRuleException(): Array<Status> {
        return arrayOf(
            Status.INITIALIZED_UICC,
            Status.INITIALIZED_ESE,
            Status.INITIALIZED_MULTI_INSTANCES,
            Status.INITIALIZED_EXTERNAL_CARD
        )
    }

    /**
     * Returns the status that endedCallbackSent saved for this source type, or NOT_INITIALIZED if
     * none has been saved yet.
     */
    override fun getStateRuleExceptionErrorReturned(sourceType: SourceType): Status {
        return DbManager.getObject(
            sourceType.name,
            "CARD_STATUS_INSTALLATION",
            Status::class.java,
            Status.NOT_INITIALIZED
        )
    }

    override fun isStatusAcceptedForStep(
        status: Status,
        sourceType: SourceType,
        step: AbstractFlowStep
    ): Boolean {
        return when (sourceType) {
            SourceType.EXTERNAL_CARD -> {
                // Matches the exact runtime class, so a subclass of a listed step falls to else
                // and is rejected.
                when (step::class.java) {
                    LoginService::class.java -> {
                        true
                    }

                    ExternalCardEligibility::class.java -> {
                        true
                    }

                    ExternalCardInstallation::class.java -> {
                        // External card installation needs a positive eligibility result: ELIGIBLE
                        // passes, while NOT_INITIALIZED is rejected.
                        status == Status.ELIGIBLE
                    }

                    else -> {
                        false
                    }
                }
            }

            SourceType.SIM -> {
                when (step::class.java) {
                    LoginService::class.java -> {
                        true
                    }

                    UICCInstallation::class.java -> {
                        // SIM installation accepts ELIGIBLE or NOT_INITIALIZED, so a SIM that was
                        // never checked still goes ahead.
                        status == Status.ELIGIBLE || status == Status.NOT_INITIALIZED
                    }

                    UICCInitialization::class.java -> {
                        status == Status.ELIGIBLE || status == Status.NOT_INITIALIZED
                    }

                    else -> {
                        false
                    }
                }
            }

            SourceType.HCE -> {
                when (step::class.java) {
                    LoginService::class.java -> {
                        true
                    }

                    HCEEligibility::class.java -> {
                        true
                    }

                    HCEInitialization::class.java -> {
                        true
                    }

                    // HCE installation runs only when no HCE card was found or the source is not
                    // initialised. Unlike SIM and ESE, an ELIGIBLE status skips it.
                    HCEInstallation::class.java -> {
                        status == Status.HCE_CARD_NOT_FOUND || status == Status.NOT_INITIALIZED
                    }

                    else -> {
                        false
                    }
                }
            }

            SourceType.ESE -> {
                when (step::class.java) {
                    LoginService::class.java -> {
                        true
                    }

                    // ESE installation and initialisation follow the same rule as SIM: ELIGIBLE or
                    // NOT_INITIALIZED.
                    SeInstallation::class.java -> {
                        status == Status.ELIGIBLE || status == Status.NOT_INITIALIZED
                    }

                    SeInitialization::class.java -> {
                        status == Status.ELIGIBLE || status == Status.NOT_INITIALIZED
                    }

                    else -> {
                        false
                    }
                }
            }
        }
    }
}
