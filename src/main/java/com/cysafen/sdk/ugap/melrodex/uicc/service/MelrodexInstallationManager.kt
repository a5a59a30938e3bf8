/*
 * Wraps the WayTapManager NFC library to learn which secure element holds the service instance,
 * and to install that instance when asked. initialisation reads SERVICE_NFC_ID from Config, stores
 * a new WayTapManager in the shared melrodex field, asks it for existing instances and turns the
 * reply into an SEType through getSeTypeInitialized. Library errors become a StatusAndCause plus
 * an eligibility Status through onMelrodexError. installation runs the private install first,
 * which rebuilds melrodex, and on a READY instance repeats the same lookup. When install fails,
 * installation uses a cause stored in DbManager to choose the eligibility it reports.
 */
package com.cysafen.sdk.ugap.melrodex.uicc.service

import android.annotation.SuppressLint
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.configure.exception.MissingConfigurationFieldException
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.melrodex.uicc.model.SEType
import com.melrodex.nfcagent.model.SeType
import com.melrodex.nfclib.Callback
import com.melrodex.nfclib.ServiceManagerCallback
import com.melrodex.nfclib.WayTapManager
import com.melrodex.nfclib.MelrodexServiceInstance
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus
import com.melrodex.nfclib.response.MelrodexError

/**
 * As a singleton, melrodex and serviceNfcId are shared by every caller, and each initialisation or
 * install call replaces the manager; the lambda passed to install in installation reads melrodex
 * only when it runs, so it uses whichever manager was assigned last.
 */
object MelrodexInstallationManager {

    /**
     * Suppresses the lint warning about a context-holding object kept in a static field; the
     * manager is built from ContextProvider.applicationContext.
     */
    @SuppressLint("StaticFieldLeak")

    private lateinit var melrodex: WayTapManager

    /**
     * Overwritten from Config at the start of install and initialisation, so the starting value
     * remains only while no configuration read has succeeded.
     */
    internal var serviceNfcId = 10004

    /** Install state of the NFC service instance, from its ServiceNfcInstanceStatus. */
    enum class instanceStatus { READY, EMPTY, IN_PROGRESS, ERROR }

    /**
     * Builds a fresh manager, asks the library to install the instance, and reports through
     * exactly one of the three callbacks, chosen by the returned instance status; only
     * MissingConfigurationFieldException is caught here, so any other exception thrown while
     * building the manager reaches the caller.
     */
    private fun install(
        success: () -> Unit, inProgress: () -> Unit,
        failure: (Status, Cause) -> Unit
    ) {
        try {
            serviceNfcId = Config.getInteger(Config.ConfigName.SERVICE_NFC_ID)
            melrodex = WayTapManager(
                ContextProvider.applicationContext!!,
                serviceNfcId,
                Config.getBoolean(Config.ConfigName.MELRODEX_PREPROD)
            )
            melrodex.install(object : Callback<MelrodexServiceInstance>() {
                override fun onSuccess(instance: MelrodexServiceInstance?) {
                    // A null instance or null status gives null here and falls into the else
                    // branch, as do EMPTY and ERROR, so all of these end as INITIALIZATION_ERROR
                    // with NO_CAUSE.
                    when (instance?.status?.let { getInstanceStatus(it) }) {
                        instanceStatus.READY -> {
                            success()
                        }
                        instanceStatus.IN_PROGRESS -> {
                            inProgress()
                        }
                        else -> {
                            failure(Status.INITIALIZATION_ERROR, Cause.NO_CAUSE)
                        }
                    }
                }

                override fun onFailure(e: MelrodexError) {
                    UGAPLogger.info("melrodex.install : $e")
                    // INITIALIZATION_ERROR and OTHER_REASONS_MELRODEX are the fallbacks passed to
                    // the converters for this error.
                    failure(
                        ErrorConverterService.convertMelrodexErrorToStatus(e, Status.INITIALIZATION_ERROR),
                        ErrorConverterService.convertMelrodexErrorToCause(e, Cause.OTHER_REASONS_MELRODEX)
                    )
                }
            })
        } catch (e: MissingConfigurationFieldException) {
            UGAPLogger.info("MissingConfigurationFieldException")
            // Covers a missing SERVICE_NFC_ID or MELRODEX_PREPROD entry; in that case failure runs
            // synchronously, before any library callback.
            failure(Status.INITIALIZATION_ERROR, Cause.CONFIGURATION_ERROR)
        }
    }

    /**
     * The reported status is always NOT_INITIALIZED, with the cause converted from the error and
     * NO_CAUSE as fallback; the second argument is a separate Status conversion of the same error,
     * with NOT_INITIALIZED as its fallback.
     */
    fun onMelrodexError(e: MelrodexError, function: (StatusAndCause, Status) -> Unit) {
        val status = Status.NOT_INITIALIZED
        val cause = ErrorConverterService.convertMelrodexErrorToCause(e, Cause.NO_CAUSE)
        val statusEligibility =
            ErrorConverterService.convertMelrodexErrorToStatus(e, status)
        function(StatusAndCause(status, cause), statusEligibility)
    }

