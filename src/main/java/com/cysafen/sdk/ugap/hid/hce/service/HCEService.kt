/*
 * Wraps an HCE client object to run card emulation for this app: connecting to the wallet service,
 * activating the app's endpoint, checking eligibility and status, creating, syncing, reading and
 * deactivating the emulated card, and switching validation mode. Each request method first
 * registers a callback through OnHceClientListener and then sends its request. The callback maps
 * the response code and JSON payload to Status and Cause values and passes them to the caller's
 * success or failure lambda. Several flows send follow-up requests from inside the callback; for
 * example, an activateEndpoint answer of 0, 200 or 605 leads to a new checkEligibility or
 * checkStatus request. Flags such as walletNotFound are written by the constructor and by
 * callbacks and read later by createMCard, while card ids, library versions and the validation
 * mode are stored through DbManager under the "HCE" group.
 */
package com.cysafen.sdk.ugap.hid.hce.service

import android.content.Context
import android.util.Base64
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Environment
import com.cysafen.sdk.ugap.common.entrypoint.Environment.*
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.SingletonHolder
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.hid.hce.data.HCECheckStatusResponse
import com.cysafen.sdk.ugap.hid.hce.data.HCEGetMCardStatusResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetailsValidate
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.selbevia.libhce.model.SdkResponse
import com.selbevia.libhce.model.SdkStatus
import com.selbevia.libhce.services.HceClient
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * HCEService.
 *
 * @property applicationId [String].
 * @property serviceConnected [Boolean].
 * @property walletNotFound [Boolean].
 * @property endPointActivated [Boolean].
 * @property walletServiceDeactivated [Boolean].
 */
internal class HCEService private constructor(context: Context) {

    /** The HCE client instance used to manage Host Card Emulation operations. */
    private var hceClient = HceClient(context)
    /** The application id. */
    private val applicationId = ContextProvider.applicationContext!!.packageName.replace('.', '-')

    /** Defines the status of the connection to the wallet's manager service. */
    private var serviceConnected = false
    /** Defines whether or not the wallet was not found. */
    private var walletNotFound = false
    private var retryCheckStatus = false
    /** Defines whether or not the HCE endpoint has been activated. */
    private var endPointActivated = false
    /** Defines whether or not the wallet's manager service is deactivated. */
    private var walletServiceDeactivated = false

    /**
     * The lock is not held anywhere in this class. The activateEndpoint branches only test
     * isLocked and, if some thread holds it, take the lock and signal condition once per
     * activation answer.
     */
    private val lock = ReentrantLock()
    /**
     * The condition is bound to lock. Calling signal on it requires owning lock, which is why
     * every signal in the callbacks is wrapped in withLock.
     */
    private val condition = lock.newCondition()

    /**
     * One Gson instance parses the callback payloads of every method except sync, which builds its
     * own local instance.
     */
    private var gson = Gson()

    /**
     * Construction registers a callback and then connects, so the first registerClient and
     * activateEndpoint answers set the state flags before any request method replaces the handler.
     */
    init {
        // This handler reports nothing to a caller. It only records the outcome of connection and
        // activation in the flags and forwards expiring and validation notifications to
        // ContextProvider's listener, which may be null.
        hceClient.OnHceClientListener { listener, sdkResponse ->
            UGAPLogger.info("HCE init says : $listener and ${sdkResponse.payload}")
            when (listener) {
                "registerClient" -> {
                    // Activation here passes the Android ID as the second argument.
                    // checkEligibility, createMCard and deleteMcard pass the caller's
                    // registrationId in that position instead.
                    hceClient.activateEndpoint(applicationId, DeviceUtils.getAndroidID())
                    // The flag is set on each registerClient callback. The other flags in the
                    // activateEndpoint branches are set the same way.
                    serviceConnected = true
                }
                "mCardExpiringOccurred" -> {
                    UGAPLogger.info("HCE EV_EXPIRING notification")
                    ContextProvider.hceNotificationListener?.onExpiring()
                }
                "validationOccurred" -> {
                    UGAPLogger.info("HCE EV_VALIDATION notification")
                    ContextProvider.hceNotificationListener?.onValidation()
                }
                "activateEndpoint" -> {
                    UGAPLogger.info("HCE Activate Endpoint says : $listener and code ${sdkResponse.code}")
                    // Codes 605, 0 and 200 all mark the endpoint as activated, 614 marks the
                    // wallet as missing and 615 marks the wallet service as deactivated. Any other
                    // code changes no flag but still reaches the signal below.
                    when (sdkResponse.code) {
                        605 -> {
                            endPointActivated = true
                        }
                        0,200 -> {
                            endPointActivated = true
                        }
                        614 -> {
                            walletNotFound = true
                        }
                        615 -> {
                            walletServiceDeactivated = true
                        }
                    }
                    UGAPLogger.info("HCE Activate Endpoint says service Connected: $serviceConnected and endpointActivated $endPointActivated")
                    // The isLocked check skips the signal when no thread holds the lock. When a
                    // thread does hold it, withLock waits to acquire it before signal is called,
                    // as a Condition requires.
                    if (lock.isLocked) {
                        lock.withLock {
                            condition.signal()
                            UGAPLogger.info("HCE Activate Endpoint condition signaled")
                        }
                    }
                }
            }
        }

        // The result of isServiceRunning is only tested for emptiness. An empty result means no
        // wallet service was detected, so walletNotFound is set and no connection is attempted.
        val isServicePresent = hceClient.isServiceRunning()
        UGAPLogger.info("HCE detected service running : $isServicePresent")
        if (isServicePresent.isEmpty()) {
            walletNotFound = true
        } else {
            // Connecting is what leads to the registerClient answer, and that branch of the
            // handler above then requests endpoint activation.
            hceClient.Connect()
        }
    }

