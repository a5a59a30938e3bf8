/*
 * Binds to a separate NFC agent app and turns its AIDL interface into callback-style and blocking
 * methods for secure-element work: eligibility checks, cardlet install, delete and upgrade, APDU
 * exchange, tags and service instances. bind() checks NFC, the Open Mobile API, the SIM and the
 * agent's presence, then binds. The ServiceConnection stores the agent proxy and replays any
 * cardlet operation still marked in preferences. Each asynchronous request stores its Callback in
 * a map under its id and passes one shared INFCAgentCallback stub to the agent, which answers with
 * that id so the result can be matched, posted through an executor and the entry removed. The long
 * request* operations report through broadcasts caught by a CardletOperationReceiver instead of
 * callbacks.
 */
package com.melrodex.nfclib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.Gson;
import com.melrodex.common.mobile.CapabilityProfileContextDto;
import com.melrodex.nfcagent.ActiveServiceEntity;
import com.melrodex.nfcagent.Apdu;
import com.melrodex.nfcagent.Eligibility;
import com.melrodex.nfcagent.FormEntity;
import com.melrodex.nfcagent.INFCAgentCallback;
import com.melrodex.nfcagent.INFCAgentInterface;
import com.melrodex.nfcagent.IdentityCard;
import com.melrodex.nfcagent.SendApduResponse;
import com.melrodex.nfcagent.model.NfcServiceInstance;
import com.melrodex.nfcagent.model.SeType;
import com.melrodex.nfcagent.model.SecureElement;
import com.melrodex.nfclib.helper.PrefsHelper;
import com.melrodex.nfclib.listener.MelrodexListener;
import com.melrodex.nfclib.manager.AuthManager;
import com.melrodex.nfclib.manager.EligibilityManager;
import com.melrodex.nfclib.receiver.CardletOperation;
import com.melrodex.nfclib.receiver.CardletOperationListener;
import com.melrodex.nfclib.receiver.CardletOperationReceiver;
import com.melrodex.nfclib.response.AgentAuthenticationResponse;
import com.melrodex.nfclib.response.ApduResponse;
import com.melrodex.nfclib.response.EligibilityCode;
import com.melrodex.nfclib.response.EligibilityResponse;
import com.melrodex.nfclib.response.MmiAuthenticationResponse;
import com.melrodex.nfclib.response.SendFormResponse;
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;
import com.melrodex.nfclib.response.TagResponse;
import com.melrodex.nfclib.response.MelrodexError;
import com.melrodex.nfclib.utils.MainThreadExecutor;
import com.melrodex.nfclib.ws.MelrodexResponse;
import com.melrodex.nfclib.ws.MelrodexServiceHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A client app holds one instance per Context, binds it with bind(MelrodexListener) before any
 * agent call and releases it with unbind(). Until onServiceConnected has run, the callback request
 * methods fail synchronously with NFC_AGENT_NOT_BOUND, and the direct query methods return null,
 * false, an empty list or an error code.
 */
@Deprecated
public class Melrodex {

    /**
     * Preference key holding the service id of the last install, delete or upgrade accepted by the
     * agent; -1 or no stored value means nothing is pending.
     */
    public static final String CARDLET_OPERATION_IN_PROGRESS = "cardlet_operation_in_progress";
    /**
     * Package of the agent app, used for the installed-version lookup and for the store links
     * built by makeMelrodexStorePath.
     */
    protected static final String NFC_AGENT_PACKAGE_NAME = "com.melrodex.nfcagent";
    /**
     * Lowest agent version code that bindAgentAndExecute accepts; plain bind() only checks that
     * some version of the agent is installed.
     */
    public static final int MIN_COMPATIBLE_AGENT_VERSIONCODE = 500;
    private static final String TAG = Melrodex.class.getSimpleName();
    private Context context;
    private INFCAgentInterface nfcAgent;
    /**
     * Set only after onServiceConnected has stored the proxy; isNfcAgentBound needs this flag and
     * a non-null nfcAgent together.
     */
    private boolean connected = false;
    /**
     * True while a bindService request is pending or live, so a second bind() call returns early
     * instead of binding again; reset by onServiceDisconnected and unbind().
     */
    private boolean binding = false;
    /**
     * Sticky flag: once any bindService call succeeds it stays true until unbind(), so
     * unbindService still runs after a disconnect has reset binding.
     */
    private boolean serviceBound = false;
    /**
     * Last value stored by setSeId, an empty string when no ICCID is read. It is handed to the
     * CardletOperationReceiver only when that receiver is first created.
     */
    private String seId;
    private boolean debugMode = false;
    /**
     * When true, internalHasIccCard reports no SIM, which skips seId refreshes and sends the
     * server eligibility check down its no-SIM branch.
     */
    protected boolean ignoreSim = false;
    private final PrefsHelper prefsHelper;
    private MelrodexListener melrodexListener;
    private CardletOperationReceiver cardletOperationReceiver;
    /**
     * Pending asynchronous requests keyed by Callback id. It is concurrent because entries are
     * added on caller threads and read and removed on binder threads in nfcAgentCallback. Each
     * terminal handler removes its entry; onProgress keeps it, because later events arrive for the
     * same id.
     */
    private final Map<Long, Callback> callbacksArray = new ConcurrentHashMap<>();

    /**
     * Results from nfcAgentCallback reach client callbacks through this executor rather than on
     * the binder thread; instance-change notices are the one exception and use their own thread.
     */
    private final Executor executor = new MainThreadExecutor();

    /**
     * Only stores the context and preference helper; no binding or system check happens until
     * bind() is called.
     */
    public Melrodex(@NonNull Context context) {
        // debugMode still holds its initializer value false at this point, so this call logs
        // nothing.
        entryLog();
        this.context = context;
        prefsHelper = new PrefsHelper(context);
    }