    /**
     * Maps the library's SE types onto the SDK's; SIM becomes UICC, and any value other than ESE
     * or SIM gives UNKNOWN.
     */
    fun convertSeType(wwSeType: SeType): SEType {
        return when (wwSeType) {
            SeType.ESE -> SEType.ESE
            SeType.SIM -> SEType.UICC
            else -> SEType.UNKNOWN
        }
    }

    /**
     * Groups library states into four buckets: for example, ACTIVE gives READY, TERMINATED gives
     * EMPTY, and any state not listed gives ERROR.
     */
    fun getInstanceStatus(status: ServiceNfcInstanceStatus): instanceStatus {
        return when (status) {
            ServiceNfcInstanceStatus.PERSONALIZED, ServiceNfcInstanceStatus.ACTIVE -> {
                instanceStatus.READY
            }
            ServiceNfcInstanceStatus.NOT_DEPLOYED, ServiceNfcInstanceStatus.TERMINATED -> {
                instanceStatus.EMPTY
            }
            ServiceNfcInstanceStatus.DEPLOYEMENT_IN_PROGRESS -> {
                instanceStatus.IN_PROGRESS
            }
            else -> {
                instanceStatus.ERROR
            }
        }
    }

    /**
     * The branches are tested in order, so a single instance is used whether or not it is active.
     * For example, null or empty gives UNKNOWN; three instances with exactly one active give that
     * instance's type; three with none active give UNKNOWN; two or more active give
     * MULTI_INSTANCES.
     */
    fun getSeTypeInitialized(melrodexServiceInstance: List<MelrodexServiceInstance>?): SEType {

        return when {
            (melrodexServiceInstance.isNullOrEmpty()) -> {
                SEType.UNKNOWN
            }

            (melrodexServiceInstance?.size == 1) -> {
                val wizSe = melrodexServiceInstance.first().se.type
                val deviceSe = convertSeType(wizSe)
                deviceSe
            }

            (melrodexServiceInstance?.filter { incoming -> incoming.isActive }?.size == 0) -> {
                SEType.UNKNOWN
            }

            (melrodexServiceInstance?.filter { incoming -> incoming.isActive }?.size == 1) -> {
                val wizSe = melrodexServiceInstance.filter { incoming -> incoming.isActive }.first().se.type
                val deviceSe = convertSeType(wizSe)
                deviceSe
            }

            else -> SEType.MULTI_INSTANCES
        }
    }