    /**
     * Check if HCE is activated and if a new activation is needed, creates it.
     *
     * @param success callback on success with the resulting status.
     * @param failure callback on failure with the status and its cause.
     */
    fun setHCEConnection(
        success: (status: Status) -> Unit,
        failure: (status: Status, cause: Cause) -> Unit
    ) {
        // Registering this handler before connecting lets the registerClient and activateEndpoint
        // answers of this call reach the caller's lambdas. Unlike the constructor's handler, its
        // activation branch does not set the endPointActivated, walletNotFound or
        // walletServiceDeactivated flags.
        hceClient.OnHceClientListener { listener, sdkResponse ->
            UGAPLogger.info("HCE setHCEConnection says : $listener and ${sdkResponse.payload}")
            when (listener) {
                "registerClient" -> {
                    hceClient.activateEndpoint(applicationId, DeviceUtils.getAndroidID())
                    serviceConnected = true
                }
                "mCardExpiringOccurred" -> {
                    UGAPLogger.info("HCE EV_EXPIRING notification")
                    ContextProvider.hceNotificationListener?.onExpiring()
                }
                "validationOccurred" -> {
                    UGAPLogger.info("HCE EV_VALIDATION notification")
                    ContextProvider.hceNotificationListener?.onValidation()
                }
                "activateEndpoint" -> {
                    UGAPLogger.info("HCE Activate Endpoint says : $listener and code ${sdkResponse.code}")
                    // Codes 605, 0 and 200 report ELIGIBLE, 400 and 500 report a backend
                    // communication error, 614 reports NO_WALLET and 615 reports
                    // WALLET_SERVICE_NOT_CONNECTED. Any other code calls neither lambda, so the
                    // caller gets no answer for it.
                    when (sdkResponse.code) {
                        605 -> {
                            success(Status.ELIGIBLE)
                        }
                        0,200 -> {
                            success(Status.ELIGIBLE)
                        }
                        400,500 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.BACKEND_COMMUNICATION_ERROR)
                        }
                        614 -> {
                            failure(Status.NOT_ELIGIBLE,Cause.NO_WALLET)
                        }
                        615 -> {
                            failure(Status.NOT_ELIGIBLE,Cause.WALLET_SERVICE_NOT_CONNECTED)
                        }
                    }
                    UGAPLogger.info("HCE Activate Endpoint says service Connected: $serviceConnected and endpointActivated $endPointActivated")
                    if (lock.isLocked) {
                        lock.withLock {
                            condition.signal()
                            UGAPLogger.info("HCE Activate Endpoint condition signaled")
                        }
                    }
                }
            }
        }

        val isServicePresent = hceClient.isServiceRunning()
        UGAPLogger.info("HCE detected service running : $isServicePresent")
        // When no wallet service is detected, only the flag is set and neither lambda is called.
        if (isServicePresent.isEmpty()) {
            walletNotFound = true
        } else {
            hceClient.Connect()
            // Activation is requested right after Connect and again from the registerClient
            // branch, so more than one activation answer can arrive, and each one calls a lambda.
            hceClient.activateEndpoint(applicationId, DeviceUtils.getAndroidID())
            serviceConnected = true
        }
    }

    /**
     * Check the HCE eligibility to decide if a new share must be made to activate or reactivate HCE.
     *
     * It will launch a call for the API to check the HCE eligibility, using the backend matching the stored environment.
     *
     * It checks that the device is supported and eligible in case of success.
     *
     * @param success callback on success with the resulting status.
     * @param failure callback on failure with the status and its cause.
     */
    fun checkEligibility(
        registrationId: String,
        success: (status: Status) -> Unit,
        failure: (status: Status, cause: Cause) -> Unit
    ) {
        // Set at the bottom of this method from the stored environment.
        var specialEnv = ""
        // The handler covers the whole chain. A registration answer leads to endpoint activation,
        // an activation answer of 0, 200 or 605 leads to a new checkEligibility request, and only
        // the checkEligibility answer or some activation codes reach the caller. The handler
        // captures specialEnv as a variable, so answers that arrive after its assignment below use
        // the chosen identifier.
        hceClient.OnHceClientListener { listener, sdkResponse ->
            when (listener) {
                "mCardExpiringOccurred" -> {
                    UGAPLogger.info("HCE EV_EXPIRING notification")
                    ContextProvider.hceNotificationListener?.onExpiring()
                }
                "validationOccurred" -> {
                    UGAPLogger.info("HCE EV_VALIDATION notification")
                    ContextProvider.hceNotificationListener?.onValidation()
                }
                "registerClient", "unregisterClient" -> {
                    UGAPLogger.info("HCE register/unregister says : $listener")
                    // A registerClient or unregisterClient answer clears walletNotFound, which
                    // lets createMCard send its request again, and then activates the endpoint
                    // with the caller's registrationId.
                    walletNotFound = false
                    hceClient.activateEndpoint(applicationId, registrationId)
                }
                "activateEndpoint" -> {
                    UGAPLogger.info("HCE Activate Endpoint says : $listener and code ${sdkResponse.code}")
                    when (sdkResponse.code) {
                        605 -> {
                            endPointActivated = true
                            // A successful activation starts a new eligibility check with the
                            // environment identifier chosen from the stored environment at the
                            // bottom of this method.
                            hceClient.checkEligibility(applicationId, registrationId, specialEnv)
                        }
                        0,200 -> {
                            endPointActivated = true
                            hceClient.checkEligibility(applicationId, registrationId, specialEnv)
                        }
                        // On activation, 400 and 500 both end the flow with a backend
                        // communication error and no further request is sent.
                        400 -> {
                            failure(Status.NOT_ELIGIBLE,Cause.BACKEND_COMMUNICATION_ERROR)
                        }
                        500 -> {
                            failure(Status.NOT_ELIGIBLE,Cause.BACKEND_COMMUNICATION_ERROR)
                        }
                        614 -> {
                            // On activation, 614 and 615 only set flags, and no callback runs
                            // for this request.
                            walletNotFound = true
                        }
                        615 -> {
                            walletServiceDeactivated = true
                        }
                    }
                    UGAPLogger.info("HCE Activate Endpoint says service Connected: $serviceConnected and endpointActivated $endPointActivated")
                    if (lock.isLocked) {
                        lock.withLock {
                            condition.signal()
                            UGAPLogger.info("HCE Activate Endpoint condition signaled")
                        }
                    }
                }
                "checkEligibility" -> {
                    UGAPLogger.info("HCE checkEligibility says : $listener and ${sdkResponse.payload}")
                    UGAPLogger.info(
                        "HCE SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}"
                    )
                    // Only code 0 carries a payload to inspect. The other listed codes map
                    // directly to a Cause: 500 and 503 both give BACKEND_SERVICE_UNAVAILABLE, 616
                    // and 617 both give WALLET_UPDATE_NEEDED, and any unlisted code gives
                    // NO_CAUSE.
                    when (sdkResponse.code) {
                        0 -> {
                            val checkEligibility =
                                gson.fromJson<HCECheckStatusResponse>(
                                    sdkResponse.payload,
                                    HCECheckStatusResponse::class.java)
                            UGAPLogger.info("HCE SDKResponse payload : $checkEligibility ")
                            // Gson returns null for a null or empty payload, and that case is
                            // reported as eligible. With walletStatus "OK", device "SYNC_NEEDED"
                            // goes to failure while still carrying Status.ELIGIBLE, so callers
                            // must read the status as well as the path taken. Any walletStatus
                            // other than "OK" or "WALLET_UPDATE_NEEDED" goes to failure with NO_CAUSE.
                            if (checkEligibility != null) {
                                // Example: walletStatus "OK" with device "NOT_TRUSTED" goes to
                                // failure with NOT_ELIGIBLE and NOT_TRUSTED. walletStatus "OK"
                                // with device null, or any value other than the two tested, goes
                                // to success with ELIGIBLE.
                                if (checkEligibility.walletStatus == "OK") {
                                    if (checkEligibility.device == "SYNC_NEEDED") {
                                        failure(Status.ELIGIBLE, Cause.SYNC_NEEDED)
                                    } else if (checkEligibility.device == "NOT_TRUSTED") {
                                        failure(Status.NOT_ELIGIBLE, Cause.NOT_TRUSTED)
                                    } else {
                                        success(Status.ELIGIBLE)
                                    }
                                } else if (checkEligibility.walletStatus == "WALLET_UPDATE_NEEDED") {
                                    failure(Status.NOT_ELIGIBLE, Cause.WALLET_UPDATE_NEEDED)
                                } else {
                                    failure(Status.NOT_ELIGIBLE, Cause.NO_CAUSE)
                                }
                            } else {
                                // Empty payload: assume eligible
                                success(Status.ELIGIBLE)
                            }
                        }
                        500 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.BACKEND_SERVICE_UNAVAILABLE)
                        }
                        606 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.ENDPOINT_NOT_PRESENT)
                        }
                        611 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.NFC_UNAVAILABLE)
                        }
                        612 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.ANDROID_VERSION)
                        }
                        613 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.BLACK_LISTED)
                        }
                        614 -> {
                            // For 614, hceClient.init() is queried. A result of -1 ends the flow
                            // with NO_WALLET. Any other result reconnects, and the registerClient
                            // answer then clears walletNotFound and reactivates the endpoint,
                            // which in turn sends checkEligibility again.
                            val responseCheckWallet = hceClient.init()
                            when (responseCheckWallet) {
                                -1 -> failure(Status.NOT_ELIGIBLE, Cause.NO_WALLET)
                                else -> hceClient.Connect()
                            }
                        }
                        615 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.WALLET_SERVICE_NOT_CONNECTED)
                        }
                        616 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.WALLET_UPDATE_NEEDED)
                        }
                        617 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.WALLET_UPDATE_NEEDED)
                        }
                        666 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.NOT_TRUSTED)
                        }
                        503 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.BACKEND_SERVICE_UNAVAILABLE)
                        }
                        504 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.GATEWAY_TIMEOUT)
                        }
                        505 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.BACKEND_COMMUNICATION_ERROR)
                        }
                        else -> {
                            failure(Status.NOT_ELIGIBLE, Cause.NO_CAUSE);
                        }
                    }
                }
                else -> {
                    // Not the right OnHceClientListener call, we ignore it
                    // as the command is not API_CHECKELIGIBILITY
                    UGAPLogger.info("Not the right OnHceClientListener, waiting for API_CHECKELIGIBILITY")
                }
            }
        }
        try {
            // The stored "env" value falls back to QA3 when nothing is read, and QA3 and NONE
            // share one identifier, as do PRP and PRA. Because the when is used as an expression
            // without an else branch, it has to name every Environment constant to compile.
            // Example: a stored PROD selects "nsbfproductionApigee", which both this request and
            // every later chained checkEligibility use.
            specialEnv = when (DbManager.getObject("env", Environment::class.java, QA3)) {
                DEV -> "nsbfass1Apigee"
                DEV2 -> "nsbfass2Apigee"
                DEV3 -> "nsbfass3Apigee"
                QA -> "nsbfqlf1Apigee"
                QA2 -> "nsbfqlf2Apigee"
                QA3, NONE -> "nsbfqlf3Apigee"
                PROD -> "nsbfproductionApigee"
                PRP, PRA -> "nsbfpreprodApigee"
                INT4 -> "nsbfint4Apigee"
                FORMATION -> "nsbfformation"
            }
            UGAPLogger.info(
                "HCE checkEligibility with applicationId: $applicationId, deviceId: $registrationId, env:  $specialEnv"
            )
            // This first request is the one whose answer starts the chain handled above.
            hceClient.checkEligibility(applicationId, registrationId, specialEnv)
        } catch (e: Exception) {
            // Any exception while reading the environment or sending the request is reported right
            // away as NOT_ELIGIBLE with NO_CAUSE.
            failure(Status.NOT_ELIGIBLE, Cause.NO_CAUSE)
        }
    }

    /**
     * Check the HCE status.
     *
     * To do that, it will call the API to check the HCE status.
     *
     * @param success callback on success with the status and its cause.
     * @param failure callback on failure with the status and its cause.
     */
    fun checkHCEStatus(
        success: (statusAndCause: StatusAndCause) -> Unit,
        failure: (statusAndCause: StatusAndCause) -> Unit
    ) {
        UGAPLogger.info("checkHCEStatus")
        // The handler re-sends checkStatus after a registration answer or a successful activation,
        // so only the checkStatus answer or some activation codes reach the caller.
        hceClient.OnHceClientListener { listener, sdkResponse ->
            when (listener) {
                "mCardExpiringOccurred" -> {
                    UGAPLogger.info("HCE EV_EXPIRING notification")
                    ContextProvider.hceNotificationListener?.onExpiring()
                }
                "validationOccurred" -> {
                    UGAPLogger.info("HCE EV_VALIDATION notification")
                    ContextProvider.hceNotificationListener?.onValidation()
                }
                "registerClient", "unregisterClient" -> {
                    UGAPLogger.info("HCE register/unregister says : $listener")
                    walletNotFound = false
                    // Unlike checkEligibility, a registration answer here sends checkStatus
                    // directly instead of activating the endpoint first.
                    hceClient.checkStatus(applicationId)
                }
                "activateEndpoint" -> {
                    UGAPLogger.info("HCE Activate Endpoint says : $listener and code ${sdkResponse.code}")
                    when (sdkResponse.code) {
                        // Codes 605, 0 and 200 mark the endpoint as activated and retry
                        // checkStatus. 400 and 500 report NOT_INITIALIZED with a backend
                        // communication error, and 614 and 615 only set flags.
                        605 -> {
                            endPointActivated = true
                            hceClient.checkStatus(applicationId)
                        }
                        0,200 -> {
                            endPointActivated = true
                            hceClient.checkStatus(applicationId)
                        }
                        400 -> {
                            failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.BACKEND_COMMUNICATION_ERROR))
                        }
                        500 -> {
                            failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.BACKEND_COMMUNICATION_ERROR))
                        }
                        614 -> {
                            walletNotFound = true
                        }
                        615 -> {
                            walletServiceDeactivated = true
                        }
                    }
                    UGAPLogger.info("HCE Activate Endpoint says service Connected: $serviceConnected and endpointActivated $endPointActivated")
                    if (lock.isLocked) {
                        lock.withLock {
                            condition.signal()
                            UGAPLogger.info("HCE Activate Endpoint condition signaled")
                        }
                    }
                }
                "checkStatus" -> {
                    UGAPLogger.info("HCE checkHCEStatus says : $listener and $sdkResponse")
                    UGAPLogger.info("HCE SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}")
                    // Code 0 is parsed into the library's SdkStatus. 602 and the other listed
                    // codes map directly to a StatusAndCause, and any unlisted code gives
                    // NOT_INITIALIZED with UNKNOWN.
                    when (sdkResponse.code) {
                        0 -> {
                            val checkStatus =
                                gson.fromJson<SdkStatus>(
                                    sdkResponse.payload,
                                    SdkStatus::class.java
                                )
                            // A null parse result, for example from a null or empty payload, calls
                            // neither lambda.
                            if (checkStatus != null) {
                                // The three versions are stored before the card status is mapped,
                                // so they are saved even when the result goes to failure.
                                DbManager.storeValue("HCE", "HCE_LIB_VERSION",checkStatus.libHceVersion)
                                DbManager.storeValue("HCE", "HCE_SDK_VERSION",checkStatus.sdkVersion)
                                DbManager.storeValue("HCE", "HCE_WALLET_VERSION",checkStatus.walletVersion)
                                // The card status enum's name is compared with each constant's
                                // toString() and with two literal names, "MCARD_EXPIRED" and
                                // "MCARD_NOT_INITIALIZED". Example: an ACTIVE card gives
                                // INITIALIZED_HCE with HCE_ACTIVE, and a REVOKED card gives
                                // NOT_INITIALIZED with HCE_REVOKED. A name that matches nothing
                                // gives UNKNOWN with UNKNOWN.
                                var statusAndCause = when (checkStatus.getmCardStatus().name) {
                                    SdkStatus.MCardStatus.EXPIRED.toString() -> StatusAndCause(Status.INITIALIZED_HCE, Cause.HCE_EXPIRED)
                                    "MCARD_EXPIRED" -> StatusAndCause(Status.INITIALIZED_HCE, Cause.HCE_EXPIRED)
                                    SdkStatus.MCardStatus.SUSPENDED.toString() -> StatusAndCause(Status.INITIALIZED_HCE, Cause.HCE_SUSPENDED)
                                    SdkStatus.MCardStatus.NOT_PRESENT.toString() -> StatusAndCause(Status.NOT_INITIALIZED, Cause.HCE_CARD_NOT_FOUND)
                                    SdkStatus.MCardStatus.REVOKED.toString() -> StatusAndCause(Status.NOT_INITIALIZED, Cause.HCE_REVOKED)
                                    SdkStatus.MCardStatus.ACTIVE.toString() -> StatusAndCause(Status.INITIALIZED_HCE, Cause.HCE_ACTIVE)
                                    "MCARD_NOT_INITIALIZED" -> StatusAndCause(Status.NOT_INITIALIZED, Cause.HCE_CARD_NOT_INITIALIZED)
                                    SdkStatus.MCardStatus.NOT_INITIALIZED.toString() -> StatusAndCause(Status.NOT_INITIALIZED, Cause.HCE_CARD_NOT_INITIALIZED)
                                    else -> StatusAndCause(Status.UNKNOWN, Cause.UNKNOWN)
                                }
                                // A wallet status of WALLET_UPDATE_NEEDED replaces whatever the
                                // card status produced. For example, an ACTIVE card is then
                                // reported as NOT_INITIALIZED with WALLET_UPDATE_NEEDED.
                                if (checkStatus.walletStatus.name == SdkStatus.WalletStatus.WALLET_UPDATE_NEEDED.toString()){
                                    statusAndCause = StatusAndCause(Status.NOT_INITIALIZED, Cause.WALLET_UPDATE_NEEDED)
                                }
                                // The card's id and validation mode are stored only when a card is
                                // present. For NOT_PRESENT, the values stored earlier are left as
                                // they were.
                                if (checkStatus.getmCardStatus() != SdkStatus.MCardStatus.NOT_PRESENT){
                                    DbManager.storeValue("HCE", "HCE_ID",checkStatus.getmCard().id)
                                    DbManager.storeValue("HCE", "VALIDATION_MODE",checkStatus.getmCard().isValidationMode)
                                }

                                // Status.isError decides which lambda receives the result, so the
                                // same StatusAndCause can end up in either one depending on the
                                // status it carries.
                                if (statusAndCause.status.isError()) {
                                    failure(statusAndCause)
                                } else {
                                    success(statusAndCause)
                                }

                            }
                        }
                        602 -> {
                            failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.ENDPOINT_DEACTIVATED))
                        }
                        603 -> {
                            // Code 603 is reported through success, not failure, as
                            // NOT_INITIALIZED with HCE_CARD_NOT_FOUND.
                            success(StatusAndCause(Status.NOT_INITIALIZED, Cause.HCE_CARD_NOT_FOUND))
                        }
                        614 -> {
                            // As in checkEligibility, a result other than -1 reconnects, and the
                            // registration answer then sends checkStatus again.
                            val responseCheckWallet = hceClient.init()
                            when (responseCheckWallet) {
                                -1 -> {
                                    failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.NO_WALLET))
                                }
                                else -> {
                                    hceClient.Connect()
                                }
                            }
                        }
                        615 -> {
                            failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.WALLET_SERVICE_NOT_CONNECTED))
                        }
                        616 -> {
                            failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.WALLET_UPDATE_NEEDED))
                        }
                        617 -> {
                            failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.WALLET_UPDATE_NEEDED))
                        }
                        666 -> {
                            failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.NOT_TRUSTED))
                        }
                        else -> {
                            failure(StatusAndCause(Status.NOT_INITIALIZED, Cause.UNKNOWN));
                        }
                    }
                }
                else -> {
                    UGAPLogger.info("Not the right OnHceClientListener, wait for API_CHECK_STATUS")
                }
            }
        }
        // This first request is sent with only the application id; the retries above use the same
        // call.
        hceClient.checkStatus(applicationId)
    }

    /**
     * Create an HCE card for Validation.
     *
     * To do that, it will call the API to create the HCE card.
     *
     * @param success callback on success with the resulting status.
     * @param failure callback on failure with the status and its cause.
     */
    fun createMCard(registrationId: String, success: (status: Status) -> Unit, failure: (status: Status, cause: Cause) -> Unit){
        // This flag is set when no wallet service was detected, or by a 614 activation
        // answer. In that case the request is never sent.
        if (walletNotFound) {
            failure(Status.NOT_INITIALIZED, Cause.NO_WALLET)
            return
        }
        // The handler reacts to createMcard answers, to activation answers that lead to a second
        // createMcard request, and to the sync answer started by code 604.
        hceClient.OnHceClientListener { listener, sdkResponse ->
            when (listener){
                "mCardExpiringOccurred" -> {
                    UGAPLogger.info("HCE EV_EXPIRING notification")
                    ContextProvider.hceNotificationListener?.onExpiring()
                }
                "validationOccurred" -> {
                    UGAPLogger.info("HCE EV_VALIDATION notification")
                    ContextProvider.hceNotificationListener?.onValidation()
                }
                "createMcard" -> {
                    UGAPLogger.info("HCE createMcard with $applicationId , $registrationId  says: $listener and $sdkResponse")
                    UGAPLogger.info("HCE SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}")
                    when (sdkResponse.code) {
                        // Codes 0 and 202 store the returned card id as HCE_ID and report
                        // INITIALIZED_HCE. A null parse result calls neither lambda.
                        0,202 -> {
                            try {
                                val responseGetMCard = gson.fromJson<HCEGetMCardStatusResponse>(sdkResponse.payload, HCEGetMCardStatusResponse::class.java)
                                if (responseGetMCard != null) {
                                    DbManager.storeValue("HCE","HCE_ID",responseGetMCard.id)
                                    success(Status.INITIALIZED_HCE)
                                }
                            } catch (error: JsonSyntaxException){
                                // When the payload is not valid JSON, it is Base64-decoded only so
                                // it can be logged, and the outcome is still success.
                                val decodedResponse = Base64.decode(sdkResponse.payload, Base64.DEFAULT)
                                UGAPLogger.info("Success code but invalid response : ${String(decodedResponse)}")
                                success(Status.INITIALIZED_HCE) //Consider the sdk response as positive if payload is invalid but code is successful
                            }
                        }
                        602 -> {
                            failure(Status.NOT_INITIALIZED, Cause.ENDPOINT_DEACTIVATED)
                        }
                        // Code 604 starts a sync with operation id "0" and reports success at
                        // once, without waiting for the sync answer, which the "sync" branch only
                        // logs.
                        604 -> {
                            hceClient.sync("0", applicationId, registrationId)
                            success(Status.INITIALIZED_HCE)
                        }
                        606 -> {
                            // Code 606 activates the endpoint with registrationId, and the
                            // activateEndpoint branch below then sends createMcard again.
                            hceClient.activateEndpoint(applicationId, registrationId)
                        }
                        614 -> {
                            failure(Status.NOT_INITIALIZED, Cause.NO_WALLET)
                        }
                        617 -> {
                            failure(Status.NOT_INITIALIZED, Cause.WALLET_UPDATE_NEEDED)
                        }
                        666 -> {
                            failure(Status.NOT_INITIALIZED, Cause.NOT_TRUSTED)
                        }
                        503 -> {
                            failure(Status.NOT_INITIALIZED, Cause.BACKEND_SERVICE_UNAVAILABLE)
                        }
                        504 -> {
                            failure(Status.NOT_INITIALIZED, Cause.GATEWAY_TIMEOUT)
                        }
                        505 -> {
                            failure(Status.NOT_INITIALIZED, Cause.BACKEND_COMMUNICATION_ERROR)
                        }
                        else -> {
                            failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                        }
                    }
                }
                "activateEndpoint" -> {
                    UGAPLogger.info("HCE activate endpoint with $applicationId , $registrationId  says: $listener and $sdkResponse")
                    UGAPLogger.info("HCE SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}")
                    when (sdkResponse.code) {
                        // For 0, 200 and 202, a description equal to "Server error - no endpoint"
                        // is treated as BACKEND_SERVICE_UNAVAILABLE and no card request is sent.
                        // Otherwise createMcard is requested again.
                        0,200,202 -> {
                            if (sdkResponse.description == "Server error - no endpoint"){
                                UGAPLogger.info("Success code but invalid response")
                                failure(Status.NOT_INITIALIZED, Cause.BACKEND_SERVICE_UNAVAILABLE)
                            } else {
                                // The answer to this repeated request arrives in the "createMcard"
                                // branch above, which is where success is reported.
                                hceClient.createMcard(applicationId, registrationId)
                            }
                            // The activation payload is parsed as well, only to store the card id.
                            // Success is reported by the later createMcard response.
                            try {
                                val responseGetMCard =
                                    gson.fromJson<HCEGetMCardStatusResponse>(
                                        sdkResponse.payload,
                                        HCEGetMCardStatusResponse::class.java
                                    )
                                if (responseGetMCard != null) {
                                    DbManager.storeValue("HCE","HCE_ID",responseGetMCard.id)
                                }
                            } catch (error: JsonSyntaxException){
                                val decodedResponse = Base64.decode(sdkResponse.payload, Base64.DEFAULT)
                                UGAPLogger.info("Success code but invalid response : ${String(decodedResponse)}")
                            }
                        }
                        // Other activation codes end the flow: 602, 614, 666, 503, 504 and 505 map
                        // to their own Cause, and any other code gives NO_CAUSE.
                        602 -> {
                            failure(Status.NOT_INITIALIZED, Cause.ENDPOINT_DEACTIVATED)
                        }
                        614 -> {
                            failure(Status.NOT_INITIALIZED, Cause.NO_WALLET)
                        }
                        666 -> {
                            failure(Status.NOT_INITIALIZED, Cause.NOT_TRUSTED)
                        }
                        503 -> {
                            failure(Status.NOT_INITIALIZED, Cause.BACKEND_SERVICE_UNAVAILABLE)
                        }
                        504 -> {
                            failure(Status.NOT_INITIALIZED, Cause.GATEWAY_TIMEOUT)
                        }
                        505 -> {
                            failure(Status.NOT_INITIALIZED, Cause.BACKEND_COMMUNICATION_ERROR)
                        }
                        else -> {
                            failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                        }
                    }

                }
                "sync" -> {
                    // This answer only follows the sync started for code 604, where success was
                    // already reported, so it is only logged.
                    UGAPLogger.info("HCE createMcard sync(0) with $applicationId , $registrationId  says: $listener and $sdkResponse")
                    UGAPLogger.info("HCE sync(0) SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}")
                }
                else -> {
                    // Not the right OnHceClientListener call, we ignore it
                    // as the command is not API_CREATE_MCARD
                    UGAPLogger.info("Not the right OnHceClientListener, wait for API_CREATE_MCARD")
                }
            }
        }
        try {
            // Only exceptions thrown while sending the request are caught here. Errors returned in
            // the answer arrive in the handler instead.
            hceClient.createMcard(applicationId, registrationId)
        } catch (e: Exception){
            failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
        }
    }

    /**
     * Synchronize the HCE card.
     *
     * This function will synchronize the HCE device to make sur its state is the latest available.
     *
     * To do that, it will call the API to synchronize the HCE card to the latest HCE status.
     *
     * @param operationID [String], the id of the current operation.
     * @param success callback on success with the status and the operation details, if parsable.
     * @param failure callback on failure with the status and its cause.
     */
    fun sync(
        registrationId: String,
        operationID: String,
        success: (status: Status, details: OperationDetailsValidate?) -> Unit,
        failure: (status: Status, cause: Cause) -> Unit
    ){
        // Only the "sync" answer reaches the caller. Expiring and validation notifications are
        // forwarded, and every other listener name is logged and ignored.
        hceClient.OnHceClientListener { listener, sdkResponse ->
            when (listener) {
                "mCardExpiringOccurred" -> {
                    UGAPLogger.info("HCE EV_EXPIRING notification")
                    ContextProvider.hceNotificationListener?.onExpiring()
                }
                "validationOccurred" -> {
                    UGAPLogger.info("HCE EV_VALIDATION notification")
                    ContextProvider.hceNotificationListener?.onValidation()
                }
                "sync" -> {
                    UGAPLogger.info("HCE sync with $applicationId , $registrationId , operationId: $operationID says: $listener and $sdkResponse")
                    UGAPLogger.info("HCE SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}")
                    when (sdkResponse.code) {
                        0 -> {
                            // This local Gson hides the shared field inside this branch.
                            val gson = Gson()
                            // Any exception while parsing becomes null details, and code 0 still
                            // reports INITIALIZED_HCE, so callers must accept a null
                            // OperationDetailsValidate.
                            val jsonObject = try {
                                gson.fromJson(sdkResponse.payload, OperationDetailsValidate::class.java)
                            } catch (exception: Exception) {
                                null
                            }
                            success(Status.INITIALIZED_HCE, jsonObject)
                        }
                        // The codes here differ from the other methods: 420, 426, 427 and 620
                        // report HCE_REVOKED, MCARD_NOT_CONFIRMED, MCARD_OUTDATED and INVALIDATED,
                        // all with NOT_INITIALIZED.
                        420 -> {
                            failure(Status.NOT_INITIALIZED, Cause.HCE_REVOKED)
                        }
                        426 -> {
                            failure(Status.NOT_INITIALIZED, Cause.MCARD_NOT_CONFIRMED)
                        }
                        427 -> {
                            failure(Status.NOT_INITIALIZED, Cause.MCARD_OUTDATED)
                        }
                        602 -> {
                            failure(Status.NOT_INITIALIZED, Cause.ENDPOINT_DEACTIVATED)
                        }
                        614 -> {
                            failure(Status.NOT_INITIALIZED, Cause.NO_WALLET)
                        }
                        616 -> {
                            failure(Status.NOT_INITIALIZED, Cause.WALLET_UPDATE_NEEDED)
                        }
                        617 -> {
                            failure(Status.NOT_INITIALIZED, Cause.WALLET_UPDATE_NEEDED)
                        }
                        620 -> {
                            failure(Status.NOT_INITIALIZED, Cause.INVALIDATED)
                        }
                        666 -> {
                            failure(Status.NOT_INITIALIZED, Cause.NOT_TRUSTED)
                        }
                        503 -> {
                            failure(Status.NOT_INITIALIZED, Cause.BACKEND_SERVICE_UNAVAILABLE)
                        }
                        504 -> {
                            failure(Status.NOT_INITIALIZED, Cause.GATEWAY_TIMEOUT)
                        }
                        505 -> {
                            failure(Status.NOT_INITIALIZED, Cause.BACKEND_COMMUNICATION_ERROR)
                        }
                        else -> {
                            failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                        }
                    }

                }
                else -> {
                    // Not the right OnHceClientListener call, we ignore it
                    // as the command is not API_SYNC
                    UGAPLogger.info("Not the right OnHceClientListener, wait for API_SYNC")
                }
            }
        }
        try{
            UGAPLogger.info("HCE sync with appId: $applicationId , registrationId: $registrationId , operationId: $operationID")
            // The operation id is passed first, followed by applicationId and registrationId, the
            // same order createMCard uses when it sends "0".
            hceClient.sync(operationID, applicationId, registrationId)
        } catch (e: Exception){
            failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
        }
    }

    /**
     * Get the HCE card contents for operations.
     *
     * To do that, it will call the API to get the card contents.
     *
     * The contents are then parsed and returned by the success callback as a [CalypsoCardReader].
     *
     * @param success callback on success with the parsed card and a cause.
     * @param failure callback on failure with the status and its cause.
     */
    fun getHCECardContents(
        success: (ticket: CalypsoCardReader, cause: Cause) -> Unit,
        failure: (status: Status, cause: Cause) -> Unit
    ) {
        // Every answer's listener name is logged first. "exceptionES" and "unregisterClient" end
        // the request with a failure, while in the other methods an unregisterClient answer starts
        // a retry instead.
        hceClient.OnHceClientListener { listener, sdkResponse ->
            UGAPLogger.info("HCE client method: $listener")
            when (listener) {
                "exceptionES" -> {
                    failure(Status.UNKNOWN, Cause.NO_CAUSE)
                }
                "mCardExpiringOccurred" -> {
                    UGAPLogger.info("HCE EV_EXPIRING notification")
                    ContextProvider.hceNotificationListener?.onExpiring()
                }
                "unregisterClient" -> {
                    failure(Status.NOT_INITIALIZED, Cause.NO_WALLET)
                }
                "validationOccurred" -> {
                    UGAPLogger.info("HCE EV_VALIDATION notification")
                    ContextProvider.hceNotificationListener?.onValidation()
                }
                "getBuffer", "getCardContents" -> {
                    UGAPLogger.info("HCE getHCECardContents says : $listener and $sdkResponse")
                    UGAPLogger.info("HCE SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}")
                    when (sdkResponse.code) {
                        0 -> {
                            try {
                                // On code 0 the card JSON is read from the description field,
                                // while code 620 reads it from the Base64-encoded payload. Only
                                // JsonSyntaxException is caught around the parse.
                                success(gson.fromJson(sdkResponse.description, CalypsoCardReader::class.java)!!, Cause.NO_CAUSE)
                            } catch (e: JsonSyntaxException) {
                                UGAPLogger.info("Something went wrong while parsing the buffer file : ${e.localizedMessage}")
                                failure(Status.UNKNOWN, Cause.NO_CAUSE)
                            }
                        }
                        // Codes 420 and 421 keep INITIALIZED_HCE as the status and carry
                        // HCE_REVOKED or HCE_SUSPENDED as the cause, so callers can tell them
                        // apart from a missing card.
                        420 -> {
                            failure(Status.INITIALIZED_HCE, Cause.HCE_REVOKED)
                        }
                        421 -> {
                            failure(Status.INITIALIZED_HCE, Cause.HCE_SUSPENDED)
                        }
                        602 -> {
                            failure(Status.NOT_INITIALIZED, Cause.ENDPOINT_DEACTIVATED)
                        }
                        603 -> {
                            failure(Status.NOT_INITIALIZED, Cause.HCE_CARD_NOT_FOUND)
                        }
                        614 -> {
                            failure(Status.NOT_INITIALIZED, Cause.NO_WALLET)
                        }
                        620 -> {
                            try {
                                // For 620 the payload is Base64-decoded, logged and parsed. A
                                // parsed card still goes to success, with INVALIDATED as the
                                // cause, and a null parse goes to failure with the same cause.
                                val decodedBufferString = Base64.decode(sdkResponse.payload, Base64.DEFAULT)
                                UGAPLogger.info(String(decodedBufferString))
                                gson.fromJson(String(decodedBufferString), CalypsoCardReader::class.java)
                                    ?.let { ticket ->
                                        success(ticket, Cause.INVALIDATED)
                                    } ?: failure(Status.NOT_INITIALIZED, Cause.INVALIDATED)

                            } catch (e: JsonSyntaxException) {
                                UGAPLogger.info("Something went wrong while parsing the buffer file : ${e.localizedMessage}")
                                failure(Status.UNKNOWN, Cause.NO_CAUSE)
                            }
                        }
                        666 -> {
                            failure(Status.NOT_INITIALIZED, Cause.NOT_TRUSTED)
                        }
                        else -> {
                            failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                        }
                    }
                }
                else -> {
                    // Not the right OnHceClientListener call, we ignore it
                    // as the command is not API_GETBUFFER
                    UGAPLogger.info("Not the right OnHceClientListener, wait for API_GETBUFFER")
                }

            }
        }
        try{
            // Card contents are requested by application id alone. Exceptions raised while sending
            // are reported as NOT_INITIALIZED with NO_CAUSE.
            hceClient.getCardContents(applicationId)
        } catch (e: Exception) {
            failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
        }
    }

    /**
     * Set validation mode for a given HCE card.
     *
     * To do that, it will call the API to set the validation mode.
     *
     * @param enabled [Boolean].
     * @param success callback on success with the resulting status.
     * @param failure callback on failure with the status and its cause.
     */
    fun setValidationMode(enabled: Boolean, success: (status: Status) -> Unit, failure: (status: Status, cause: Cause) -> Unit){
        // Connect is called before this method's handler is registered. Any answer that arrives
        // after registration and is not validationMode, or one of the two notifications, is only
        // logged.
        hceClient.Connect()
        hceClient.OnHceClientListener { listener, sdkResponse ->
            when (listener) {
                "mCardExpiringOccurred" -> {
                    UGAPLogger.info("HCE EV_EXPIRING notification")
                    ContextProvider.hceNotificationListener?.onExpiring()
                }
                "validationOccurred" -> {
                    UGAPLogger.info("HCE EV_VALIDATION notification")
                    ContextProvider.hceNotificationListener?.onValidation()
                }
                "validationMode" -> {
                    UGAPLogger.info("HCE setValidationMode says : $listener and $sdkResponse")
                    UGAPLogger.info(
                        "HCE SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}"
                    )
                    // Only code 0 succeeds, with STATUS_OK. Every failure uses NOT_ELIGIBLE, with
                    // 616 and 617 both giving WALLET_UPDATE_NEEDED and unlisted codes giving
                    // NO_CAUSE.
                    when (sdkResponse.code) {
                        0 -> {
                            success(Status.STATUS_OK)
                        }
                        614 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.NO_WALLET)
                        }
                        615 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.WALLET_SERVICE_NOT_CONNECTED)
                        }
                        616 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.WALLET_UPDATE_NEEDED)
                        }
                        617 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.WALLET_UPDATE_NEEDED)
                        }
                        666 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.NOT_TRUSTED)
                        }
                        603 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.HCE_CARD_NOT_FOUND)
                        }
                        606 -> {
                            failure(Status.NOT_ELIGIBLE, Cause.ENDPOINT_NOT_PRESENT)
                        }
                        else -> {
                            failure(Status.NOT_ELIGIBLE, Cause.NO_CAUSE)
                        }
                    }
                }
                else -> {
                    // Not the right OnHceClientListener call, we ignore it
                    // as the command is not API_SETVALIDATIONMODE
                    UGAPLogger.info("Not the right OnHceClientListener, wait for API_SETVALIDATIONMODE")
                }

            }
        }
        try {
            // The enabled flag is passed through unchanged with the application id.
            hceClient.enableValidationMode(applicationId, enabled)
        } catch (e: Exception){
            failure(Status.NOT_ELIGIBLE, Cause.NO_CAUSE)
        }
    }

    /**
     * Check the HCE status.
     *
     * A small check on the different case encountered.
     *
     * @param currentStatus [Status].
     * @param sdkResponse the response to check, only handled when it is a [SdkStatus].
     */
    fun payloadResponse(currentStatus: Status, sdkResponse: Any): StatusAndCause {
        // Any value that is not an SdkStatus returns the given status with NO_CAUSE. The status in
        // the result is always currentStatus; only the cause is chosen.
        if (sdkResponse is SdkStatus) {
            // The !! operators throw NullPointerException to the caller when device, walletStatus
            // or the card status is null. When all three are OK, OK and ACTIVE, NO_CAUSE is
            // returned.
            if (sdkResponse.device!! == SdkStatus.DeviceStatus.OK
                && sdkResponse.walletStatus!! == SdkStatus.WalletStatus.OK
                && sdkResponse.getmCardStatus()!! == SdkStatus.MCardStatus.ACTIVE){
                return StatusAndCause(currentStatus, Cause.NO_CAUSE)
            }
            // The checks run in a fixed order, device, server, wallet and then card, and the first
            // one that fails decides the cause.
            if (sdkResponse.device != SdkStatus.DeviceStatus.OK){
                return when (sdkResponse.device) {
                    SdkStatus.DeviceStatus.NOT_TRUSTED -> StatusAndCause(currentStatus, Cause.NOT_TRUSTED)
                    // A device needing sync maps to WALLET_UPDATE_NEEDED here, while
                    // checkEligibility reports the same device state as SYNC_NEEDED.
                    SdkStatus.DeviceStatus.SYNC_NEEDED -> StatusAndCause(currentStatus, Cause.WALLET_UPDATE_NEEDED)
                    else -> StatusAndCause(currentStatus, Cause.NO_CAUSE)
                }

            }
            // Example: device OK, server NOT_AVAILABLE and wallet OK give
            // BACKEND_SERVICE_UNAVAILABLE, even if the card is also not ACTIVE, because the server
            // check runs first.
            if (sdkResponse.server == SdkStatus.ServerStatus.NOT_AUTHORIZED || sdkResponse.server == SdkStatus.ServerStatus.NOT_AVAILABLE){
                return when (sdkResponse.server) {
                    SdkStatus.ServerStatus.NOT_AUTHORIZED -> StatusAndCause(currentStatus, Cause.NOT_AUTHORIZED)
                    SdkStatus.ServerStatus.NOT_AVAILABLE -> StatusAndCause(currentStatus, Cause.BACKEND_SERVICE_UNAVAILABLE)
                    else -> StatusAndCause(currentStatus, Cause.NO_CAUSE)
                }
            }
            // A wallet other than OK gives WALLET_UPDATE_NEEDED only for that specific value;
            // every other wallet value gives NO_CAUSE.
            if (sdkResponse.walletStatus != SdkStatus.WalletStatus.OK){
                return when (sdkResponse.walletStatus) {
                    SdkStatus.WalletStatus.WALLET_UPDATE_NEEDED -> StatusAndCause(currentStatus, Cause.WALLET_UPDATE_NEEDED)
                    else -> StatusAndCause(currentStatus, Cause.NO_CAUSE);
                }
            }
            // This check is reached only when device, server and wallet passed. Example: an
            // EXPIRED card gives HCE_EXPIRED, and a card status not listed here gives NO_CAUSE.
            if (sdkResponse.getmCardStatus() != SdkStatus.MCardStatus.ACTIVE){
                return when (sdkResponse.getmCardStatus()) {
                    SdkStatus.MCardStatus.EXPIRED -> StatusAndCause(currentStatus, Cause.HCE_EXPIRED)
                    SdkStatus.MCardStatus.SUSPENDED -> StatusAndCause(currentStatus, Cause.HCE_SUSPENDED)
                    SdkStatus.MCardStatus.NOT_PRESENT -> StatusAndCause(currentStatus, Cause.HCE_CARD_NOT_FOUND)
                    SdkStatus.MCardStatus.REVOKED -> StatusAndCause(currentStatus, Cause.HCE_REVOKED)
                    else -> StatusAndCause(currentStatus, Cause.NO_CAUSE);
                }
            }
        }
        // Reached for non-SdkStatus input, and for an SdkStatus whose card is ACTIVE while its
        // server reports a value other than NOT_AUTHORIZED or NOT_AVAILABLE.
        return StatusAndCause(currentStatus, Cause.NO_CAUSE)
    }

    /**
     * Deactivate the HCE card and its endpoint.
     *
     * @param status [Cause], when [Cause.HCE_REVOKED] only the endpoint is deactivated.
     * @param success callback on success with the resulting status.
     * @param failure callback on failure with the status and its cause.
     */
    fun deleteMcard(
        registrationId: String,
        status: Cause,
        success: (status: Status) -> Unit,
        failure: (status: Status, cause: Cause) -> Unit
    ){
        // Deactivation is a chain. A deactivateMcard answer of 0 sends deactivateEndpoint, and
        // only the deactivateEndpoint answer reports success.
        hceClient.OnHceClientListener { listener, sdkResponse ->
            when (listener) {
                "mCardExpiringOccurred" -> {
                    UGAPLogger.info("HCE EV_EXPIRING notification")
                    ContextProvider.hceNotificationListener?.onExpiring()
                }
                "validationOccurred" -> {
                    UGAPLogger.info("HCE EV_VALIDATION notification")
                    ContextProvider.hceNotificationListener?.onValidation()
                }
                "deactivateMcard" -> {
                    UGAPLogger.info("HCE deactivateMcard with $applicationId , $registrationId, says: $listener and $sdkResponse")
                    UGAPLogger.info("HCE SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}")
                    // Any code other than 0 ends the chain with NOT_INITIALIZED and NO_CAUSE, so
                    // the endpoint stays as it was.
                    if (sdkResponse.code == 0) {
                        hceClient.deactivateEndpoint(applicationId, registrationId)
                    } else {
                        failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                    }
                }
                "deactivateEndpoint" -> {
                    UGAPLogger.info("HCE deactivateEndpoint with $applicationId , $registrationId, says: $listener and $sdkResponse")
                    UGAPLogger.info("HCE SDKResponse code : ${sdkResponse.code} desc: ${sdkResponse.description} payload: ${sdkResponse.payload}")
                    if (sdkResponse.code == 0){
                        // On success CALYPSO_ID is overwritten with an empty string, and the
                        // success lambda receives NOT_INITIALIZED as the new status.
                        DbManager.storeValue("HCE","CALYPSO_ID","")
                        success(Status.NOT_INITIALIZED)
                    } else {
                        failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                    }
                }
                else -> {
                    // Not the right OnHceClientListener call, we ignore it
                    // as the command is not API_DEACTIVATE_MCARD
                    UGAPLogger.info("Not the right OnHceClientListener, wait for API_DEACTIVATE_MCARD")
                }

            }
        }
        try {
            UGAPLogger.info("HCE deactivateMcard started")
            // For HCE_REVOKED the card step is skipped and only the endpoint is deactivated. Any
            // other cause starts with deactivateMcard.
            if (status == Cause.HCE_REVOKED) {
                hceClient.deactivateEndpoint(applicationId, registrationId)
            } else {
                hceClient.deactivateMcard(applicationId, registrationId)
            }
        } catch (e: Exception){
            failure(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
        }
    }

    /**
     * Handle the response from HCE.
     */
    private fun handleHceResponse(sdkResponse: SdkResponse, onFailure: (statusAndCause: StatusAndCause) -> Unit, onSuccess: (statusAndCause: StatusAndCause) -> Unit){
        // The payload is parsed into HCEGetMCardStatusResponse. A null result calls neither
        // callback.
        val responseGetMCard =
            gson.fromJson(
                sdkResponse.payload,
                HCEGetMCardStatusResponse::class.java
            )
        if (responseGetMCard != null) {
            // The status string is compared with the toString() of each card status constant. Here
            // NOT_PRESENT gives the status HCE_CARD_NOT_FOUND, not a cause, and REVOKED keeps
            // INITIALIZED_HCE. Any other string gives UNKNOWN.
            val statusAndCause = when (responseGetMCard.status) {
                SdkStatus.MCardStatus.EXPIRED.toString() -> StatusAndCause(Status.INITIALIZED_HCE, Cause.HCE_EXPIRED)
                SdkStatus.MCardStatus.SUSPENDED.toString() -> StatusAndCause(Status.INITIALIZED_HCE, Cause.HCE_SUSPENDED)
                SdkStatus.MCardStatus.NOT_PRESENT.toString() -> StatusAndCause(Status.HCE_CARD_NOT_FOUND, Cause.NO_CAUSE)
                SdkStatus.MCardStatus.REVOKED.toString() -> StatusAndCause(Status.INITIALIZED_HCE, Cause.HCE_REVOKED)
                SdkStatus.MCardStatus.ACTIVE.toString() -> StatusAndCause(Status.INITIALIZED_HCE, Cause.NO_CAUSE)
                else -> {
                    StatusAndCause(Status.UNKNOWN, Cause.NO_CAUSE)
                }
            }
            // As in checkHCEStatus, Status.isError picks the callback, so the mapping above only
            // decides which one receives the result.
            if (statusAndCause.status.isError()) {
                onFailure(statusAndCause)
            } else {
                onSuccess(statusAndCause)
            }
        }
    }

    /**
     * The companion passes the private constructor reference to SingletonHolder, so instances are
     * obtained through it with a Context.
     */
    companion object : SingletonHolder<HCEService, Context>(::HCEService)
}
