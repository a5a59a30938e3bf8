/*
 * Wraps the Melrodex NFC library's WayTapManager to find the service instances on the device's
 * secure elements (SIM or embedded SE) and to act on them. Those actions are eligibility and
 * installation checks, declaring an active service, deleting instances, sending APDUs, choosing
 * the default instance and collecting device info. Most public methods go through
 * retrieveInstances, which lazily builds the shared manager, asks for instances and dispatches one
 * of four callbacks: success, service installable, agent missing or error. Outcomes are cached in
 * the object's fields for six seconds, timed by a timestamp kept in DbManager. Along the way the
 * methods write card eligibility, installation status and SE ids under the "SIM" and "ESE" keys of
 * DbManager, which getInfo later reads back.
 */
package com.cysafen.sdk.ugap.melrodex.uicc.service

import android.annotation.SuppressLint
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.Info
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.TechnologyPriority
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.extension.hexStringToByteArray
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.configure.exception.MissingConfigurationFieldException
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.get.aom.data.model.Version
import com.cysafen.sdk.ugap.melrodex.uicc.model.SEType
import com.melrodex.nfcagent.ActiveServiceEntity
import com.melrodex.nfcagent.Apdu
import com.melrodex.nfcagent.model.SeType
import com.melrodex.nfclib.Callback
import com.melrodex.nfclib.ServiceManagerCallback
import com.melrodex.nfclib.WayTapManager
import com.melrodex.nfclib.MelrodexServiceInstance
import com.melrodex.nfclib.response.EligibilityCode
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus
import com.melrodex.nfclib.response.MelrodexError
import java.util.Calendar
import java.util.Date

/**
 * The lint suppression covers reading the hardware identifier through DeviceUtils.getAndroidID in
 * getInfo.
 */
@SuppressLint("HardwareIds")
internal object UICCService {

    /**
     * Fallback for the stored technology priority in getInfo; 2 maps to TechnologyPriority.SE
     * there.
     */
    private const val defaultPriority = 2

    /**
     * Last instance list from a successful lookup. It starts as an empty list rather than null, so
     * the "both caches null" trigger in retrieveInstances does not fire on the first call; the
     * timestamp decides instead.
     */
    private var instanceCache: List<MelrodexServiceInstance>? = ArrayList()
    /**
     * Last error outcome, including the PF_SERVICE_NFC_INSTANCE_UNAVAILABLE code stored when the
     * service is installable. retrieveInstances replays it to the matching callback while the
     * cache is fresh.
     */
    private var errorCache: MelrodexError? = null
    /**
     * Created lazily on first use, by retrieveInstances or getInfo, and then reused for every
     * later call in the process.
     */
    private var melrodex: WayTapManager? = null
    /**
     * Parsed once from the hex string with hexStringToByteArray when the object initializes.
     */
    internal val NAVIGO_AID = "A0000004040125090101".hexStringToByteArray()

    /**
     * Runs the block synchronously and always returns true; getInfo(success) ignores the result.
     */
    private fun bindSdk(function: () -> Unit): Boolean {
        function()
        return true
    }