    /**
     * The inProgress callback is never called here; every outcome goes to success or failure.
     */
    fun initialisation(success: (SEType) -> Unit, inProgress: () -> Unit,
                        failure: (StatusAndCause, Status) -> Unit) {
        try {
            serviceNfcId = Config.getInteger(Config.ConfigName.SERVICE_NFC_ID)
        } catch (e: MissingConfigurationFieldException) {
            // Returning here stops the manager from being built with the previous serviceNfcId.
            failure(StatusAndCause(Status.CONFIGURATION_ERROR, Cause.CONFIGURATION_ERROR), Status.NOT_INITIALIZED)
            return
        }

        // Any exception while building the manager is reported as NFC_UNAVAILABLE and
        // NOT_ELIGIBLE, including a missing MELRODEX_PREPROD entry and a null application context.
        try {
            melrodex = WayTapManager(
                ContextProvider.applicationContext!!,
                serviceNfcId,
                Config.getBoolean(Config.ConfigName.MELRODEX_PREPROD)
            )
        } catch (e: Exception) {
            UGAPLogger.info("Crash on WayTapManager")
            failure(
                StatusAndCause(
                    Status.NOT_INITIALIZED,
                    Cause.NFC_UNAVAILABLE
                ), Status.NOT_ELIGIBLE
            )
            return
        }


        UGAPLogger.info("Melrodex retrieveInstances")
        melrodex.retrieveInstances(object : ServiceManagerCallback() {

            override fun onAgentMissing(e: MelrodexError) {
                UGAPLogger.info("Melrodex onAgentMissing")
                onMelrodexError(e, failure)
            }

            override fun onConnectivityIssue(e: MelrodexError) {
                UGAPLogger.info("Melrodex onConnectivityIssue")
                onMelrodexError(e, failure)
            }

            override fun onDeviceNotCompatible(e: MelrodexError) {
                UGAPLogger.info("Melrodex onDeviceNotCompatible")
                onMelrodexError(e, failure)
            }

            // This callback supplies no error, so the MISSING_PERMISSION constant is passed to the
            // converters in its place.
            override fun onMissingPermission() {
                UGAPLogger.info("Melrodex onMissingPermission")
                onMelrodexError(MelrodexError.MISSING_PERMISSION, failure)
            }

            override fun onMmiMisconfigured(e: MelrodexError) {
                UGAPLogger.info("Melrodex onMmiMisconfigured : $e")
                onMelrodexError(e, failure)
            }

            override fun onNfcNotEnabled() {
                UGAPLogger.info("Melrodex onNfcNotEnabled")
                // NFC being off skips the converters and always yields this fixed pair.
                failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.NFC_UNAVAILABLE), Status.NOT_ELIGIBLE)
            }

            // An installable service means no instance exists yet; it is reported as a success
            // with UNKNOWN, since an empty list maps to UNKNOWN.
            override fun onServiceInstallable() {
                UGAPLogger.info("Melrodex onServiceInstallable")
                success(getSeTypeInitialized(listOf()))
            }

            override fun onTemporaryFailure(e: MelrodexError) {
                UGAPLogger.info("Melrodex onTemporaryFailure")
                onMelrodexError(e, failure)
            }

            override fun onSuccess(wwServiceInstancesList: List<MelrodexServiceInstance>?) {
                UGAPLogger.info("Melrodex onSuccess")
                // The list may be null, which getSeTypeInitialized treats as empty.
                success(getSeTypeInitialized(wwServiceInstancesList))
            }
        })
    }

    fun installation(success: (SEType) -> Unit, inProgress: () -> Unit,
                      failure: (StatusAndCause, Status) -> Unit) {

        UGAPLogger.info("no instance found -> install")
        // The stored cause for ESE is read once, before install starts, and is used only when
        // install fails; NO_CAUSE is the default when nothing is stored.
        val eseStatus =
            DbManager.getObject(
                "ESE",
                "CARD_STATUS_CAUSE",
                Cause::class.java,
                Cause.NO_CAUSE
            )

        // The success lambda calls retrieveInstances on melrodex, so it depends on install having
        // assigned melrodex before its callback fires.
        install(
            {
                // Handles the lookup exactly as initialisation does, so both paths give the same
                // results for the same reply, and a change to one set of callbacks should be made
                // to the other as well.
                melrodex.retrieveInstances(object : ServiceManagerCallback() {

                    override fun onAgentMissing(e: MelrodexError) {
                        UGAPLogger.info("Melrodex onAgentMissing")
                        onMelrodexError(e, failure)
                    }

                    override fun onConnectivityIssue(e: MelrodexError) {
                        UGAPLogger.info("Melrodex onConnectivityIssue")
                        onMelrodexError(e, failure)
                    }

                    override fun onDeviceNotCompatible(e: MelrodexError) {
                        UGAPLogger.info("Melrodex onDeviceNotCompatible")
                        onMelrodexError(e, failure)
                    }

                    override fun onMissingPermission() {
                        UGAPLogger.info("Melrodex onMissingPermission")
                        onMelrodexError(MelrodexError.MISSING_PERMISSION, failure)
                    }

                    override fun onMmiMisconfigured(e: MelrodexError) {
                        UGAPLogger.info("Melrodex onMmiMisconfigured : $e")
                        onMelrodexError(e, failure)
                    }

                    override fun onNfcNotEnabled() {
                        UGAPLogger.info("Melrodex onNfcNotEnabled")
                        failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.NFC_UNAVAILABLE), Status.NOT_ELIGIBLE)
                    }

                    override fun onServiceInstallable() {
                        UGAPLogger.info("Melrodex onServiceInstallable")
                        success(getSeTypeInitialized(listOf()))
                    }

                    override fun onTemporaryFailure(e: MelrodexError) {
                        UGAPLogger.info("Melrodex onTemporaryFailure")
                        onMelrodexError(e, failure)
                    }

                    override fun onSuccess(wwServiceInstancesList: List<MelrodexServiceInstance>?) {
                        UGAPLogger.info("Melrodex onSuccess")
                        success(getSeTypeInitialized(wwServiceInstancesList))
                    }
                })
            },
            {
                // Passes through a deployment that is still in progress; no lookup is made in that
                // case.
                inProgress()
            },
            { status, cause ->
                if (eseStatus == Cause.NFC_AGENT_NOT_INSTALLED) {
                    // A stored agent-missing cause takes priority over the cause from install; for
                    // example, a CONFIGURATION_ERROR from install is still reported as
                    // NOT_INITIALIZED with NFC_AGENT_NOT_INSTALLED, and NOT_ELIGIBLE.
                    failure(
                        StatusAndCause(Status.NOT_INITIALIZED, Cause.NFC_AGENT_NOT_INSTALLED),
                        Status.NOT_ELIGIBLE
                    )
                } else if (cause == Cause.INCOMPATIBLE_SE) {
                    // An incompatible SE keeps the pair from install but marks the device
                    // NOT_ELIGIBLE.
                    failure(
                        StatusAndCause(status, cause),
                        Status.NOT_ELIGIBLE
                    )
                } else {
                    // All other failures keep the pair from install and are reported as ELIGIBLE;
                    // for example, a null instance status arrives as INITIALIZATION_ERROR with
                    // NO_CAUSE and ends here.
                    failure(
                        StatusAndCause(status, cause),
                        Status.ELIGIBLE
                    )
                }
            }
        )
    }
}
