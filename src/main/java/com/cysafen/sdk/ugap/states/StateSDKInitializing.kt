/*
 * Drives the SDK through initialization: entering the state runs a chain of asynchronous steps
 * (network, configuration, event logger, certificate, root, environment with Firebase, AOM data).
 * Each step takes a success lambda and a failure lambda, and the next step is only started from
 * the previous one's success lambda. The last success moves the manager to StateSDKReady. Any
 * failure moves it to StateSDKBoot and reports the Failure to the readiness listener after a
 * delay. While in this state, card and remote operations are refused or only logged, and SE/HCE
 * discovery switches to a card-ready state. initEnvironment and grabFirebaseToken share lock,
 * condition and tokenStepDone, so that the environment coroutine blocks until the token step has
 * finished.
 */
package com.cysafen.sdk.ugap.states

import android.content.Context
import android.os.Build
import android.os.RemoteException
import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.flow.step.CheckApplicationCertificateValid
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.common.flow.step.CheckNoRootedDevice
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.MetadataHelper
import com.cysafen.sdk.ugap.common.util.SingletonHolder
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.configure.exception.MissingConfigurationFieldException
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.configure.service.ConfigurationService
import com.cysafen.sdk.ugap.events.sdk.config.EventConfig
import com.cysafen.sdk.ugap.get.aom.data.service.GetAomDataService
import com.cysafen.sdk.ugap.hid.hce.service.HCEService
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.callback.Callback
import com.cysafen.sdk.ugap.states.card.StateESEReady
import com.cysafen.sdk.ugap.states.card.StateHCEReady
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances are obtained only through the companion's
 * getInstance(stateManager).
 */