    /**
     * Retrieves the Melrodex service instances. A result (instances or error) is reused
     * from the cache while the stored "dateCache" timestamp is less than 6 seconds old.
     */
    private fun retrieveInstances(success: (melrodexInstances: List<MelrodexServiceInstance>?, nfcInstanceStatus: ServiceNfcInstanceStatus) -> Unit, serviceInstallable: () -> Unit, agentMissing: (MelrodexError) -> Unit, error: (MelrodexError) -> Unit) {
        // When no timestamp is stored the default is ten seconds in the past, older than the
        // six-second window, so the first lookup always goes to the library.
        val dateCache = DbManager.getLong("dateCache", Calendar.getInstance().timeInMillis -10000)
        val dateNow = Calendar.getInstance().timeInMillis
        val d = Date(dateNow)
        // Freshness check example: with a stored timestamp of 1000 ms, a call at 8000 ms sees 8000
        // after 7000 and refreshes, while a call at 6500 ms reuses the cache.
        val d1 = Date(dateCache + 6000)
        UGAPLogger.info("Check if retrieveInstances cache need to be updated")
        // Both caches are null after a refresh that has not answered yet or ended without storing
        // anything (onSuccess with null, a callback with a null error, a failed manager
        // construction), so that state forces a new request even inside the window.
        if (d.after(d1) || (errorCache == null && instanceCache == null)) {
            UGAPLogger.info("RetrieveInstances cache is outdated")
            // Clearing both caches and stamping the time before the asynchronous request means a
            // second call arriving before the callback finds both caches null and issues its own
            // request.
            errorCache = null
            instanceCache = null
            DbManager.storeValue("dateCache", Calendar.getInstance().timeInMillis)
            UGAPLogger.info("on retrieveInstances")
            // Config reads can throw MissingConfigurationFieldException, reported as SERVER_ERROR;
            // any other construction failure is reported as NETWORK_ERROR. The method then returns
            // with the caches cleared, so the next call retries.
            if (melrodex == null) {
                try {
                    UGAPLogger.info("Melrodex Service Id: " + Config.getInteger(Config.ConfigName.SERVICE_NFC_ID))
                    melrodex = WayTapManager(ContextProvider.applicationContext!!, Config.getInteger(Config.ConfigName.SERVICE_NFC_ID), Config.getBoolean(Config.ConfigName.MELRODEX_PREPROD))
                } catch (e: Exception) {
                    if(e is MissingConfigurationFieldException) {
                        UGAPLogger.info("Missing configuration field")
                        error(MelrodexError.SERVER_ERROR)
                    } else {
                        UGAPLogger.info("Crash on WayTapManager")
                        error(MelrodexError.NETWORK_ERROR)
                    }
                    return
                }
            }
            if (melrodex != null) {
                // Each callback below stores its outcome in errorCache or instanceCache before
                // forwarding it, which is what the cache branch later replays. Callbacks that
                // receive a null error store nothing and invoke nothing.
                melrodex?.retrieveInstances(object : ServiceManagerCallback() {


                    override fun onAgentMissing(melrodexError: MelrodexError?) {
                        UGAPLogger.info("Melrodex onAgentMissing")
                        if (melrodexError != null) {
                            errorCache = melrodexError
                            agentMissing(melrodexError)
                        }
                    }

                    override fun onConnectivityIssue(melrodexError: MelrodexError?) {
                        UGAPLogger.info("Melrodex onConnectivityIssue")
                        if (melrodexError != null) {
                            errorCache = melrodexError
                            error(melrodexError)
                        }
                    }

                    override fun onDeviceNotCompatible(melrodexError: MelrodexError?) {
                        UGAPLogger.info("Melrodex onDeviceNotCompatible")
                        if (melrodexError != null) {
                            errorCache = melrodexError
                            error(melrodexError)
                        }
                    }

                    override fun onMissingPermission() {
                        UGAPLogger.info("Melrodex onMissingPermission")
                        errorCache = MelrodexError.MISSING_PERMISSION
                        error(MelrodexError.MISSING_PERMISSION)
                    }

                    override fun onMmiMisconfigured(melrodexError: MelrodexError?) {
                        UGAPLogger.info("Melrodex onMmiMisconfigured : " + melrodexError)
                        if (melrodexError != null) {
                            errorCache = melrodexError
                            error(melrodexError)
                        }
                    }

                    override fun onNfcNotEnabled() {
                        UGAPLogger.info("Melrodex onNfcNotEnabled")
                        errorCache = MelrodexError.NFC_NOT_ENABLED
                        error(MelrodexError.NFC_NOT_ENABLED)
                    }

                    // An installable service is not a failure for callers; storing this code lets
                    // the cache branch route it back to serviceInstallable rather than error.
                    override fun onServiceInstallable() {
                        UGAPLogger.info("Melrodex onServiceInstallable")
                        errorCache = MelrodexError.PF_SERVICE_NFC_INSTANCE_UNAVAILABLE
                        serviceInstallable()
                    }

                    override fun onTemporaryFailure(melrodexError: MelrodexError?) {
                        UGAPLogger.info("Melrodex onTemporaryFailure")
                        if (melrodexError != null) {
                            errorCache = melrodexError
                            error(melrodexError)
                        }
                    }

                    // Persists each instance's SE id under "ESE" or "SIM" and marks that SE
                    // initialized when the instance is ACTIVE, then picks the status by count: 0
                    // gives DELETED with null, 1 gives ACTIVE, more gives
                    // MULTIPLE_ACTIVE_INSTANCES. Success callers therefore never see an empty
                    // list, only null.
                    override fun onSuccess(instances: MutableList<MelrodexServiceInstance>?) {
                        UGAPLogger.info("Melrodex onSuccess")
                        if (instances != null) {
                            instanceCache = instances
                            UGAPLogger.info("Melrodex p0 size: " + instances.size)
                            for (instance in instances) {
                                if (instance.se.type == SeType.ESE) {
                                    DbManager.storeValue("ESE", "ESE_ID", instance.se.id)
                                    if (instance.status == ServiceNfcInstanceStatus.ACTIVE) {
                                        DbManager.storeValue(
                                            "ESE",
                                            "CARD_STATUS_INSTALLATION",
                                            Status.INITIALIZED_ESE
                                        )
                                    }
                                }
                                if (instance.se.type == SeType.SIM) {
                                    DbManager.storeValue("SIM", "SIM_ID", instance.se.id)
                                    if (instance.status == ServiceNfcInstanceStatus.ACTIVE) {
                                        DbManager.storeValue(
                                            "SIM",
                                            "CARD_STATUS_INSTALLATION",
                                            Status.INITIALIZED_UICC
                                        )
                                    }
                                }
                            }
                            when (instances.size) {
                                0 -> success(null, ServiceNfcInstanceStatus.DELETED)
                                1 -> success(instances, ServiceNfcInstanceStatus.ACTIVE)
                                else -> {
                                    success(
                                        instances,
                                        ServiceNfcInstanceStatus.MULTIPLE_ACTIVE_INSTANCES
                                    )
                                }
                            }

                        } else {
                            // A null list is not cached, so instanceCache stays null and the next
                            // call refreshes.
                            success(null, ServiceNfcInstanceStatus.DELETED)
                        }
                    }

                })
            } else {
                error(MelrodexError.UNKNOWN_ERROR)
            }
        } else {
            UGAPLogger.info("Use retrieveInstances cache from SDK")
            if (errorCache != null) {
                // Replay mapping: PF_SERVICE_NFC_INSTANCE_UNAVAILABLE goes to serviceInstallable
                // and NFC_AGENT_NOT_INSTALLED to agentMissing. Any other code, even one first
                // delivered through onAgentMissing, is replayed through error.
                when (errorCache!!) {
                    MelrodexError.PF_SERVICE_NFC_INSTANCE_UNAVAILABLE -> {
                        UGAPLogger.info("Cache onServiceInstallable")
                        serviceInstallable()
                    }
                    MelrodexError.NFC_AGENT_NOT_INSTALLED -> {
                        UGAPLogger.info("Cache onAgentMissing")
                        agentMissing(errorCache!!)
                    }
                    else -> {
                        UGAPLogger.info("Cache error " + errorCache)
                        error(errorCache!!)
                    }
                }
            } else if (instanceCache != null) {
                // Same count-to-status mapping as onSuccess, so a cached result reaches callers in
                // the same shape as a live one.
                when (instanceCache!!.size) {
                    0 -> success(null, ServiceNfcInstanceStatus.DELETED)
                    1 -> success(instanceCache, ServiceNfcInstanceStatus.ACTIVE)
                    else -> {
                        success(instanceCache, ServiceNfcInstanceStatus.MULTIPLE_ACTIVE_INSTANCES)
                    }
                }
            } else {
                success(null, ServiceNfcInstanceStatus.DELETED)
            }

        }
    }