    /**
     * One binder stub is passed with every asynchronous agent call. The agent sends back the
     * request id, which selects the Callback in callbacksArray; ids that are unknown or already
     * finished are ignored without any report.
     */
    private final INFCAgentCallback nfcAgentCallback = new INFCAgentCallback.Stub() {

        @Override
        public void onServiceIntancesChanged(int serviceId) {
            // The lookup uses the id exactly as sent by the agent, while
            // addServiceInstancesListener stores lists under the first five digits of the caller's
            // id.
            List<ServiceInstancesListener> svcRegistry = listeners.get(serviceId);
            if (svcRegistry == null || svcRegistry.isEmpty()) {
                // there is no registered client for this specific service id event
                return;
            }
            // The fresh instance list is fetched synchronously on the binder thread before
            // dispatch; getInstancesForService gives an empty list when the agent is not bound or
            // the call throws.
            List<MelrodexServiceInstance> instances = MelrodexServiceInstance.fromList(getInstancesForService(serviceId), Melrodex.this, false);

            // Listeners run on a new thread instead of the executor; the copy-on-write list lets
            // this loop iterate while other threads add or remove listeners.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (ServiceInstancesListener listener : svcRegistry) {
                        listener.onInstancesChanged(instances);
                    }
                }
            }).start();

        }

        @Override
        public void onApdu(long id, List<Apdu> response) {
            // The callback reference is captured before the entry is removed, so removing it right
            // after scheduling does not affect the posted runnable; a later event with the same id
            // finds nothing and is dropped.
            final Callback callback = callbacksArray.get(id);
            if (callback != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null list from the agent is reported as INTERNAL_ERROR, not as an
                        // empty success.
                        if (response == null) {
                            callback.onFailure(MelrodexError.INTERNAL_ERROR);
                        } else {
                            // useApdu is set by the requesting method: the instance-based sendApdu
                            // and the sse methods set it true to get Apdu objects, while the
                            // byte[] sendApdu, installTag and syncTagContent set it false to get
                            // raw byte arrays.
                            if (callback.useApdu) {
                                callback.onSuccess(response);
                            } else {
                                List<byte[]> convertedResponse = toBytes(response);
                                callback.onSuccess(convertedResponse);
                            }
                        }
                    }
                });
                callbacksArray.remove(id);
            }
        }

        @Override
        public void onInstall(long id, final int result) {
            final Callback callback = callbacksArray.get(id);
            if (callback != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null from fromCode means the integer is not a known status, so the
                        // same integer is then decoded as an error code instead.
                        ServiceNfcInstanceStatus serviceNfcInstanceStatus = ServiceNfcInstanceStatus.fromCode(result);
                        if(serviceNfcInstanceStatus != null){
                            callback.onSuccess(serviceNfcInstanceStatus);
                        }else{
                            Log.e(TAG, "INSTALL FAILED WITH CODE " + result);
                            callback.onFailure(MelrodexError.fromCode(result));
                        }
                    }
                });
                callbacksArray.remove(id);
            }
        }

        @Override
        public void onAuthenticateAgent(long id, final int result) {
            final Callback callback = callbacksArray.get(id);
            if (callback != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Authentication codes that fromCode does not recognise become
                        // INTERNAL_ERROR instead of being passed through.
                        MmiAuthenticationResponse response = MmiAuthenticationResponse.fromCode(result);
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(MelrodexError.INTERNAL_ERROR);
                        }
                    }
                });
                callbacksArray.remove(id);
            }
        }

        @Override
        public void onEligibility(long id, final Eligibility result) {
            final Callback callback = callbacksArray.get(id);
            if (callback != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The eligibility code and the instance status are decoded independently
                        // and wrapped in one response; this handler always reports through
                        // onSuccess.
                        EligibilityCode code = EligibilityCode.fromCode(result.getResult());
                        ServiceNfcInstanceStatus status = ServiceNfcInstanceStatus.fromCode(result.getStatus());
                        EligibilityResponse response = new EligibilityResponse(code, status);
                        callback.onSuccess(response);
                    }
                });
                callbacksArray.remove(id);
            }
        }

        @Override
        public void onCardIdentity(long id, final IdentityCard result) {
            final Callback callback = callbacksArray.get(id);
            if (callback != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFailure(MelrodexError.INTERNAL_ERROR);
                            return;
                        }

                        // The identity card is checked locally by AuthManager; the callback only
                        // learns whether it passed, never the card data itself.
                        AgentAuthenticationResponse response =
                                AuthManager.authenticateNfcAgent(result) ? AgentAuthenticationResponse.AUTHENTICATED : AgentAuthenticationResponse.UNAUTHENTICATED;
                        callback.onSuccess(response);
                    }
                });
                callbacksArray.remove(id);
            }
        }

        @Override
        public void onSendForm(long id, final int error) {
            final Callback callback = callbacksArray.get(id);
            if (callback != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Every code, including error codes, is delivered through onSuccess as a
                        // SendFormResponse, so the caller has to inspect the response value.
                        SendFormResponse response = SendFormResponse.fromCode(error);
                        callback.onSuccess(response);
                    }
                });
                callbacksArray.remove(id);
            }
        }

        @Override
        public void onProgress(long id, final int percentage, final String message, final String seId, final String seType, final int estimatedDurationSeconds) {
            // Progress events leave the map entry in place because the terminal event for this id
            // arrives later.
            final Callback callback = callbacksArray.get(id);
            if (callback != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The secure element is rebuilt from the type name and id strings sent by
                        // the agent.
                        SecureElement secureElement = new SecureElement(SeType.fromName(seType), seId);
                        callback.onProgress(percentage, message, secureElement, estimatedDurationSeconds);
                    }
                });
            }
        }

        @Override
        public void onError(long id, final int error) throws RemoteException {
            final Callback callback = callbacksArray.get(id);
            if (callback != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Terminal error for any kind of request id; the agent's integer code is
                        // mapped through MelrodexError.fromCode and the entry removed below.
                        callback.onFailure(MelrodexError.fromCode(error));
                    }
                });
                callbacksArray.remove(id);
            }
        }

        @Override
        public void onDeclareActive(long id) {
            final Callback callback = callbacksArray.get(id);
            if (callback != null) {

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This event carries no payload, so a bare Object marks success.
                        callback.onSuccess(new Object());
                    }
                });
                callbacksArray.remove(id);
            }
        }
    };
    /**
     * The proxy and connected flag are set before anything else because registerInstancesListener
     * calls the agent directly and checkCardletOperationInProgress goes through isNfcAgentBound,
     * which needs both.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            nfcAgent = INFCAgentInterface.Stub.asInterface(iBinder);
            connected = true;
            registerInstancesListener();
            // The listener's onMelrodexConnected is only called from inside this check, with true
            // when a stored cardlet operation still appears to be running.
            checkCardletOperationInProgress();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // serviceBound is left unchanged so that a later unbind() still releases the binding.
            binding = false;
            nfcAgent = null;
            connected = false;
            if (melrodexListener != null) {
                melrodexListener.onMelrodexDisconnected();
            }
        }
    };

    /**
     * Instance-change listeners keyed by the five-digit service id; read by the binder callback
     * above and changed by the add and remove methods.
     */
    Map<Integer, List<ServiceInstancesListener>> listeners = new ConcurrentHashMap<>();

    public static String getLibVersion() {
        return "2.5.14";
    }

    /**
     * Always true, so every ANDROID_VERSION_INCOMPATIBLE branch in this class is never reached.
     */
    public boolean isAndroidVersionSufficient(){
        return true;
    }

                   /**
                    * Check if a SE is available
                    *
                    * @return true if SE is present
                    */
    private boolean internalHasSE() {
        // Constant true: the NO_SE_FOUND check in preBindChecks never fires, and hasIccCard falls
        // back to this value.
        return true;
    }

                   /**
                    * Deprecated Please see checkEligibility
                    *
                    * @param callback {@link Callback}
                    * @param tag      InstanceId of the desired Service.
                    * @see #checkEligibility(Callback, int, String)
                    */
    @Deprecated
    public void checkEligibilityViaNfcLib(@NonNull final Callback<EligibilityResponse> callback, int tag, @NonNull String callerPackage) {
        // Forwards unchanged to checkEligibility, which picks the agent or server route.
        entryLog();
        checkEligibility(callback, tag, callerPackage);
    }

    /**
     * This function checks if the SE is eligible for services that respect given tag
     *
     * @param callback {@link Callback}
     * @param tag      is the service registered as "access" type NFCTag
     *                 eg : 76531
     *                 public static final int ACCESS_76531 = 76531;
     */
    public void checkEligibility(final @NonNull Callback<EligibilityResponse> callback, int tag, @NonNull String callerPackage) {
        entryLog();
        // The route depends only on whether the agent package is installed, not on binding: an
        // installed but unbound agent yields NFC_AGENT_NOT_BOUND rather than the server check.
        if (isNfcAgentInstalled()) {
            checkEligibilityViaNfcAgent(callback, tag, callerPackage);
        } else {
            checkEligibilityViaNfcLibInternal(callback, tag, callerPackage);
        }
    }

    /**
     * This function checks if the SE is eligible for the given service instance
     *
     * @param callback {@link Callback}
     * @param tag      is the service registered as "access" type NFCTag
     *                 eg : 76531
     *                 public static final int ACCESS_76531 = 76531;
     */
    private void checkEligibilityViaNfcAgent(@NonNull final Callback<EligibilityResponse> callback, int tag, @NonNull String callerPackage) {
        entryLog();
        // These pre-checks report synchronously on the caller's thread, while the agent's answer
        // arrives later through the executor.
        if (!isNfcAvailable() || !hasOpenMobileAPI()) {
            callback.onFailure(MelrodexError.ELIGIBILITY_ERROR);
            return;
        }
        if (!isAndroidVersionSufficient()) {
            callback.onFailure(MelrodexError.ANDROID_VERSION_INCOMPATIBLE);
            return;
        }
        // The result of setSeId is ignored here, so a missing phone-state permission does not stop
        // the agent route.
        if (internalHasIccCard()) {
            setSeId();
        }
        if (isNfcAgentBound(callback)) {
            // The tag is stored on the callback before registration, so it is set before the agent
            // can answer.
            callback.setTag(tag);
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.checkEligibility(nfcAgentCallback, callback.getId(), tag, callerPackage);
            } catch (RemoteException e) {
                Log.e(TAG, "checkEligibility: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

                   /**
                    * This function checks if the SE is eligible for services which have
                    * given tag
                    *
                    * @param callback {@link Callback}
                    * @param tag      service registered as a tag at integration pass
                    * @see #checkEligibilityViaNfcLib(Callback, int, String)
                    */
    protected void checkEligibilityViaNfcLibInternal(@NonNull Callback<EligibilityResponse> callback, int tag, @NonNull String callerPackage) {
        entryLog();
        if (!isNfcAvailable() || !hasOpenMobileAPI()) {
            callback.onFailure(MelrodexError.ELIGIBILITY_ERROR);
            return;
        }
        if (isAndroidVersionSufficient()) {
            // withSim decides both whether a readable ICCID is required and which capability
            // profile is sent to the server.
            boolean withSim = internalHasIccCard();
            // With a SIM the ICCID must be readable: setSeId returns false only when
            // READ_PHONE_STATE is missing or reading throws. From API 30 the id is empty and still
            // counts as success.
            if (withSim && !setSeId()) {
                callback.onFailure(MelrodexError.MISSING_PERMISSION);
                return;
            } else {
                // The tag is reduced to its first five digits: 7653100 gives 76531, which passes,
                // while 123 gives -1 and -1234 stays -1234, both below 10000, so the server is
                // never asked.
                int serviceNfcId = getServiceNfcId(tag);
                if (serviceNfcId < 10000) {
                    callback.onFailure(MelrodexError.PF_SERVICE_NFC_UNAVAILABLE);
                } else {
                    // The service holder is initialised with the context on every call, before the
                    // Retrofit service is fetched.
                    MelrodexServiceHolder.init(context);
                    EligibilityManager eligibilityManager = new EligibilityManager();
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // The capability profile is serialised to a JSON string with Gson and sent
                    // together with the caller package, the five-digit service id and the Android
                    // ID.
                    CapabilityProfileContextDto profileContextDto = eligibilityManager.getCapabilityProfile(context, withSim);
                    Gson gson = new Gson();
                    MelrodexServiceHolder.getService().
                            checkEligibility(callerPackage, serviceNfcId, androidId, gson.toJson(profileContextDto)).
                            enqueue(new retrofit2.Callback<MelrodexResponse<com.melrodex.nfclib.ws.EligibilityResponse>>() {

                                @Override
                                public void onResponse(Call<MelrodexResponse<com.melrodex.nfclib.ws.EligibilityResponse>> call,
                                                       Response<MelrodexResponse<com.melrodex.nfclib.ws.EligibilityResponse>> response) {
                                    // Only an HTTP success status reaches the body; any other
                                    // status is logged with code and message and becomes
                                    // SERVER_ERROR.
                                    if (response.isSuccessful()) {
                                        ServiceNfcInstanceStatus serviceNfcInstanceStatus = response.body().getServiceNfcInstanceStatus();
                                        // A top-level error code of zero or less means the body
                                        // carries an eligibility answer; positive codes are mapped
                                        // to a MelrodexError and reported as failure.
                                        if (response.body().getErrorCode() <= 0) {
                                            String seType = response.body().getResponse().getSeType();
                                            if (response.body().getResponse().isEligibility()) {
                                                callback.onSuccess(new EligibilityResponse(EligibilityCode.ELIGIBLE, serviceNfcInstanceStatus, seType));
                                            } else {
                                                // An ineligible answer with inner error code 0
                                                // becomes OTHER_REASONS, any other inner code is
                                                // decoded; either way the result arrives through
                                                // onSuccess with the server's status and SE type.
                                                EligibilityCode eligilityCode = response.body().getResponse().getErrorCode() == 0 ? EligibilityCode.OTHER_REASONS : EligibilityCode.fromCode(response.body().getResponse().getErrorCode());
                                                callback.onSuccess(new EligibilityResponse(eligilityCode, serviceNfcInstanceStatus, seType));
                                            }
                                        } else {
                                            callback.onFailure(MelrodexError.fromCode(response.body().getErrorCode()));
                                        }
                                    } else {
                                        Log.e(TAG, "onResponse: " + response.code() + " " + response.message());
                                        callback.onFailure(MelrodexError.SERVER_ERROR);
                                    }
                                }

                                @Override
                                public void onFailure(Call<MelrodexResponse<com.melrodex.nfclib.ws.EligibilityResponse>> call, Throwable t) {
                                    // Retrofit calls this for transport failures and for responses
                                    // it cannot convert; all of them become NETWORK_ERROR.
                                    Log.e(TAG, "onFailure: ", t);
                                    callback.onFailure(MelrodexError.NETWORK_ERROR);
                                }
                            });
                }
            }
        } else {
            callback.onFailure(MelrodexError.ANDROID_VERSION_INCOMPATIBLE);
        }
    }

                   /**
                    * Check if there is a valid iccCard if Nfc is present and
                    * compatible Android_Version
                    *
                    * @param callback {@link Callback}
                    */
    public void checkLocalEligibility(@NonNull final Callback<EligibilityCode> callback) {
        // Purely local: no server call, and the agent is consulted only inside hasIccCard when it
        // is bound.
        entryLog();
        if (!isNfcAvailable() || !hasOpenMobileAPI()) {
            callback.onFailure(MelrodexError.ELIGIBILITY_ERROR);
        } else {
            if (isAndroidVersionSufficient()) {
                // hasIccCard falls back to internalHasSE, which is true, so NO_SE_FOUND only
                // occurs when a bound agent reports a negative SIM value.
                EligibilityCode eligibilityCode = hasIccCard() ? EligibilityCode.ELIGIBLE : null;
                if (eligibilityCode == null) {
                    callback.onFailure(MelrodexError.NO_SE_FOUND);
                } else {
                    callback.onSuccess(eligibilityCode);
                }
            } else {
                callback.onFailure(MelrodexError.ANDROID_VERSION_INCOMPATIBLE);
            }
        }
    }

                   /**
                    * This function authenticates the NFCPlatform.
                    *
                    * @param callback
                    */
    public void authenticateNfcAgent(@NonNull Callback<AgentAuthenticationResponse> callback) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callbacksArray.put(callback.getId(), callback);
            try {
                // The agent returns its identity card through onCardIdentity, where AuthManager
                // turns it into AUTHENTICATED or UNAUTHENTICATED.
                nfcAgent.getIdentityCard(nfcAgentCallback, callback.getId());
            } catch (RemoteException e) {
                Log.e(TAG, "getNfcAgentSignature: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    protected void removeServiceInstancesListener(int serviceId, ServiceInstancesListener listener) {
        // Uses the same five-digit reduction as addServiceInstancesListener, so a listener added
        // with a long id can be removed with that same id.
        serviceId = getServiceNfcId(serviceId);
        List<ServiceInstancesListener> svcRegistry = listeners.get(serviceId);
        if (svcRegistry != null && svcRegistry.contains(listener)) {
            svcRegistry.remove(listener);
            listeners.put(serviceId, svcRegistry);
        }
    }

    /**
     * Requests blacklist information for the given service.
     *
     * @param callback {@link Callback}
     * @param tag      InstanceId of the desired Service.
     */
    public void requestBlacklist(final @NonNull Callback<EligibilityResponse> callback, int tag) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callback.setTag(tag);
            callbacksArray.put(callback.getId(), callback);
            try {
                // The agent's reply for this id comes back through nfcAgentCallback and is matched
                // to the stored callback by id.
                nfcAgent.isBlacklisted(nfcAgentCallback, callback.getId(), tag);
            } catch (RemoteException e) {
                Log.e(TAG, "requestNFCAgentVersion: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    protected void addServiceInstancesListener(final int serviceId, final ServiceInstancesListener listener) {
        // Lists are keyed by the first five decimal characters of the id, e.g. 7653100 maps to
        // 76531; ids shorter than five characters collapse to -1.
        int serviceId2 = getServiceNfcId(serviceId);
        List<ServiceInstancesListener> svcRegistry = listeners.get(serviceId2);
        // Registering the same listener twice for one key is ignored.
        if (svcRegistry != null && svcRegistry.contains(listener)) {
            return;
        }
        if (svcRegistry == null) {
            // Copy-on-write so the dispatch thread in onServiceIntancesChanged can iterate while
            // listeners change.
            svcRegistry = new CopyOnWriteArrayList<>();
        }
        svcRegistry.add(listener);
        listeners.put(serviceId2, svcRegistry);
    }

                   /**
                    * Check the packageVersion of the NfcAgent.
                    *
                    * @param callback {@link Callback}
                    */
    private void requestNFCAgentVersion(@NonNull final Callback<EligibilityResponse> callback, int tag) {
        if (isNfcAgentBound(callback)) {
            callback.setTag(tag);
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.requestAgentNFCVersion(nfcAgentCallback, callback.getId(), tag);
            } catch (RemoteException e) {
                Log.e(TAG, "requestNFCAgentVersion: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    /**
     * Callback overload: reports NFC_AGENT_NOT_BOUND synchronously and returns false so the caller
     * skips registration and the remote call.
     */
    private boolean isNfcAgentBound(@NonNull Callback<?> callback) {
        if (!isNfcAgentBound()) {
            callback.onFailure(MelrodexError.NFC_AGENT_NOT_BOUND);
            return false;
        }
        return true;
    }

    /**
     * Overload for the broadcast-based request methods: besides notifying the bind listener it
     * broadcasts ACTION_OPERATION_FAILED to this app's own package, where the
     * CardletOperationReceiver registered just before picks it up.
     */
    private boolean isNfcAgentBound(int serviceId, CardletOperation cardletOperation) {
        if (!isNfcAgentBound()) {
            MelrodexError error = MelrodexError.NFC_AGENT_NOT_BOUND;
            onError(error);
            Intent failedRequestIntent = buildFailedRequestIntent(serviceId, cardletOperation, error.getCode(), context.getPackageName());
            context.sendBroadcast(failedRequestIntent);
            return false;
        }
        return true;
    }

    /**
     * Builds the failure intent with the error as an integer code, the service id and the
     * operation as its enum name; setPackage limits delivery to the given package.
     */
    private Intent buildFailedRequestIntent(int serviceId, CardletOperation cardletOperation, int error, String packageName) {
        Intent failedRequestIntent = new Intent("com.melrodex.nfcagent.ACTION_OPERATION_FAILED");
        failedRequestIntent.putExtra("com.melrodex.nfcagent.EXTRA_ERROR", error);
        failedRequestIntent.putExtra("com.melrodex.nfcagent.EXTRA_SERVICE_NFC_ID", serviceId);
        failedRequestIntent.putExtra("com.melrodex.nfcagent.EXTRA_CARDLET_OPERATION", cardletOperation.name());
        failedRequestIntent.setPackage(packageName);
        return failedRequestIntent;
    }

                   /**
                    * Notifies the NFC agent that the service is active.
                    *
                    * @param callback            {@link Callback}
                    * @param tag                 InstanceId of the desired Service.
                    * @param activeServiceEntity {@link ActiveServiceEntity}
                    */
    public void declareActiveService(@NonNull final Callback callback, int tag, @NonNull String callerPackage, ActiveServiceEntity activeServiceEntity) {
        entryLog();
        // Without an SE the error only reaches the bind listener through onError; the callback
        // passed in is not called.
        if (!hasIccCard()) {
            onError(MelrodexError.NO_SE_FOUND);
            return;
        }
        if (isNfcAgentBound(callback)) {
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.declareActiveService(nfcAgentCallback, callback.getId(), tag, callerPackage, activeServiceEntity);
            } catch (RemoteException e) {
                Log.e(TAG, "declareActiveService: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

                   /**
                    * Requests the status of the service NFC instance for the given tag.
                    *
                    * @param callback {@link Callback}
                    * @param tag      InstanceId of the desired Service.
                    */
    public void getServiceNfcInstanceStatus(@NonNull final Callback<ServiceNfcInstanceStatus> callback, int tag, @NonNull String callerPackage) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callback.setTag(tag);
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.getServiceNfcInstanceStatus(nfcAgentCallback, callback.getId(), tag, callerPackage);
            } catch (RemoteException e) {
                Log.e(TAG, "getServiceNfcInstanceStatus: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    /**
     * This method must be called once for upper class access
     */
    public boolean bind(MelrodexListener melrodexListener) {
        entryLog();
        // The listener is stored before binding, so errors raised by preBindChecks and the later
        // onMelrodexConnected both reach it; it replaces any earlier listener.
        this.melrodexListener = melrodexListener;
        return bind();
    }

    /**
     * Runs the action once NFC is enabled and the agent is bound and authenticated for the service;
     * otherwise the callback receives the failure.
     */
    protected void bindAgentAndExecute(@NonNull final Callback<?> callback, final int serviceId, final Runnable action) {
        // Check order: NFC must be switched on, an existing connection runs the action at once
        // without re-checking authentication, then the agent version is checked, and only then a
        // fresh bind starts.
        if (!isNfcEnabled()) {
            callback.onFailure(MelrodexError.NFC_NOT_ENABLED);
            return;
        }
        if (isConnected()) {
            action.run();
            return;
        }
        // Stricter than bind(): the agent needs version code MIN_COMPATIBLE_AGENT_VERSIONCODE or
        // higher, and logAgentUnavailable reports whether it is missing or too old.
        if (!isNfcAgentInstalled(MIN_COMPATIBLE_AGENT_VERSIONCODE)) {
            callback.onFailure(logAgentUnavailable());
            return;
        }
        // This listener replaces any earlier one. Once connected, the action runs if the service
        // is already authenticated, otherwise only after authenticate answers MMI_AUTHORIZED; any
        // other answer gives MMI_UNAUTHORIZED.
        boolean bound = bind(new MelrodexListener() {
            @Override
            public void onMelrodexConnected(boolean operationInProgress) {
                if (Melrodex.this.isAuthenticated(serviceId)) {
                    action.run();
                    return;
                }
                Melrodex.this.authenticate(new Callback<MmiAuthenticationResponse>() {
                    @Override
                    protected void onFailure(MelrodexError error) {
                        callback.onFailure(error);
                    }

                    @Override
                    protected void onSuccess(MmiAuthenticationResponse response) {
                        if (response == MmiAuthenticationResponse.MMI_AUTHORIZED) {
                            action.run();
                        } else {
                            callback.onFailure(MelrodexError.MMI_UNAUTHORIZED);
                        }
                    }
                }, serviceId, context.getPackageName());
            }

            @Override
            public void onMelrodexDisconnected() {
            }

            // Errors from preBindChecks arrive here, because the listener is stored before bind()
            // runs its checks.
            @Override
            public void onMelrodexError(MelrodexError error) {
                callback.onFailure(error);
            }
        });
        // bind() returns true both when a bind is already pending and when preBindChecks failed,
        // so this branch only covers bindService itself refusing.
        if (!bound) {
            callback.onFailure(MelrodexError.NFC_AGENT_NOT_BOUND);
        }
    }

                   /**
                    * Returns the services infos from the NFC agent.
                    *
                    * @return the services infos, or null if the agent is unavailable
                    */
    public String getServicesInfos(@NonNull String callerPackage) {
        entryLog();
        // Checks the proxy directly rather than isNfcAgentBound; null covers both a missing proxy
        // and a failed remote call.
        if (nfcAgent != null) {
            try {
                return nfcAgent.getServicesInfos(callerPackage);
            } catch (RemoteException e) {
                Log.e(TAG, "getServicesInfos: ", e);
                return null;
            }
        } else {
            return null;
        }
    }

                   /**
                    * Send an APDU to the SE
                    *
                    * @param callback   {@link Callback}.
                    * @param instance   {@link NfcServiceInstance}
                    * @param apdus      APDU to be sent to the SE
                    * @param keepLogcat For debugging purpose. If true, log the Apdu. This is a
                    *                   security concern if set to true
                    */
    protected void sendApdu(@NonNull Callback<?> callback, @NonNull NfcServiceInstance instance, @Nullable List<Apdu> apdus, boolean keepLogcat) {
        entryLog();
        // Instance-based sends deliver Apdu objects, unlike the byte[] variants.
        callback.useApdu = true;
        // Tag 0, a null package and a null first APDU are passed because, with an instance,
        // doSendApduAsync only uses the extra list.
        doSendApduAsync(callback, instance, 0, null, null, apdus, keepLogcat);
    }

                   /**
                    * This method is loading the Melrodex applet in the SE
                    *
                    * @param callback   {@link Callback}.
                    * @param tag        InstanceId of the desired Service.
                    * @param entity     {@link FormEntity}
                    */
    protected void install(@NonNull final Callback<ServiceNfcInstanceStatus> callback, int tag, FormEntity entity) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callback.setTag(tag);
            callbacksArray.put(callback.getId(), callback);
            try {
                // A null entity is replaced by an empty one so the agent always receives a
                // FormEntity.
                if (entity == null) {
                    entity = new FormEntity(new HashMap<>());
                }
                nfcAgent.install(nfcAgentCallback, callback.getId(), tag, entity);
            } catch (RemoteException e) {
                Log.e(TAG, "install: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

                   /**
                    * Send a form to the NfcAgent
                    *
                    * @param callback {@link Callback}
                    * @param tag      id of the desired service
                    * @param entity   {@link FormEntity} the entity is a set of format interpreted
                    *                 by the Agent
                    * @deprecated This method should now be used only to load Paramaters into
                    * cardlet application, install application using
                    * {@link #install(Callback, int, FormEntity)}
                    */
    @Deprecated
    public void sendForm(@NonNull final Callback callback, int tag, @NonNull String callerPackage, @NonNull FormEntity entity) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.sendForm(nfcAgentCallback, callback.getId(), tag, callerPackage, entity);
            } catch (RemoteException e) {
                Log.e(TAG, "sendForm: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    /**
     * This method is installing a tag on the device : to read its personalized content use getTag method
     */
    protected void installTag(final @NonNull Callback<List<byte[]>> callback, int tag, String callerPackage) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callback.setTag(tag);
            callback.useApdu = false; //returns bytes
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.installTag(nfcAgentCallback, callback.getId(), tag, callerPackage);
            } catch (RemoteException e) {
                Log.e(TAG, "installTag: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

                   /**
                    * This method delete an instance of the registered Melrodex service from the SE
                    *
                    * @param callback   {@link Callback}.
                    * @param instance   {@link NfcServiceInstance}
                    * @param withLegacy true to delete through deleteWithPackage
                    */
    protected void deleteInstance(@NonNull final Callback<ServiceNfcInstanceStatus> callback, @NonNull NfcServiceInstance instance, boolean withLegacy) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            // Both the callback tag and the agent's tag argument come from the instance's own
            // service id.
            int tagId = instance.service.id;
            callback.setTag(tagId);
            callbacksArray.put(callback.getId(), callback);
            try {
                // withLegacy selects the agent's package-based delete; otherwise the plain delete
                // call is used.
                if (withLegacy) {
                    nfcAgent.deleteWithPackage(nfcAgentCallback, callback.getId(), tagId, instance);
                } else {
                    nfcAgent.delete(nfcAgentCallback, callback.getId(), tagId, instance);
                }

            } catch (RemoteException e) {
                Log.e(TAG, "delete: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

                   /**
                    * Delete a tag, tag will be deleted once user is using it
                    *
                    * @param callback {@link Callback}.
                    * @param tag      InstanceId of the desired Service.
                    */
    protected void deleteTag(@NonNull final Callback<ServiceNfcInstanceStatus> callback, int tag) {
        entryLog();
        if (!isNfcAgentBound(callback)) {
            return;
        }
        callback.setTag(tag);
        callbacksArray.put(callback.getId(), callback);
        try {
            nfcAgent.deleteTag(nfcAgentCallback, callback.getId(), tag);
        } catch (RemoteException e) {
            Log.e(TAG, "deleteTag: ", e);
            callback.onFailure(MelrodexError.INTERNAL_ERROR);
        }
    }

    /**
     * This method is updating an instance of the registered Melrodex service installed on the SE
     *
     * @param callback {@link Callback}.
     * @param instance {@link NfcServiceInstance}
     */
    protected void upgradePackage(@NonNull final Callback<ServiceNfcInstanceStatus> callback, @NonNull NfcServiceInstance instance) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callback.setTag(instance.service.id);
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.upgradePackage(nfcAgentCallback, callback.getId(), instance.service.id, instance);
            } catch (RemoteException e) {
                Log.e(TAG, "upgradePackage: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    /**
     * Return NFC Agent version
     *
     * @return the agent version, or null if the agent is unavailable
     */
    public @Nullable
    String getNfcAgentVersion() {
        entryLog();
        // Same pattern as getServicesInfos: null for a missing proxy or a remote failure.
        if (nfcAgent != null) {
            try {
                return nfcAgent.getVersion();
            } catch (RemoteException e) {
                Log.e(TAG, "getNfcAgentVersion: ", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Set the listener for the cardlet operation (install delete upgrade)
     *
     * @param cardletOperationListener
     */
    public void setCardletOperationListener(CardletOperationListener cardletOperationListener) {
        entryLog();
        // Registration is idempotent: the first call creates the receiver, later calls only swap
        // its listener.
        registerCardletOperationReceiver(cardletOperationListener);
    }

                   /**
                    * Enable or disable the debug logs.
                    *
                    * @param debugMode true or false
                    */
    public void setDebugMode(boolean debugMode) {
        // The flag is also written to preferences under melrodex_debug_mode, but this class only
        // reads the field.
        new PrefsHelper(context).putBoolean("melrodex_debug_mode", debugMode);
        this.debugMode = debugMode;
    }

                   /**
                    * Wrapper around APDU channel to facilitate applet requests.
                    *
                    * @param callback   {@link Callback}.
                    * @param tag        InstanceId of the desired Service.
                    * @param callerPackage The package name of the application or SDK making the request.
                    * @param apdu       APDU to be sent to the SE
                    * @param extraApdus APDUs to be sent to the SE
                    * @param keepLogcat For debugging purpose. If true, log the Apdu.
                    */
    public void sendApdu(@NonNull final Callback<List<byte[]>> callback, int tag, @NonNull String callerPackage, @NonNull byte[] apdu,
                         @Nullable final List<byte[]> extraApdus, final boolean keepLogcat) {
        entryLog();
        // Byte-array variant: onApdu converts the agent's Apdu list to byte arrays before
        // delivery.
        callback.useApdu = false;
        // A null extra list becomes an empty list.
        List<Apdu> extraApdus2 = toApdu(extraApdus);
        doSendApduAsync(callback, null, tag, callerPackage, apdu, extraApdus2, keepLogcat);
    }

    /**
     * Wrapper around APDU channel to facilitate applet requests.
     *
     * @param tag          InstanceId of the desired Service.
     * @param callerPackage The package name of the application or SDK making the request.
     * @param apdu         APDU to be sent to the SE
     * @param extraApdus   {@link Apdu} to be sent to the SE in the same logical channel
     * @param keepLogcat   For debugging purpose. If true, log the Apdu.
     */
    public ApduResponse sendApdu(int tag, @NonNull String callerPackage, @NonNull byte[] apdu, @Nullable List<byte[]> extraApdus, boolean keepLogcat) {
        entryLog();

        // Checked before binding state; because hasIccCard falls back to true, this fails only on
        // a negative answer from a bound agent.
        if (!hasIccCard()) {
            MelrodexError error = MelrodexError.NO_SE_FOUND;
            onError(error);
            return new ApduResponse(error);
        }

        if (isNfcAgentBound()) {
            List<Apdu> apdus = toApdu(extraApdus);

            try {
                // Blocking binder call on the caller's thread; the first APDU is wrapped
                // separately from the extras.
                SendApduResponse response = nfcAgent.sendApdu(tag, callerPackage, new Apdu(apdu), apdus, keepLogcat);
                // A non-zero agent error code wins over any APDUs returned with it.
                if (response.getError() != 0) {
                    return new ApduResponse(MelrodexError.fromCode(response.getError()));
                }
                List<byte[]> responseApdus = toBytes(response.getApdus());
                return new ApduResponse(responseApdus);
            } catch (RemoteException e) {
                Log.e(TAG, "sendApdu: ", e);
                return new ApduResponse(MelrodexError.INTERNAL_ERROR);
            } catch (Exception e) {
                // Any other exception, for example from a null response or APDU list, is reported
                // as TRANSMIT_ERROR.
                return new ApduResponse(MelrodexError.TRANSMIT_ERROR);
            }
        } else {
            MelrodexError error = MelrodexError.NFC_AGENT_NOT_BOUND;
            return new ApduResponse(error);
        }
    }

    /**
     * Shared by both asynchronous sendApdu forms; the caller must already have set useApdu,
     * because onApdu reads it when the result arrives.
     */
    private void doSendApduAsync(@NonNull Callback<?> callback, NfcServiceInstance instance, int tag, String callerPackage, byte[] apdu, @Nullable List<Apdu> extraApdus, boolean keepLogcat) {
        // Fails synchronously on the caller's thread, before the callback is registered.
        if (!hasIccCard()) {
            callback.onFailure(MelrodexError.NO_SE_FOUND);
            return;
        }
        if (isNfcAgentBound(callback)) {
            callbacksArray.put(callback.getId(), callback);
            try {
                // A null instance selects the tag-and-package route with the given first APDU;
                // with an instance only extraApdus are sent and apdu is ignored.
                if (instance == null) {
                    nfcAgent.sendApduAsync(nfcAgentCallback, callback.getId(), tag, callerPackage, new Apdu(apdu), extraApdus, keepLogcat);
                } else {
                    nfcAgent.sendApduToInstance(nfcAgentCallback, callback.getId(), instance, extraApdus, keepLogcat);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "sendApdu: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    /**
     * Check that the device offers the Open Mobile API
     *
     * @return true if the Open Mobile API is available
     */

    public boolean hasOpenMobileAPI() {
        return EligibilityManager.hasOpenMobileAPI(context);
    }

    /**
     * Does not read the version: any installed agent yields NFC_AGENT_BAD_VERSION, so the answer
     * is only meaningful after isNfcAgentInstalled(MIN_COMPATIBLE_AGENT_VERSIONCODE) has already
     * failed.
     */
    public MelrodexError getAgentUnavailableCause() {
        if (!isNfcAgentInstalled()) {
            return MelrodexError.NFC_AGENT_NOT_INSTALLED;
        } else {
            return MelrodexError.NFC_AGENT_BAD_VERSION;
        }
    }

    /**
     * Check if ICC card is present
     *
     * @return true if ICC is present
     */
    public boolean hasIccCard() {
        // ask the NFC agent first when it is available
        if (isNfcAgentInstalled() && isNfcAgentBound()) {
            try {
                // The agent is queried twice. Above 1 means present and below 0 means absent; 0
                // and 1 fall through to internalHasSE, which returns true, as does a swallowed
                // RemoteException.
                if (nfcAgent.hasIccCard() > 1) {
                    return true;
                }
                if (nfcAgent.hasIccCard() < 0) {
                    return false;
                }
            } catch (RemoteException e) {
            }
        }
        return internalHasSE();
    }

                   /**
                    * Check if an NFC Adapter is present.
                    *
                    * @return true if NFC adapter is present
                    */
    public boolean isNfcAvailable() {
        return EligibilityManager.isNfcAvailable(context);
    }

                   /**
                    * Check if NFC is enabled
                    *
                    * @return true if NFC parametrized to On
                    */
    public boolean isNfcEnabled() {
        // A device without an adapter gets null here, which counts as not enabled.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

                   /**
                    * Deprecated, always returns the INTERNAL_ERROR code
                    *
                    * @param sseId
                    * @param apdus
                    * @return the INTERNAL_ERROR code
                    */
    @Deprecated
    public int sseReload(int sseId, List<Apdu> apdus) {
        entryLog();
        return MelrodexError.INTERNAL_ERROR.getCode();
    }

                   /**
                    * Unbind the service. Sdk must call this method
                    */
    public void unbind() {
        entryLog();
        // Only a binding made by this object is released; the flags are reset and pending
        // callbacks dropped, so late agent answers for them are ignored.
        if (serviceBound) {
            context.unbindService(connection);
            serviceBound = false;
            nfcAgent = null;
            this.melrodexListener = null;
            binding = false;
            connected = false;
            callbacksArray.clear();
        }
        // The receiver is unregistered even without a service binding, since request methods and
        // setCardletOperationListener can register it on their own.
        if (cardletOperationReceiver != null) {
            context.unregisterReceiver(cardletOperationReceiver);
            cardletOperationReceiver = null;
        }
    }

                   /**
                    * If not installed, prompt to install Melrodex NfcAgent Service
                    */
    public void openStore() {
        openStore(null, 0);
    }

    /**
     * If not installed, prompt to install Melrodex NfcAgent Service
     *
     * @param activity     In order to display pop up to the user. Activity may be null
     * @param requestCode, In order to get a result when activity is not null
     */
    public void openStore(Activity activity, int requestCode) {
        entryLog();
        try {
            // Tries the market: link first; when no app handles it, the catch opens the https
            // store page with the same path.
            Intent intent = getMelrodexAgentInstallIntent();
            // With an activity the result returns to its onActivityResult under requestCode;
            // without one the context starts it, which is why the intent carries
            // FLAG_ACTIVITY_NEW_TASK.
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException anfe) {
            String storePath = makeMelrodexStorePath();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + storePath));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

                   /**
                    * Request the Melrodex NfcAgent to delete the cardlet of a service.
                    *
                    * @param serviceId                id of the given service
                    * @param callerPackage            the package name of the caller
                    * @param cardletOperationListener listener of the cardlet operation
                    */
    public void requestDelete(int serviceId, @NonNull String callerPackage, CardletOperationListener cardletOperationListener) {
        entryLog();
        if (!hasIccCard()) {
            onError(MelrodexError.NO_SE_FOUND);
            return;
        }
        // The receiver is registered before the bound check so the failure broadcast from
        // isNfcAgentBound(int, CardletOperation) already has a receiver.
        registerCardletOperationReceiver(cardletOperationListener);
        if (isNfcAgentBound(serviceId, CardletOperation.DELETE)) {
            try {
                nfcAgent.requestDelete(serviceId, callerPackage);
                // Stored only after the agent accepted the request, so
                // checkCardletOperationInProgress can report the operation after a reconnect.
                prefsHelper.putInt(CARDLET_OPERATION_IN_PROGRESS, serviceId);
            } catch (RemoteException e) {
                Log.e(TAG, "requestDelete: ", e);
                // A remote failure is reported like an unbound agent: a failure broadcast to this
                // app's package, handled by the same receiver.
                Intent failedRequestIntent = buildFailedRequestIntent(serviceId, CardletOperation.DELETE, MelrodexError.INTERNAL_ERROR.getCode(), context.getPackageName());
                context.sendBroadcast(failedRequestIntent);
            }
        }
    }

                   /**
                    * Retrive the NfcServiceInstance for the given serviceId
                    *
                    * @param serviceId id of the given service.
                    * @return the default instance of the service, or null
                    */
    public NfcServiceInstance getDefaultInstanceForService(int serviceId) {
        entryLog();
        if (isNfcAgentBound()) {
            try {
                return nfcAgent.getDefaultInstanceForService(serviceId);
            } catch (Exception e) {
                // Catches every exception, not only RemoteException, and returns null.
                Log.e(TAG, "getDefaultInstanceForService: ", e);
                return null;
            }
        } else {
            onError(MelrodexError.NFC_AGENT_NOT_BOUND);
            return null;
        }
    }

    /**
     * Set the default instance for the serviceId, it will be proposed by default in case of tap & pay
     * and is exposed through the getDefaultInstanceForService method
     *
     * @param serviceId id of the given service.
     * @param instance  the instance is the one that will used by default in case of tap & pay
     * @return the result code of the agent, or a {@link MelrodexError} code
     */
    public int setDefaultInstanceForService(int serviceId, NfcServiceInstance instance) {
        entryLog();
        if (isNfcAgentBound()) {
            try {
                // The agent's integer result is returned as is, while local failures use
                // MelrodexError codes, so callers read both from one integer.
                return nfcAgent.setDefaultInstanceForService(serviceId, instance);
            } catch (RemoteException e) {
                Log.e(TAG, "setDefaultInstanceForService: ", e);
                return MelrodexError.INTERNAL_ERROR.getCode();
            } catch (Exception e) {
                return MelrodexError.TRANSMIT_ERROR.getCode();
            }
        } else {
            return MelrodexError.NFC_AGENT_NOT_BOUND.getCode();
        }
    }

    /**
     * Get the list of NfcServiceInstance for specific serviceId
     *
     * @param serviceId
     * @return The list of NfcServiceInstance for given serviceId
     */

    public List<NfcServiceInstance> getInstancesForService(int serviceId) {
        entryLog();
        if (isNfcAgentBound()) {
            try {
                // Never null: an unbound agent or any exception yields an empty list.
                return nfcAgent.getInstancesForService(serviceId);
            } catch (Exception e) {
                Log.e(TAG, "getInstancesForService: ", e);
                return new ArrayList<>(0);
            }
        } else {
            onError(MelrodexError.NFC_AGENT_NOT_BOUND);
            return new ArrayList<>(0);
        }
    }

                   /**
                    * Get the expiration date for the HCE instance
                    *
                    * @param hceServiceInstance is an HCEServiceInstance
                    * @return the timestamp of when the HCEServiceInstance will expire
                    */
    protected long getExpirationTimestampForHceInstance(@NonNull HceServiceInstance hceServiceInstance) {
        // The fallback is a fixed timestamp in milliseconds, returned when there is no proxy or
        // the remote call fails.
        if (nfcAgent != null) {
            try {
                return nfcAgent.getHceInstanceExpirationTimestamp(hceServiceInstance);
            } catch (RemoteException e) {
                Log.e(TAG, "getExpirationTimestampForHceInstance: ", e);
                return 1262304000000L;
            }
        } else {
            return 1262304000000L;
        }
    }

    public void syncTagContent(final @NonNull Callback callback, final int tag, String callerPackage) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            // This wrapper is registered instead of the caller's callback and turns the byte-array
            // result into a WayTag.
            Callback<List<byte[]>> transient_payload = new Callback<List<byte[]>>() {
                @Override
                protected void onFailure(MelrodexError error) {
                    callback.onFailure(error);
                }

                @Override
                protected void onSuccess(List<byte[]> data) {
                    // Only the first returned byte array becomes the tag content.
                    callback.onSuccess(new WayTag(tag, data.get(0), Melrodex.this));
                }
            };
            transient_payload.setTag(tag);
            callbacksArray.put(transient_payload.getId(), transient_payload);
            try {
                // Set before the remote call so onApdu converts the result to byte arrays for the
                // wrapper.
                transient_payload.useApdu = false;
                nfcAgent.syncTag(nfcAgentCallback, transient_payload.getId(), tag, callerPackage);
            } catch (RemoteException e) {
                Log.e(TAG, "syncTagContent: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

                   /**
                    * Query this method to know if a service has to be checked
                    *
                    * @param serviceId
                    * @return
                    */
    public boolean shouldCheckEligibility(int serviceId) {
        entryLog();
        // Reduced to five digits, so 7653100 is asked about as 76531.
        serviceId = getServiceNfcId(serviceId);
        if (nfcAgent != null) {
            try {
                // A positive agent answer means no check is needed; zero, negative, no proxy or a
                // remote failure all give true.
                return nfcAgent.shouldCheckEligibility(serviceId) > 0 ? false : true;
            } catch (RemoteException e) {
                Log.e(TAG, "shouldCheckEligibility: ", e);
            }
        }
        return true;
    }

    protected void sseRefreshToken(@NonNull final Callback<List<Apdu>> callback, NfcServiceInstance nfcServiceInstance) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            // Token refresh results are delivered as Apdu objects, not byte arrays.
            callback.useApdu = true;
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.sseRefreshToken(nfcAgentCallback, callback.getId(), nfcServiceInstance);
            } catch (RemoteException e) {
                Log.e(TAG, "sseRefreshToken: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    protected void sseReloadSignedData(@NonNull final Callback<List<Apdu>> callback, NfcServiceInstance nfcServiceInstance, String signedData, String encryptedDek, String kId) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callback.useApdu = true;
            callbacksArray.put(callback.getId(), callback);
            try {
                // The agent call takes kId before encryptedDek, the reverse of this method's
                // parameter order.
                nfcAgent.sseReloadSignedData(nfcAgentCallback, callback.getId(), nfcServiceInstance, signedData, kId, encryptedDek);
            } catch (RemoteException e) {
                Log.e(TAG, "sseReloadSignedData: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    public void setNfcRoutingForService(@NonNull Callback<?> callback, int tag, boolean enable) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callback.setTag(tag);
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.setNfcRoutingForService(nfcAgentCallback, callback.getId(), tag, enable);
            } catch (RemoteException e) {
                Log.e(TAG, "setNfcRoutingForService: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    /**
     * Request the Melrodex NfcAgent to install the cardlet of a service.
     *
     * @param serviceId                id of the desired service
     * @param callerPackage            the package name of the caller
     * @param installParams            install parameters sent as an {@link Apdu}
     * @param entity                   {@link FormEntity} the entity is a set of format interpreted by the Agent
     * @param cardletOperationListener listener of the cardlet operation
     */
    public void requestInstall(int serviceId, @NonNull String callerPackage, @NonNull byte[] installParams, FormEntity entity, CardletOperationListener cardletOperationListener) {
        entryLog();
        // Same flow as requestDelete: SE check, receiver registration, bound check, remote call,
        // then the pending-operation marker.
        if (!hasIccCard()) {
            onError(MelrodexError.NO_SE_FOUND);
            return;
        }
        registerCardletOperationReceiver(cardletOperationListener);
        if (isNfcAgentBound(serviceId, CardletOperation.INSTALL)) {
            try {
                if (entity == null) {
                    entity = new FormEntity(new HashMap<>());
                }
                nfcAgent.requestInstall(serviceId, callerPackage, new Apdu(installParams), entity);
                prefsHelper.putInt(CARDLET_OPERATION_IN_PROGRESS, serviceId);
            } catch (RemoteException e) {
                Log.e(TAG, "requestInstall: ", e);
                Intent failedRequestIntent = buildFailedRequestIntent(serviceId, CardletOperation.INSTALL, MelrodexError.INTERNAL_ERROR.getCode(), context.getPackageName());
                context.sendBroadcast(failedRequestIntent);
            }
        }
    }

    /**
     * Request the Melrodex NfcAgent upgrade a specific instance.
     *
     * @param serviceId
     * @param callerPackage
     * @param entity
     */
    public void requestUpgrade(int serviceId, @NonNull String callerPackage, FormEntity entity, CardletOperationListener cardletOperationListener) {
        entryLog();
        // Same receiver-then-bound-check order as requestInstall, so failure broadcasts reach the
        // listener.
        registerCardletOperationReceiver(cardletOperationListener);
        if (isNfcAgentBound(serviceId, CardletOperation.UPGRADE)) {
            try {
                if (entity == null) {
                    entity = new FormEntity(new HashMap<>());
                }
                nfcAgent.requestUpgrade(serviceId, callerPackage, entity);
                prefsHelper.putInt(CARDLET_OPERATION_IN_PROGRESS, serviceId);
            } catch (RemoteException e) {
                Log.e(TAG, "requestUpgrade: ", e);
                Intent failedRequestIntent = buildFailedRequestIntent(serviceId, CardletOperation.UPGRADE, MelrodexError.INTERNAL_ERROR.getCode(), context.getPackageName());
                context.sendBroadcast(failedRequestIntent);
            }
        }
    }

                   /**
                    * Get a tag based on the given serviceId
                    *
                    * @param serviceId the id of the desired service
                    * @return the tag content
                    */
    public TagResponse getTag(int serviceId) {
        entryLog();
        if (isNfcAgentBound()) {
            try {
                SendApduResponse response = nfcAgent.getTag(serviceId);

                if (response.getError() != 0) {
                    return new TagResponse(MelrodexError.fromCode(response.getError()));
                }
                // Only the first APDU of the reply is used; an empty list throws and the catch
                // below reports UNKNOWN_ERROR.
                Apdu apdu = response.getApdus().get(0);
                byte[] content = apdu.getByteArray();
                return new TagResponse(content);
            } catch (RemoteException e) {
                Log.e(TAG, "sendApdu: ", e);
                return new TagResponse(MelrodexError.INTERNAL_ERROR);
            } catch (Exception e) {
                return new TagResponse(MelrodexError.UNKNOWN_ERROR);
            }
        } else {
            MelrodexError error = MelrodexError.NFC_AGENT_NOT_BOUND;
            return new TagResponse(error);
        }
    }

    /**
     * stackTrace[0] is entryLog itself, so index 1 names the method that called it, e.g.
     * Melrodex.bind.
     */
    protected void entryLog() {
        if (debugMode) {
            try {
                Throwable throwable = new Throwable();
                StackTraceElement[] stackTrace = throwable.fillInStackTrace().getStackTrace();
                Log.i(TAG, stackTrace[1].getClassName() + "." + stackTrace[1].getMethodName());
            } catch (Exception e) {
            }
        }
    }

    protected boolean isNfcAgentInstalled(int minimumVersion) {
        PackageManager pm = context.getPackageManager();
        long versionCode;
        try {
            // The version code is read through PackageInfoCompat so the same call works on old and
            // new API levels.
            versionCode = PackageInfoCompat.getLongVersionCode(pm.getPackageInfo(NFC_AGENT_PACKAGE_NAME, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing agent also clears the stored authentication preferences.
            AuthManager.clearAuthPrefs(context);
            return false;
        }
        return versionCode >= minimumVersion;
    }

    public boolean isNfcAgentInstalled() {
        // A minimum of 0 turns the version check into a presence check for any non-negative
        // version code.
        return isNfcAgentInstalled(0);
    }

                   /**
                    * Return wether Melrodex has be binded
                    *
                    * @return true if Melrodex is binded
                    */

    public boolean isConnected() {
        return connected;
    }

    protected boolean isNfcAgentBound() {
        return isConnected() && nfcAgent != null;
    }

    public boolean isAuthenticated(int serviceId) {
        entryLog();
        // Like the other direct queries it uses nfcAgent without the connected flag; no proxy or a
        // remote failure means false.
        if (nfcAgent != null) {
            try {
                return nfcAgent.isAuthenticated(serviceId);
            } catch (RemoteException e) {
                Log.e(TAG, "isAuthenticated: ", e);
                return false;
            }
        } else {
            return false;
        }
    }

    public void authenticate(@NonNull Callback<MmiAuthenticationResponse> callback, int tag, @NonNull String callerPackage) {
        entryLog();
        if (isNfcAgentBound(callback)) {
            callback.setTag(tag);
            callbacksArray.put(callback.getId(), callback);
            try {
                nfcAgent.authenticateAgent(nfcAgentCallback, callback.getId(), tag, callerPackage);
            } catch (RemoteException e) {
                Log.e(TAG, "authenticate: ", e);
                callback.onFailure(MelrodexError.INTERNAL_ERROR);
            }
        }
    }

    private synchronized boolean bind() {
        // Returns true without binding when checks fail, their errors having already gone to the
        // listener, or when a bind is pending.
        if (!preBindChecks() || binding) {
            return true;
        }
        // The intent's action is the AIDL interface name and its package is the interface's Java
        // package, com.melrodex.nfcagent, which matches NFC_AGENT_PACKAGE_NAME.
        Intent serviceIntent = new Intent(INFCAgentInterface.class.getName());
        String packageName = INFCAgentInterface.class.getPackage().getName();
        serviceIntent.setPackage(packageName);
        int flags = Context.BIND_AUTO_CREATE;
        // From API 34, BIND_ALLOW_ACTIVITY_STARTS lets the bound agent start activities while this
        // app is visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            flags = Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_ACTIVITY_STARTS;
        }
        binding = context.bindService(serviceIntent, connection, flags);
        // Accumulates, so a failed rebind does not clear an earlier successful one.
        serviceBound = serviceBound || binding;
        return binding;
    }

    private boolean preBindChecks() {
        // Each failing check is reported once through onError and ends the checks; the NO_SE_FOUND
        // branch uses internalHasSE, which is always true.
        if (!isNfcAvailable() || !hasOpenMobileAPI()) {
            onError(MelrodexError.ELIGIBILITY_ERROR);
            return false;
        }
        if (!isAndroidVersionSufficient()) {
            onError(MelrodexError.ANDROID_VERSION_INCOMPATIBLE);
            return false;
        }
        if (!internalHasSE()) {
            onError(MelrodexError.NO_SE_FOUND);
            return false;
        }
        if (!isNfcAgentInstalled()) {
            Log.w(TAG, "Melrodex Nfc Agent not present!");
            onError(MelrodexError.NFC_AGENT_NOT_INSTALLED);
            return false;
        }
        // seId is refreshed here so that a receiver created later gets the current value.
        if (internalHasIccCard()) {
            setSeId();
        }
        return true;
    }

    boolean setSeId() {
        String simSerialNumber = getSimSerialNumber();
        String traceMessage = "setSeId ";
        // Empty strings are accepted and stored, logged as (cleared); only null leaves seId
        // unchanged.
        if (simSerialNumber != null) {
            seId = simSerialNumber;
            traceMessage = traceMessage + "ok " + (seId.isEmpty() ? "(cleared)" : "");
        } else {
            traceMessage = traceMessage + "ignored, missing permission";
        }
        if (debugMode) {
            Log.i(TAG, traceMessage);
        }
        // Also true for the empty string returned without a qualifying SIM or from API 30 on.
        return (simSerialNumber != null);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String getSimSerialNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No qualifying SIM gives an empty string, which setSeId counts as success.
        if (!internalHasIccCard()) {
            return "";
        }
        // From API 30 (R) an empty string is returned, which setSeId treats as success without an
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // the ICCID is not read from API 30 on
            return "";
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // null is the only value setSeId reads as a missing permission.
            return null;
        } else {
            try {
                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                // Only the first slot is queried, matching internalHasIccCard, which also ignores
                // the second slot.
                SubscriptionInfo subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
                if (subscriptionInfo != null) {
                    Log.i(TAG, "SIM slot index :" + subscriptionInfo.getSimSlotIndex() + "  " + subscriptionInfo.getIccId());
                }
                String icc_id = subscriptionInfo.getIccId();
                // drop the trailing padding digit
                if (icc_id.toUpperCase().endsWith("F")) {
                    // toUpperCase makes a lowercase f match as well; only one trailing character
                    // is removed.
                    icc_id = icc_id.substring(0, icc_id.length() - 1);
                }
                return icc_id;
            } catch (Exception ex) {
                // Any exception here, including one caused by no active subscription, returns null
                // and is treated as a missing permission.
                return null;
            }
        }
    }

    protected boolean internalHasIccCard() {
        if (ignoreSim) {
            return false;
        } else {
            TelephonyManager scp = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The first slot must be READY and the device must report an ICC card; the operator
            // code must then be one of the accepted values.
            boolean hasCard = scp.hasIccCard() && scp.getSimState(0) == TelephonyManager.SIM_STATE_READY;
            // Called only for its log messages; the result never depends on the second slot.
            checkSimSlot2(scp);
            if (hasCard) {
                String simOperatorCode = scp.getSimOperator();
                if (isOrangeSimCard(simOperatorCode)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Warns when both slots are ready, or logs an error when only the second slot is ready and the
     * operator code matches the accepted list.
     */
    private void checkSimSlot2(TelephonyManager telephonyManager) {
        if (telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY) {
            if (telephonyManager.getSimState(0) == TelephonyManager.SIM_STATE_READY) {
                Log.w(TAG, "DUAL SIM: the SIM present in SLOT 2 will be ignored!");
            } else {
                String simOperatorCode = telephonyManager.getSimOperator();
                if (isOrangeSimCard(simOperatorCode)) {
                    Log.e(TAG, "AN ORANGE SIM IS PRESENT IN SIM SLOT 2, switch to SLOT1 to use it!");
                }
            }
        }
    }

    private boolean isOrangeSimCard(String simOperatorCode) {
        // getSimOperator gives the operator code as a digit string; only these five exact values
        // are accepted.
        switch (simOperatorCode) {
            case "20800":
            case "20801":
            case "20802":
            case "20829":
            case "20891":
                return true;
        }
        return false;
    }

    protected Intent getMelrodexAgentInstallIntent() {
        String storePath = makeMelrodexStorePath();
        // market: form of the store link; openStore falls back to the https form on
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + storePath));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private String makeMelrodexStorePath() {
        StringBuilder sb = new StringBuilder();
        sb.append("utm_source=").append(context.getPackageName());
        // Uri.encode escapes the equals sign: caller package com.example.app gives
        // details?id=com.melrodex.nfcagent&referrer=utm_source%3Dcom.example.app.
        return String.format("details?id=%s&referrer=%s", NFC_AGENT_PACKAGE_NAME, Uri.encode(sb.toString()));
    }

    protected MelrodexError logAgentUnavailable() {
        // Logs at error level for a too-old agent and warning level for a missing one, then
        // returns the cause for the callback.
        MelrodexError error = getAgentUnavailableCause();
        if (error == MelrodexError.NFC_AGENT_BAD_VERSION) {
            Log.e(TAG, "Melrodex Nfc Agent is too old, update to version >= " + MIN_COMPATIBLE_AGENT_VERSIONCODE);
        } else {
            Log.w(TAG, "Melrodex Nfc Agent not present!");
        }
        return error;
    }

    @NonNull
    private List<byte[]> toBytes(List<Apdu> apdus2) {
        // The input must be non-null; onApdu checks for null before calling this.
        List<byte[]> apdus = new ArrayList<>(apdus2.size());
        for (int i = 0, length = apdus2.size(); i < length; ++i) {
            apdus.add(apdus2.get(i).getByteArray());
        }
        return apdus;
    }

    @NonNull
    private List<Apdu> toApdu(@Nullable List<byte[]> apdus) {
        // A null input yields an empty list, so the agent never receives null extras.
        List<Apdu> apduList = new ArrayList<>();
        if (apdus != null) {
            for (int i = 0, length = apdus.size(); i < length; ++i) {
                byte[] apdu = apdus.get(i);
                apduList.add(new Apdu(apdu));
            }
        }
        return apduList;
    }

    private int getServiceNfcId(int aid) {
        try {
            // substring(0, 5) throws for strings shorter than five characters, caught below as -1.
            // Examples: 76531 stays 76531, 765310042 becomes 76531, -12 becomes -1.
            String newId = String.valueOf(aid).substring(0, 5);
            return Integer.parseInt(newId);
        } catch (Exception e) {
            return -1;
        }
    }

    private void registerCardletOperationReceiver(CardletOperationListener cardletOperationListener) {
        // A null listener changes nothing, leaving any existing receiver and its listener as they
        // are.
        if (cardletOperationListener != null) {
            if (cardletOperationReceiver == null) {
                // seId is captured only at creation; later changes do not reach an existing
                // receiver.
                cardletOperationReceiver = new CardletOperationReceiver(context, cardletOperationListener, seId);
                IntentFilter filter = new IntentFilter("com.melrodex.nfcagent.ACTION_OPERATION_PROGRESS");
                filter.addAction("com.melrodex.nfcagent.ACTION_OPERATION_FAILED");
                // From API 33 an explicit export flag is passed; exported lets broadcasts from the
                // agent app reach this receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(cardletOperationReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(cardletOperationReceiver, filter);
                }
            } else {
                cardletOperationReceiver.setCardletOperationListener(cardletOperationListener);
            }
        }
    }

    private void checkCardletOperationInProgress() {
        // A stored id other than -1 means an operation was handed to the agent and has not yet
        // been seen finished.
        int applicationId = prefsHelper.getInt(CARDLET_OPERATION_IN_PROGRESS, -1);
        if (applicationId != -1) {
            getServiceNfcInstanceStatus(new Callback<ServiceNfcInstanceStatus>() {
                // If the status cannot be read, the operation is assumed still running and the
                // marker is kept.
                @Override
                protected void onFailure(MelrodexError error) {
                    if (melrodexListener != null) {
                        melrodexListener.onMelrodexConnected(true);
                    }
                }

                @Override
                protected void onSuccess(ServiceNfcInstanceStatus serviceNfcInstanceStatus) {
                    handleStatusResponse(serviceNfcInstanceStatus);
                }
            }, applicationId, context.getPackageName());

        } else {
            if (melrodexListener != null) {
                melrodexListener.onMelrodexConnected(false);
            }
        }
    }

    private void handleStatusResponse(ServiceNfcInstanceStatus serviceNfcInstanceStatus) {
        // These five states mean work is still under way; any other status clears the marker and
        // reports no operation in progress.
        switch (serviceNfcInstanceStatus) {
            case DEPLOYEMENT_IN_PROGRESS:
            case DELETING:
            case RETRY_INSTALL:
            case DELETING_FOR_UPGRADE:
            case RETRY_DELETE:
                if (melrodexListener != null) {
                    melrodexListener.onMelrodexConnected(true);
                }
                break;
            default:
                prefsHelper.putInt(CARDLET_OPERATION_IN_PROGRESS, -1);
                if (melrodexListener != null) {
                    melrodexListener.onMelrodexConnected(false);
                }
        }
    }

    private void registerInstancesListener() {
        try {
            // Registered with the shared stub and the argument 0; instance changes then arrive in
            // onServiceIntancesChanged.
            nfcAgent.addServiceInstancesListener(nfcAgentCallback, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "onServiceConnected: failed to register serviceInstancesChanged callback", e);
        }
    }

    /**
     * Errors without a callback go only to the bind listener; with no listener they are dropped.
     */
    private void onError(MelrodexError error) {
        if (melrodexListener != null) {
            melrodexListener.onMelrodexError(error);
        }
    }

}