open class StateSDKInitializing private constructor(stateManager: StateManager) :
    AbstractState(), State {
    /**
     * The companion is a SingletonHolder built from the private constructor reference.
     */
    companion object : SingletonHolder<StateSDKInitializing, StateManager>(::StateSDKInitializing)

    /**
     * The lock and its condition are shared between the initEnvironment coroutine, which waits,
     * and grabFirebaseToken, which signals from the token listener or the watch path.
     */
    val lock = ReentrantLock()
    val condition: Condition = lock.newCondition()
    /**
     * This flag is guarded by lock. initEnvironment resets it to false before requesting a token.
     * Each of grabFirebaseToken's three endings (watch, failure, success) sets it to true before
     * signalling.
     */
    private var tokenStepDone = false

    /**
     * Thread.sleep blocks the coroutine's worker thread for 700 ms rather than suspending. If no
     * readiness listener is set, nothing is called. Only the failure branches of enter call this;
     * the success path does not notify here.
     */
    private fun awaitAndNotifyListener(failure: Failure) {
        GlobalScope.launch {
            UGAPLogger.info("SDK Init notifies $failure")
            Thread.sleep(700L)
            ContextProvider.sdkReadinessListener?.onSdkReady(failure)
        }
    }

    init {
        // stateManager is inherited from AbstractState, so it must be set here before enter or the
        // callbacks use it.
        this.stateManager = stateManager
    }

    /**
     * Each failure lambda does the same two things, in the same order: switch to StateSDKBoot,
     * then notify with the Failure passed to the lambda.
     */
    override fun enter() {
        super.enter()
        CheckNetworkAvailable(
            {
                // The configuration request uses ContextProvider.configurationKey and
                // ContextProvider.environment. The event logger is only set up once this request
                // succeeds.
                ConfigurationService(
                    {
                        initEventLogger()
                        CheckApplicationCertificateValid(
                            {
                                CheckNoRootedDevice(
                                    {
                                        // If applicationContext is null, the chain stops here with
                                        // no state change and no listener notification.
                                        ContextProvider.applicationContext?.let { context ->
                                            initEnvironment(context) {

                                                UGAPLogger.info("Check Init file for ${DeviceUtils.getAndroidID()}")

                                                // This is the last step of the chain. On success the
                                                // state becomes StateSDKReady. On failure the card
                                                // installation status is reset before falling back
                                                // to boot.
                                                GetAomDataService(
                                                    {
                                                        // State changes in enter go through
                                                        // ContextProvider.sdkStateManager.updateCurrentState,
                                                        // whereas the discovery callbacks call
                                                        // setCurrentState on the field.
                                                        ContextProvider.sdkStateManager.updateCurrentState(StateSDKReady.getInstance(this.stateManager))
                                                    },
                                                    {
                                                        UGAPLogger.info("SDK Init file update failed")
                                                        // Records Status.NOT_INITIALIZED under EXTERNAL_CARD
                                                        // / CARD_STATUS_INSTALLATION, so that the stored
                                                        // status reflects the failed init.
                                                        DbManager.storeValue(
                                                            "EXTERNAL_CARD",
                                                            "CARD_STATUS_INSTALLATION",
                                                            Status.NOT_INITIALIZED
                                                        )
                                                        ContextProvider.sdkStateManager.updateCurrentState(
                                                            StateSDKBoot.getInstance(
                                                                this.stateManager
                                                            )
                                                        )
                                                        awaitAndNotifyListener(it)
                                                    }
                                                )
                                            }
                                        }
                                    },
                                    {
                                        ContextProvider.sdkStateManager.updateCurrentState(
                                            StateSDKBoot.getInstance(
                                                this.stateManager
                                            )
                                        )
                                        awaitAndNotifyListener(it)
                                    }
                                )
                            },
                            {
                                ContextProvider.sdkStateManager.updateCurrentState(
                                    StateSDKBoot.getInstance(
                                        this.stateManager
                                    )
                                )
                                awaitAndNotifyListener(it)
                            }
                        )
                    },
                    {
                        ContextProvider.sdkStateManager.updateCurrentState(
                            StateSDKBoot.getInstance(
                                this.stateManager
                            )
                        )
                        awaitAndNotifyListener(it)
                    }
                ).getConfigurationRequest(
                    ContextProvider.configurationKey, ContextProvider.environment
                )
            },
            {
                ContextProvider.sdkStateManager.updateCurrentState(
                    StateSDKBoot.getInstance(
                        this.stateManager
                    )
                )
                awaitAndNotifyListener(it)
            }
        )
    }

    /**
     * Applet queries are refused with UNAUTHORIZED_OPERATION / ILLEGAL_STATE until initialization
     * leaves this state.
     */
    override fun getActiveApplet(callback: GetAppletCallback) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    @Throws(RemoteException::class)
    override fun setActiveApplet(
        params: SetAppletParameters, callback: SetAppletCallback
    ) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    /**
     * Prints to stdout and then reports the same refusal to the callback.
     */
    @Throws(RemoteException::class)
    override fun startLocalOperation(`params`: ReadParameters, `callback`: ReadCallback) {
        println("Local operation not available in that state")
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    /**
     * This switches immediately, even while the chain started by enter is still running. A later
     * updateCurrentState from that chain can still replace the state.
     */
    override fun onSEDiscovered() {
        stateManager.setCurrentState(StateESEReady.getInstance(stateManager))
    }

    override fun onHCEDiscovered() {
        stateManager.setCurrentState(StateHCEReady.getInstance(stateManager))
    }

    /**
     * Tokens are not taken from this callback here; grabFirebaseToken fetches one directly.
     */
    override fun onUpdateFirebaseToken(token: String?) {
        // empty
    }

    override fun onEligibilityPerformed(eligibilities: Map<Any, Any>?) {
        // empty
    }

    /**
     * Only prints; the callback is left untouched.
     */
    override fun userSelectsSE(callback: Callback) {
        println("Local operation not available in that state")
    }

    override fun userSelectsHCE(callback: Callback) {
        println("Local operation not available in that state")
    }

    @Throws(RemoteException::class)
    override fun startRemoteOperation(
        `params`: OperationParameters,
        `callback`: OperationCallback,
        url: String?
    ) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    /**
     * Only prints the state manager; params and callback are not used.
     */
    override fun getInfos(params: GetInfoParameters, callback: GetInfoCallback) {
        println("Service SDK : ${this.stateManager}")
    }

    /**
     * Only prints; the callback is left untouched.
     */
    override fun retrieveRemoteContent(
        `params`: RetrieveRemoteOfferParameters, `callback`: RetrieveRemoteOfferCallback
    ) {
        println("Remote operation not available in that state")
    }

    /**
     * The body runs in GlobalScope.async and the returned Deferred is not kept, so callers learn
     * of completion only through finished. If Config.get throws
     * MissingConfigurationFieldException, finished is not invoked, so enter's chain stops without
     * a state change.
     */
    fun initEnvironment(context: Context, finished: () -> Unit) {
        GlobalScope.async {

            UGAPLogger.info("in initEnvironment")

            // The passed context replaces the stored one before anything reads
            // ContextProvider.applicationContext below.
            ContextProvider.applicationContext = context

            // The instance is obtained for its side effects only; the returned value is not kept.
            HCEService.getInstance(ContextProvider.applicationContext!!)
            if (!ContextProvider.isInitialized) {
                try {
                    UGAPLogger.info("before getApps")
                    // getApps lists the FirebaseApp instances already registered, which lets the
                    // loop below detect the app registered by an earlier run under the SDK's name.
                    val firebaseApps = FirebaseApp.getApps(context)
                    UGAPLogger.info("after GetApps")
                    firebaseApps.forEach { firebaseApp ->
                        if (firebaseApp.name == "[UGAP_SDK_SERVICE_ONLY]") {
                            ContextProvider.isInitialized = true
                            lock.withLock { condition.signal(); UGAPLogger.info("Context lock triggered"); }
                            finished.invoke()
                        }
                    }

                    // The three FCM values come from Config. Any of them can raise
                    // MissingConfigurationFieldException, which skips straight to the catch.
                    val builder = FirebaseOptions.Builder().apply {
                        setApiKey(Config.get(Config.ConfigName.FCM_API_KEY))
                        setApplicationId(Config.get(Config.ConfigName.FCM_APP_ID))
                        setGcmSenderId(Config.get(Config.ConfigName.FCM_SENDER_ID))
                        setProjectId("your-firebase-project-id")
                    }

                    UGAPLogger.info(("before initializeApp"))
                    // Registers a named FirebaseApp using the options built above; its name is the
                    // one the getApps loop searches for.
                    FirebaseApp.initializeApp(
                        context, builder.build(), "[UGAP_SDK_SERVICE_ONLY]"
                    )
                    UGAPLogger.info("after initializeApp")

                    // Resetting the flag under the lock ensures the wait below blocks until this
                    // round's token step signals.
                    lock.withLock { tokenStepDone = false }
                    grabFirebaseToken {
                        UGAPLogger.info("initEnvironment finished")
                        ContextProvider.isInitialized = true
                        finished.invoke()
                    }

                    // Wait For token async method
                    lock.withLock {
                        UGAPLogger.info("Context lock acquired")
                        // The while loop re-checks the flag, so a signal sent before await is not
                        // lost (flag already true, no wait) and a spurious wakeup does not end the
                        // wait early.
                        while (!tokenStepDone) condition.await()
                        UGAPLogger.info("Context lock released")
                    }


                } catch (e: MissingConfigurationFieldException) {
                    UGAPLogger.info("Missing configuration fields")
                    ContextProvider.isInitialized = false
                    lock.withLock { condition.signal(); UGAPLogger.info("Context lock triggered"); }
                }
            } else {
                // Already initialized: the flag stays true, the condition is signalled, and
                // finished runs without touching Firebase.
                ContextProvider.isInitialized = true
                lock.withLock { condition.signal(); UGAPLogger.info("Context lock triggered"); }
                finished.invoke()
            }
        }
    }

    /**
     * Has three endings. A watch device stores a fixed token value and calls finished
     * synchronously. A failed task signals but does not call finished, so enter's chain stops
     * there. A successful task stores the token, signals, then calls finished.
     */
    fun grabFirebaseToken(finished: () -> Unit) {

        UGAPLogger.info("Firebase Token recover...")

        UGAPLogger.info("DEVICE: ${Build.MODEL}")

        val pm = ContextProvider.applicationContext?.packageManager
        // If applicationContext is null, pm is null and hasSampleFeature is null. The == true
        // check below then treats the device as not a watch.
        val hasSampleFeature = pm?.hasSystemFeature("android.hardware.type.watch")
        UGAPLogger.info("isWatch: $hasSampleFeature")

        if (hasSampleFeature == true) {
            UGAPLogger.info("Samsung Watch detected, bypass firebase token")
            ContextProvider.fireBaseToken = "123456789123456"
            lock.withLock { tokenStepDone = true; condition.signal(); UGAPLogger.info("Context lock triggered"); }
            finished()
            return
        }

        // The listener runs later; the calling coroutine meanwhile waits on condition in
        // initEnvironment.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                UGAPLogger.info("Firebase Token recovery failed ${task.exception}")
                lock.withLock { tokenStepDone = true; condition.signal(); UGAPLogger.info("Context lock triggered"); }
                return@addOnCompleteListener
            }

            val token: String = task.result
            UGAPLogger.info("Firebase Token recovery completed : $token")
            // While REHABILITATE_FLAG is true the stored token is not replaced here, but the next
            // check still overwrites it.
            if (!DbManager.getBoolean("REHABILITATE_FLAG", false)) {
                ContextProvider.fireBaseToken = token
            }

            // Together with the previous check, fireBaseToken always ends equal to token. For
            // example, with the flag set, a stored value of "a" and a new token of "b", this
            // branch stores "b"; a null stored value also differs, so it is replaced.
            if (ContextProvider.fireBaseToken == "" || ContextProvider.fireBaseToken != token) {
                ContextProvider.fireBaseToken = token
            }

            // The signal is sent before finished runs, so the waiting coroutine and the rest of
            // enter's chain may proceed concurrently.
            lock.withLock { tokenStepDone = true; condition.signal(); UGAPLogger.info("Context lock triggered"); }

            finished.invoke()
        }
    }

    /**
     * Configures the EventConfig instance for the Android ID with SDK and logging enabled, and
     * shares the OkHttp client from HttpClientFactory.
     */
    private fun initEventLogger() {

        // The endpoint is built by appending "event/sdk/" directly, so a base of "B/" gives
        // "B/event/sdk/". The base must therefore end with a slash.
        val apiBackend = MetadataHelper.getBaseUrl()

        // event dispatcher
        EventConfig.getInstance(
            ContextProvider.applicationContext, DeviceUtils.getAndroidID()
        ).enableSDK(true).enableLogs(true).changeOkHttpClient(HttpClientFactory.getOkHttpClient())
            .changeBackendEndpoint("${apiBackend}event/sdk/")
            .apply()

    }
}