    /**
     * Returns whether the Melrodex NFC agent is available.
     */
    fun checkAgentInstalled(): Boolean {
        // False while the manager has not been created, that is before any lookup or getInfo call
        // has built it.
        return melrodex?.isAgentAvailable ?: false
    }

    /**
     * estimates card elligibility regarding the sdk and its usage with services
     */
    fun checkEligibility(sourceType: SourceType, success: (Status, List<MelrodexServiceInstance>?) -> Unit, failure: (Status, Cause) -> Unit) {
        try {
            // Stores the configured id on MelrodexInstallationManager, where getInfo reads it when
            // it builds the manager itself. A missing field throws here and is caught at the end
            // as CONFIGURATION_ERROR.
            MelrodexInstallationManager.serviceNfcId = Config.getInteger(Config.ConfigName.SERVICE_NFC_ID)

            UGAPLogger.info("in checkEligibility With Melrodex - SERVICE_NFC_ID = ${MelrodexInstallationManager.serviceNfcId}")

            retrieveInstances( { instances, _ ->
                UGAPLogger.eventLog(EventType.MELRODEX_CHECK_ELI)
                // A non-null list always holds at least one instance, because retrieveInstances
                // turns an empty result into null.
                if(instances != null) {
                    for(instance in instances) {
                        // With several instances both SEs are marked eligible with multi-instance
                        // installation status; the writes repeat on each pass with the same
                        // values. With one instance its SE becomes eligible and the other not
                        // eligible, and other SE types write nothing.
                        if(instances.size > 1) {
                            DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                            DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                            DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                            DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                        } else {
                            when (instance.se.type) {
                                SeType.SIM -> {
                                    DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                    DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                }
                                SeType.ESE -> {
                                    DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                    DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                }
                                else -> {}
                            }
                        }
                    }
                    success(Status.ELIGIBLE, instances)
                } else {
                    // Null means no instance exists (DELETED), which is reported as
                    // INCOMPATIBLE_SE.
                    failure(Status.NOT_ELIGIBLE, Cause.INCOMPATIBLE_SE)
                }
            } , {
                // An installable service counts as eligible, with no instances to hand back.
                success(Status.ELIGIBLE, null)
            } , {
                // reasonForRequiringMelrodexAgent decides between the SIM and ESE outcomes. If it is
                // null, or the manager is null, the else branch applies.
                val eligibilityCode = melrodex?.reasonForRequiringMelrodexAgent
                UGAPLogger.info("melrodex reasonForRequiringMelrodexAgent : {$eligibilityCode}")
                when(eligibilityCode) {
                    // When the agent is needed only for the SIM, a SIM request fails with
                    // NFC_AGENT_NOT_INSTALLED, while any other source is marked not eligible with
                    // INCOMPATIBLE_SE. Either way the ESE installation status is reset to
                    // NOT_INITIALIZED.
                    EligibilityCode.ELIGIBLE_ON_SIM_MAYBE_BUT_AGENT_MISSING, EligibilityCode.ELIGIBLE_ON_SIM_BUT_AGENT_MISSING -> {
                        DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                        if(sourceType == SourceType.SIM)
                            failure(Status.NOT_ELIGIBLE, Cause.NFC_AGENT_NOT_INSTALLED)
                        else {
                            DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                            DbManager.storeValue("ESE", "CARD_STATUS_CAUSE", Cause.INCOMPATIBLE_SE)
                            failure(Status.NOT_ELIGIBLE, Cause.INCOMPATIBLE_SE)
                        }
                    }
                    // An outdated agent marks the ESE not eligible and reports
                    // NFC_AGENT_BAD_VERSION whatever the source type.
                    EligibilityCode.ELIGIBLE_BUT_AGENT_OUTDATED -> {
                        DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                        failure(Status.NOT_ELIGIBLE, Cause.NFC_AGENT_BAD_VERSION)
                    }
                    else -> {
                        DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                        failure(Status.NOT_ELIGIBLE, Cause.NFC_AGENT_NOT_INSTALLED)
                    }
                }
            } , {
                // Library errors become a Cause through ErrorConverterService, with UNKNOWN as the
                // fallback.
                failure(Status.NOT_ELIGIBLE, ErrorConverterService.convertMelrodexErrorToCause(it, Cause.UNKNOWN))
            })
        } catch (e : MissingConfigurationFieldException) {
            failure(Status.NOT_ELIGIBLE, Cause.CONFIGURATION_ERROR)
        }

    }

    /**
     * verify if an SE is initialized
     *
     */
    fun checkInstallationOk(sourceType: SourceType, result: (Boolean, List<MelrodexServiceInstance>?, ServiceNfcInstanceStatus?, Cause) -> Unit) {
        UGAPLogger.info("in checkInstallationOk")
        // result is invoked once per outcome, because the loop either breaks after the
        // multi-instance case or runs once for a single instance. The true flag means at least one
        // instance exists, not that it is ACTIVE; the status argument carries that.
        retrieveInstances( { melrodexInstances, nfcInstanceStatus ->
            if(melrodexInstances != null && !melrodexInstances.isEmpty()) {
                for (instance in melrodexInstances) {
                    if (melrodexInstances.size > 1) {
                        DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                        DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                        DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                        DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                        result(true, melrodexInstances, nfcInstanceStatus, Cause.NO_CAUSE)
                        break
                    } else {
                        when (instance.se.type) {
                            SeType.SIM -> {
                                DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                // The installation status is written only for an ACTIVE instance;
                                // otherwise the stored value is left as it was.
                                if (instance.status == ServiceNfcInstanceStatus.ACTIVE)
                                    DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_UICC)
                            }
                            SeType.ESE -> {
                                DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                if (instance.status == ServiceNfcInstanceStatus.ACTIVE)
                                    DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_ESE)
                            }
                            else -> {}
                        }
                        result(true, melrodexInstances, nfcInstanceStatus, Cause.NO_CAUSE)
                    }
                }
            } else {
                // retrieveInstances sends null only with DELETED, so that status is what reaches
                // result here.
                result(false,null, nfcInstanceStatus, Cause.NO_CAUSE)
            }
        } , { result(false,null, null, Cause.NO_CAUSE) } , { melrodexError ->
            val eligibilityCode = melrodex?.reasonForRequiringMelrodexAgent
            UGAPLogger.info("melrodex reasonForRequiringMelrodexAgent : {$eligibilityCode}")
            when(eligibilityCode) {
                EligibilityCode.ELIGIBLE_ON_SIM_MAYBE_BUT_AGENT_MISSING, EligibilityCode.ELIGIBLE_ON_SIM_BUT_AGENT_MISSING -> {
                    DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                    if(sourceType == SourceType.SIM)
                        result(false, null, null, Cause.NFC_AGENT_NOT_INSTALLED)
                    else {
                        DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                        DbManager.storeValue("ESE", "CARD_STATUS_CAUSE", Cause.INCOMPATIBLE_SE)
                        result(false, null, null, Cause.INCOMPATIBLE_SE)
                    }
                }
                EligibilityCode.ELIGIBLE_BUT_AGENT_OUTDATED -> {
                    DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                    result(false, null, null, Cause.NFC_AGENT_BAD_VERSION)
                }
                else -> {
                    DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                    result(false, null, null, Cause.NFC_AGENT_NOT_INSTALLED)
                }
            }
        } , { melrodexError ->
            when (melrodexError) {
                // An NFC_AGENT_NOT_INSTALLED error is resolved by the eligibility code as well.
                // The stored ESE installation status comes from the converter, with
                // NOT_INITIALIZED as the fallback.
                MelrodexError.NFC_AGENT_NOT_INSTALLED -> {
                    UGAPLogger.info("checkInstallationOk finished with false, GetNfcInstanceStatus error, status : {$melrodexError.name}")
                    val eligibilityCode = melrodex?.reasonForRequiringMelrodexAgent
                    UGAPLogger.info("melrodex reasonForRequiringMelrodexAgent : {$eligibilityCode}")
                    if (eligibilityCode == EligibilityCode.ELIGIBLE_ON_SIM_MAYBE_BUT_AGENT_MISSING || eligibilityCode == EligibilityCode.ELIGIBLE_ON_SIM_BUT_AGENT_MISSING) {
                        DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", ErrorConverterService.convertMelrodexErrorToStatus(melrodexError, Status.NOT_INITIALIZED))
                        if (sourceType == SourceType.SIM)
                            result(false, null, null, Cause.NFC_AGENT_NOT_INSTALLED)
                        else {
                            DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                            DbManager.storeValue("ESE", "CARD_STATUS_CAUSE", Cause.INCOMPATIBLE_SE)
                            result(false, null, null, Cause.INCOMPATIBLE_SE)
                        }
                    } else {
                        result(false, null, null, Cause.NFC_AGENT_NOT_INSTALLED)
                    }
                }
                // On a SIM request, missing permission records the converted status and cause
                // under "SIM" and reports MISSING_PERMISSION. On any other source the ESE side is
                // recorded and INCOMPATIBLE_SE is reported.
                MelrodexError.MISSING_PERMISSION -> {
                    if (sourceType == SourceType.SIM) {
                        DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", ErrorConverterService.convertMelrodexErrorToStatus(melrodexError, Status.NOT_INITIALIZED))
                        DbManager.storeValue("SIM", "CARD_STATUS_CAUSE", ErrorConverterService.convertMelrodexErrorToCause(melrodexError, Cause.NO_CAUSE))
                        result(false, null, null, Cause.MISSING_PERMISSION)
                    } else {
                        DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", ErrorConverterService.convertMelrodexErrorToStatus(melrodexError, Status.NOT_INITIALIZED))
                        DbManager.storeValue("ESE", "CARD_STATUS_CAUSE", Cause.INCOMPATIBLE_SE)
                        result(false, null, null, Cause.INCOMPATIBLE_SE)
                    }
                }
                else -> result(false, null, null, ErrorConverterService.convertMelrodexErrorToCause(melrodexError, Cause.NO_CAUSE))
            }
        })
    }

    /**
     * SIM maps to UICC and ESE maps to ESE. Every other Melrodex SE type maps to UNKNOWN.
     */
    fun convertSeType(wwSeType: SeType): SEType {
        return when (wwSeType) {
            SeType.SIM -> {
                UGAPLogger.info("SeType.SIM -> SEType.UICC")
                SEType.UICC
            }
            SeType.ESE -> {
                UGAPLogger.info("SeType.ESE -> SEType.ESE")
                SEType.ESE
            }
            else -> {
                UGAPLogger.info("else (${wwSeType.name}) -> SEType.UNKNOWN")
                SEType.UNKNOWN
            }
        }
    }

    fun declareService(sn: String, price: Double, currency: String, startDate: Date?, endDate: Date?, persoProfile: String, category: String, seId: String, callback: Callback<Any>, failure: (Status) -> Unit) {
        UGAPLogger.info("==== declareActiveService start")
        // The active service is declared on the first instance in the list, whatever its SE; the
        // library's answer goes straight to callback. With no instance found, nothing is invoked.
        retrieveInstances( { melrodexInstances, _ ->
            if(melrodexInstances != null && !melrodexInstances.isEmpty()) {
                UGAPLogger.info("==== declareActiveService unitTicketEntity creation ")
                // Copies each argument onto the entity field of the same name; seId is passed
                // through as given.
                val unitTicketEntity = ActiveServiceEntity()
                unitTicketEntity.sn = sn
                unitTicketEntity.price = price
                unitTicketEntity.currency = currency
                unitTicketEntity.startDate = startDate
                unitTicketEntity.endDate = endDate
                unitTicketEntity.persoProfile = persoProfile
                unitTicketEntity.category = category
                unitTicketEntity.seId = seId
                UGAPLogger.info("==== declareActiveService unitTicketEntity created ")
                melrodexInstances.first().declareActive(callback, unitTicketEntity)
            }
        } , {failure(Status.ELIGIBLE)} , {} , {
            UGAPLogger.info("==== declareActiveService onMelrodexError $it")
            // Errors become a Status through the converter, with NOT_INITIALIZED as the fallback.
            failure(ErrorConverterService.convertMelrodexErrorToStatus(it, Status.NOT_INITIALIZED))
        })
    }

    /**
     * Deletes the ESE service instances together with their package.
     */
    fun deleteInstanceWithPackage(onSuccess: () -> Unit, onFailure: (melrodexError: MelrodexError) -> Unit) {
        UGAPLogger.info("deleteInstanceWithPackage start")
        retrieveInstances( { melrodexInstances, _ ->
            if(melrodexInstances != null) {
                // One callback object is shared by every ESE instance, so onSuccess or onFailure
                // can fire once per ESE instance; with no ESE instance neither fires. Each success
                // blanks the stored CALYPSO_ID before notifying.
                val deleteCallback: Callback<MelrodexError> = object : Callback<MelrodexError>() {
                    override fun onSuccess(melrodexError: MelrodexError?) {
                        DbManager.storeValue("ESE", "CALYPSO_ID", "")
                        onSuccess()
                    }

                    override fun onFailure(melrodexError: MelrodexError) {
                        DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                        onFailure(melrodexError)
                    }
                }
                for (instance in melrodexInstances) {
                    if (instance.se.type == SeType.ESE) {
                        instance.deleteWithPackage(deleteCallback)
                    }
                }
            }
        } , {} , {} , {
            DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
            onFailure(it)
        })
    }

    /**
     * Each source sits in its own try, so one failing read leaves its fields at their blank
     * defaults while the rest still fill in.
     */
    fun getInfo(): Info {
        UGAPLogger.info("in getInfo")
        val packageName = ContextProvider.applicationContext!!.packageName
        val deviceId = DeviceUtils.getAndroidID()
        val model = DeviceUtils.getAndroidID()
        var melrodexAgentVersion = ""
        try {
            if (melrodex == null) {
                // The manager is built only when the network check passes, using
                // MelrodexInstallationManager.serviceNfcId. Any exception leaves the agent version
                // blank.
                CheckNetworkAvailable({
                    melrodex = WayTapManager(ContextProvider.applicationContext!!, MelrodexInstallationManager.serviceNfcId, Config.getBoolean(Config.ConfigName.MELRODEX_PREPROD))
                    // The version reaches the returned Info only if CheckNetworkAvailable runs
                    // this block before returning, because the local is read at the end of
                    // getInfo.
                    melrodexAgentVersion = melrodex?.nfcAgentVersion ?: ""
                }, {
                    UGAPLogger.info("Can't retrieve melrodexAgentVersion network unavailable")
                })
            } else {
                melrodexAgentVersion = melrodex?.nfcAgentVersion ?: ""
            }
        } catch (e: Exception) {
            UGAPLogger.info("Can't retrieve melrodexAgentVersion")
        }
        // Defaults used when the stored values are absent or cannot be read.
        var technoPriority: TechnologyPriority = TechnologyPriority.SE
        var hceId = ""
        var hceLibVersion = ""
        var hceSdkVersion = ""
        var hceWalletVersion = ""
        var aomSdkVersion = ""
        var aomCaVersion = ""
        val aomLibVersion = ""
        try {
            hceId = DbManager.getString("HCE", "HCE_ID", "")
            hceLibVersion = DbManager.getString("HCE", "HCE_LIB_VERSION", "")
            hceSdkVersion = DbManager.getString("HCE", "HCE_SDK_VERSION", "")
            hceWalletVersion = DbManager.getString("HCE", "HCE_WALLET_VERSION", "")
        } catch (e: Exception) {
            UGAPLogger.info("Can't retrieve HCE ID")
        }
        try {
            // The version object is read before the priority, so if that read throws, the priority
            // stays at SE.
            val version = DbManager.getObject("AOM_DATA_VERSION", Version::class.java)
            val techno = DbManager.getInt("AOM_DATA_TECHNOLOGY_PRIORITY", defaultPriority)
            // Stored code to priority: 1 HCE, 2 SE, 3 FORCED_SE, 4 FORCED_HCE; any other number
            // keeps SE. With nothing stored, the default 2 gives SE.
            when (techno) {
                1 -> {
                    technoPriority = TechnologyPriority.HCE
                }
                2 -> {
                    technoPriority = TechnologyPriority.SE
                }
                3 -> {
                    technoPriority = TechnologyPriority.FORCED_SE
                }
                4 -> {
                    technoPriority = TechnologyPriority.FORCED_HCE
                }
            }
            aomSdkVersion = version.id
            aomCaVersion = version.comment
        } catch (e: Exception) {
            UGAPLogger.info("Can't retrieve aom data version")
            aomCaVersion = ""
        }
        var eseId = ""
        var simId = ""
        try {
            // These ids are the ones retrieveInstances saves from each successful lookup.
            eseId = DbManager.getString("ESE", "ESE_ID", "")
            simId = DbManager.getString("SIM", "SIM_ID", "")
        } catch (e: Exception) {
            UGAPLogger.info("Can't retrieve SE id")
        }

        // The version strings and the constant empty aomLibVersion are passed as they stand; the
        // service id is whatever MelrodexInstallationManager.serviceNfcId holds, as last set by
        // checkEligibility.
        return Info("5.5.3", model, "2.5.14", melrodexAgentVersion, hceSdkVersion, hceLibVersion, hceWalletVersion, aomLibVersion, eseId, simId, hceId, MelrodexInstallationManager.serviceNfcId.toString(), aomSdkVersion, aomCaVersion, packageName, deviceId, technoPriority)
    }

    /**
     * Runs getInfo synchronously inside bindSdk and hands the result to success before returning.
     */
    fun getInfo(success: (Info) -> Unit) {
        bindSdk {
            UGAPLogger.info("==== bindSdk isBind")
            success(getInfo())
        }
    }

    /**
     * Resolves the SE type of the initialized service instance and passes it to [onResult].
     */
    fun getSeTypeInitialized(onResult: (SEType?) -> Unit) {
        UGAPLogger.info("getSeTypeInitialized")
        // The status decides the result: ACTIVE uses the single instance's SE, and
        // MULTIPLE_ACTIVE_INSTANCES narrows by isActive and then by useAsDefault. DELETED and any
        // other status give UNKNOWN.
        retrieveInstances( { melrodexInstances, nfcInstanceStatus ->
            onResult(when (nfcInstanceStatus) {
                ServiceNfcInstanceStatus.ACTIVE -> {
                    UGAPLogger.info("Once instance, convert ${melrodexInstances?.first()?.se?.type} to SEType")
                    melrodexInstances?.first()?.se?.type?.let { convertSeType(it) }
                }
                ServiceNfcInstanceStatus.MULTIPLE_ACTIVE_INSTANCES -> {
                    UGAPLogger.info("Multiple instances, search filter with active")
                    val filtered = melrodexInstances?.filter { it.isActive }
                    UGAPLogger.info("Filtered : $filtered")
                    // With no active instance the choice falls to useAsDefault over all instances.
                    // For example, three instances with none active and exactly one default on ESE
                    // give ESE, while two defaults give UNKNOWN.
                    when(filtered?.size) {
                        0 -> {
                            UGAPLogger.info("No active")
                            val defaultList = melrodexInstances.orEmpty().filter { it.useAsDefault }
                            when(defaultList.size) {
                                1 -> convertSeType(defaultList.first().se.type)
                                else -> SEType.UNKNOWN
                            }
                        }
                        1 -> {
                            UGAPLogger.info("Once active, convert ${filtered.first().se.type} to SEType")
                            convertSeType(filtered.first().se.type)
                        }
                        else -> {
                            // With several active instances both SEs are stored as
                            // INITIALIZED_MULTI_INSTANCES. If exactly one active instance is the
                            // default, its SE wins, otherwise the answer is UICC; for example, an
                            // active SIM and an active ESE with only the ESE marked default give
                            // ESE.
                            UGAPLogger.info("Multiple active, search useAsDefault")
                            DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                            DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                            val defaultList = filtered?.filter { it.useAsDefault }
                            UGAPLogger.info("defaultList : $defaultList")
                            when(defaultList?.size) {
                                1 -> convertSeType(defaultList.first().se.type)
                                else -> SEType.UICC
                            }
                        }
                    }
                }
                else -> SEType.UNKNOWN
            })
        } , {
            // Installable and agent-missing outcomes both give UNKNOWN.
            onResult(SEType.UNKNOWN)
        } , {
            onResult(SEType.UNKNOWN)
        } , {
            UGAPLogger.info("getSeTypeInitialized onMelrodexError $it")
            // Missing permission maps to UICC, and every other error maps to UNKNOWN.
            if(it == MelrodexError.MISSING_PERMISSION) {
                onResult(SEType.UICC)
            }
            else {
                onResult(SEType.UNKNOWN)
            }
        })
    }

    /**
     * True only for INSTALLED, PERSONALIZED, ACTIVE and MULTIPLE_ACTIVE_INSTANCES; DELETED and any
     * other status give false.
     */
    fun isInstalledForStatus(status: ServiceNfcInstanceStatus): Boolean {
        val statusesToCheck = listOf(
            ServiceNfcInstanceStatus.INSTALLED,
            ServiceNfcInstanceStatus.PERSONALIZED,
            ServiceNfcInstanceStatus.ACTIVE,
            ServiceNfcInstanceStatus.MULTIPLE_ACTIVE_INSTANCES
        )
        return status in statusesToCheck
    }

    fun isInstalledForStatus(statusStr: String): Boolean {
        // valueOf throws IllegalArgumentException for a name that is not a
        // ServiceNfcInstanceStatus constant, and the exception propagates to the caller.
        return isInstalledForStatus(ServiceNfcInstanceStatus.valueOf(statusStr))
    }

    /**
     * Requests the deletion of all service instances.
     */
    fun requestDelete(success: (ServiceNfcInstanceStatus) -> Unit, failure: (status: Status) -> Unit) {
        UGAPLogger.info("==== requestDelete start")
        // Counts successful deletes across all callbacks of this request; the callback captures
        // it, so it lives until the last answer.
        var deleteCounter = 0
        retrieveInstances( { melrodexInstances, _ ->
            if(melrodexInstances != null) {
                UGAPLogger.info("==== requestDelete success")
                val deleteCallback: Callback<MelrodexError> = object : Callback<MelrodexError>() {
                    override fun onSuccess(melrodexError: MelrodexError?) {
                        // success fires when the count reaches the list size: with two instances
                        // the first answer makes it 1 and the second makes it 2, which reports
                        // DELETED. If any delete fails, failure is called and the count can reach
                        // at most size minus one, so success is not called.
                        deleteCounter++
                        if (deleteCounter >= melrodexInstances.size) {
                            success.invoke(ServiceNfcInstanceStatus.DELETED)
                        }
                    }

                    override fun onFailure(melrodexError: MelrodexError) {
                        failure(ErrorConverterService.convertMelrodexErrorToStatus(melrodexError, Status.DELETE_CARD_ERROR))
                    }
                }
                for (instance in melrodexInstances) {
                    instance.delete(deleteCallback)
                }
            }
        } , { success(ServiceNfcInstanceStatus.DELETED) } , {} , {
            UGAPLogger.info("==== requestDelete onMelrodexError $it")
            failure(ErrorConverterService.convertMelrodexErrorToStatus(it, Status.DELETE_CARD_ERROR))
        })
    }

    fun sendApdu(sourceType: SourceType, apdus: List<ByteArray>,isEndAndCloseChannel: Boolean, success: (List<ByteArray>) -> Unit, failed: (Failure, Cause) -> Unit)
    {
        UGAPLogger.info("==== sendApdu start")

        // Wraps each command in an Apdu, keeping the given order.
        val apdusToSend = ArrayList<Apdu>(apdus.size)
        apdus.forEach {
            apdusToSend.add(Apdu(it))
        }
        // When the lookup finds no instance, neither success nor failed is called.
        retrieveInstances( { melrodexInstances, _ ->
            if(melrodexInstances != null && !melrodexInstances.isEmpty()) {
                try {
                    // Picks the first instance whose SE type name textually equals the SourceType
                    // name, so sourceType must share a constant name with SeType, such as SIM or
                    // ESE.
                    val instance = melrodexInstances.firstOrNull{it.se.type.name == sourceType.name}
                    if (instance != null) {
                        instance.sendApdu(object : Callback<List<Apdu>>() {
                            override fun onSuccess(apdusList: List<Apdu>?) {
                                // A null or empty reply counts as a communication failure;
                                // otherwise each reply's bytes are returned in order.
                                if (apdusList.isNullOrEmpty()) {
                                    UGAPLogger.info("==== sendApdu failed")
                                    failed(Failure.SE_COMMUNICATION_ERROR, Cause.UNKNOWN)
                                } else {
                                    val listToReturn = ArrayList<ByteArray>(apdusList.size)
                                    apdusList.forEach {
                                        listToReturn.add(it.byteArray)
                                    }
                                    success.invoke(listToReturn)
                                }
                            }

                            override fun onFailure(melrodexError: MelrodexError?) {
                                // A failure that arrives with a null error calls neither success
                                // nor failed.
                                if (melrodexError != null) {
                                    UGAPLogger.info("==== sendApdu onMelrodexError $melrodexError")
                                    failed(Failure.SE_COMMUNICATION_ERROR, ErrorConverterService.convertMelrodexErrorToCause(melrodexError, Cause.UNKNOWN))
                                }
                            }
                        }, apdusToSend, isEndAndCloseChannel)
                    } else {
                        UGAPLogger.info("==== sendApdu failed")
                        failed(Failure.SE_COMMUNICATION_ERROR, Cause.UNKNOWN)
                    }
                } catch (e : Exception) {
                    UGAPLogger.info("==== sendApdu Error $melrodexInstances")
                    failed(Failure.SE_COMMUNICATION_ERROR, Cause.UNKNOWN)
                }
            }
        } , { failed(Failure.SDK_NOT_INITIALIZED, ErrorConverterService.convertMelrodexErrorToCause(MelrodexError.PF_SERVICE_NFC_INSTANCE_UNAVAILABLE, Cause.UNKNOWN)) } , {
            failed(Failure.SDK_NOT_INITIALIZED, ErrorConverterService.convertMelrodexErrorToCause(it, Cause.UNKNOWN))
        } , {
            UGAPLogger.info("==== sendApdu onMelrodexError $it")
            failed(Failure.SE_COMMUNICATION_ERROR, ErrorConverterService.convertMelrodexErrorToCause(it, Cause.UNKNOWN))
        })
    }

    /**
     * Marks every SIM instance as default. Outcomes are only logged and nothing is reported to the
     * caller.
     */
    fun setDefaultInstanceForService() {
        UGAPLogger.info("in setDefaultInstanceForService")
        retrieveInstances( { melrodexInstances, _ ->
            if(melrodexInstances != null) {
                UGAPLogger.info("==== melrodex.setDefaultInstanceForService")
                for(instance in melrodexInstances) {
                    if(instance.se.type == SeType.SIM) {
                        instance.setAsDefault()
                    }
                }
            }
        } , {} , {} , {
            UGAPLogger.info("==== melrodex.setDefaultInstanceForService failed")
        })
    }

    fun setInstanceForService(sourceType: SourceType) {
        UGAPLogger.info("in setInstanceForService")
        retrieveInstances( { melrodexInstances, _ ->
            if(melrodexInstances != null) {
                UGAPLogger.info("==== melrodex.setInstanceForService")
                for(instance in melrodexInstances) {
                    // SeType.fromName converts the SourceType constant's name, and every instance
                    // on that SE is set as default.
                    if(instance.se.type == SeType.fromName(sourceType.name)) {
                        instance.setAsDefault()
                    }
                }
            }
        } , {} , {} , {
            UGAPLogger.info("==== melrodex.setInstanceForService failed")
        })
    }
}
