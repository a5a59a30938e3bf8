package com.melrodex.nfclib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melrodex.nfcagent.FormEntity;
import com.melrodex.nfcagent.model.NfcServiceInstance;
import com.melrodex.nfcagent.model.SecureElement;
import com.melrodex.nfclib.response.EligibilityCode;
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;
import com.melrodex.nfclib.response.MelrodexError;

import java.util.HashMap;
import java.util.List;

/**
 * Manager dedicated to WayTap service.
 * <p>
 * The class exposed by the library is <MelrodexServiceInstance> object which is a high-level
 * representation of an <NfcServiceInstance> object.
 */
public class WayTapManager extends InternalAgentServiceManager {

    /**
     * Constructor that specifies which service id to manage.
     *
     * @param applicationContext Android Application context
     * @param serviceId          current service associated with the Customer Interface
     * @param blacklisted        true when Client API is blacklisted
     */
    public WayTapManager(Context applicationContext, int serviceId, boolean blacklisted) {
        super(applicationContext, serviceId, blacklisted);
    }

    /**
     * NFC being off is reported before the agent being unavailable. If either check fails, the
     * method returns without binding the agent.
     */
    private void setNfcRoutingForService(@NonNull Callback<?> callback,
                                         final boolean enabled) {
        if (!isNfcEnabled()) {
            callback.onFailure(MelrodexError.NFC_NOT_ENABLED);
            return;
        }

        if (!isAgentAvailable()) {
            callback.onFailure(getAgentUnavailableCause());
            return;
        }

        melrodex.bindAgentAndExecute(callback, serviceId, new Runnable() {
            @Override
            public void run() {
                melrodex.setNfcRoutingForService(callback, serviceId, enabled);
            }
        });
    }

    /**
     * Add an entity to listen for changes linked to service instances
     * i.e. creation or deletion of a new instance.
     *
     * @param listener The listener to be added.
     */
    public void addInstancesListener(ServiceInstancesListener listener) {
        melrodex.addServiceInstancesListener(serviceId, listener);
    }

    /**
     * Disable the current service NFC routing.
     *
     * @param callback to retrieve success or an error
     */
    public void disableNfcRoutingForService(@NonNull Callback<?> callback) {
        melrodex.entryLog();
        setNfcRoutingForService(callback, false);
    }

    /**
     * Enable the current service NFC routing.
     *
     * @param callback to retrieve success or an error
     */
    public void enableNfcRoutingForService(@NonNull Callback<?> callback) {
        melrodex.entryLog();
        setNfcRoutingForService(callback, true);
    }

    /**
     * Retrieve the reason why Melrodex agent is needed.
     *
     * @return ELIGIBLE_BUT_AGENT_OUTDATED if the agent is installed,
     * otherwise a code derived from the last eligibility response (secure element type and instance status),
     * OTHER_REASONS or ELIGIBLE_ON_SIM_MAYBE_BUT_AGENT_MISSING if there is none yet.
     */
    public EligibilityCode getReasonForRequiringMelrodexAgent() {
        // Checked first, so once the agent is installed any eligibility data is ignored.
        if (melrodex.isNfcAgentInstalled()) {
            return EligibilityCode.ELIGIBLE_BUT_AGENT_OUTDATED;
        }
        // With no eligibility response yet, an ICC card plus a missing READ_PHONE_STATE permission
        // counts as possible SIM eligibility.
        if(lastEligibilityResponse == null) {
            if(shouldRequestReadPhoneStatePermission(context)) {
                return EligibilityCode.ELIGIBLE_ON_SIM_MAYBE_BUT_AGENT_MISSING;
            }
            return EligibilityCode.OTHER_REASONS;
        }

        // Secure element types are compared exactly. A type other than SIM, SAMSUNG or SSE falls
        // through to ELIGIBLE.
        if (lastEligibilityResponse.getSeType().contentEquals("SIM")) {
            // Only an ACTIVE instance on the SIM confirms eligibility. Any other status leaves it
            // as "maybe".
            if (lastEligibilityResponse.getServiceNfcInstanceStatus() == ServiceNfcInstanceStatus.ACTIVE) {
                return EligibilityCode.ELIGIBLE_ON_SIM_BUT_AGENT_MISSING;
            } else {
                return EligibilityCode.ELIGIBLE_ON_SIM_MAYBE_BUT_AGENT_MISSING;
            }
        }
        if (lastEligibilityResponse.getSeType().contentEquals("SAMSUNG")) {
            return EligibilityCode.ELIGIBLE_ON_SAMSUNG_ESE_BUT_AGENT_MISSING;
        }
        if (lastEligibilityResponse.getSeType().contentEquals("SSE")) {
            return EligibilityCode.ELIGIBLE_ON_SSE_BUT_AGENT_MISSING;
        }

        return EligibilityCode.ELIGIBLE;
    }

    /**
     * Install and activate a service instance.
     *
     * @param callback to retrieve the installed MelrodexServiceInstance or an error
     */
    public void install(@NonNull Callback<MelrodexServiceInstance> callback) {
        // The cast selects the FormEntity overload, so this is an install with no extra form data.
        install(callback, (FormEntity) null);
    }

    /**
     * Remove the entity to listen for changes linked to service instances
     * i.e. creation or deletion of a new instance.
     *
     * @param listener The listener to be removed.
     */
    public void removeInstancesListener(ServiceInstancesListener listener) {
        melrodex.removeServiceInstancesListener(serviceId, listener);
    }

    /**
     * Restore a service instance.
     *
     * @param callback to retrieve the installed MelrodexServiceInstance or an error
     */
    public void restore(@NonNull final Callback<MelrodexServiceInstance> callback, String pfId) {
        melrodex.entryLog();
        // Restore is an install whose form carries pfId under the CARD-ID key. A null pfId is
        // stored as is.
        HashMap<String, String> entryData = new HashMap<>();

        entryData.put("CARD-ID", pfId);
        install(callback, new FormEntity(entryData));
    }

    /**
     * Retrieve service instances.
     *
     * @param callback to retrieve a list of MelrodexServiceInstance or an error
     */
    public void retrieveInstances(@NonNull final ServiceManagerCallback callback) {
        melrodex.entryLog();
        syncServiceAndExecuteIfActive(callback, new Runnable() {
            @Override
            public void run() {

                // fromList never returns null and wraps HCE instances as HceServiceInstance.
                List<NfcServiceInstance> instances = melrodex.getInstancesForService(serviceId);
                callback.onSuccess(MelrodexServiceInstance.fromList(instances, melrodex, blacklisted));
            }
        });
    }

    /**
     * Set whether it will ignore the SIM card or not.
     * <p>
     * Hence {@link com.melrodex.nfclib.MelrodexServiceManager#install(Callback)} would be used no matter if there is a SIM card present on the device or not.
     *
     * @param ignoreSim true if you want to ignore the SIM card, otherwise false
     */
    public void setIgnoreSimCard(boolean ignoreSim) {
        melrodex.entryLog();
        // Stored on melrodex rather than on this manager, so it applies to every later operation
        // that uses the same melrodex object.
        melrodex.ignoreSim = ignoreSim;
    }

    /**
     * Determine whether it is necessary or not to request for READ_PHONE_STATE permission
     *
     */
    public boolean shouldRequestReadPhoneStatePermission(Context context) {
        // Returns true only when the permission is not granted and an ICC card is present.
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return melrodex.internalHasIccCard();
    }

    /**
     * Install and activate a service instance.
     *
     * @param callback        to retrieve the installed MelrodexServiceInstance or an error
     * @param formEntityEntry more data if needed for installation
     */
    public void install(@NonNull final Callback<MelrodexServiceInstance> callback, @Nullable final FormEntity formEntityEntry) {
        melrodex.entryLog();
        // Progress 3 is sent before binding and 7 after it, both with the eligibility message, so
        // the caller sees progress while the agent is binding.
        callback.onProgress(3, context.getString(R.string.install_progress_checkelig), null, 0);

        melrodex.bindAgentAndExecute(callback, serviceId, new Runnable() {
            @Override
            public void run() {
                callback.onProgress(7, context.getString(R.string.install_progress_checkelig), null, 0);

                melrodex.install(new Callback<ServiceNfcInstanceStatus>() {
                    @Override
                    protected void onFailure(MelrodexError error) {
                        callback.onFailure(error);
                    }

                    @Override
                    protected void onProgress(int event, String message, SecureElement currentSecureElement, int instanceProgress) {
                        callback.onProgress(event, message, currentSecureElement, instanceProgress);
                    }

                    @Override
                    protected void onSuccess(ServiceNfcInstanceStatus result) {
                        // Install succeeds only if the final status is ACTIVE. The returned
                        // instance is the service's default instance, looked up after the install.
                        if (result == ServiceNfcInstanceStatus.ACTIVE) {

                            callback.onSuccess(MelrodexServiceInstance.fromNfcServiceInstance(melrodex.getDefaultInstanceForService(serviceId), melrodex, blacklisted));
                        } else {
                            // Any other final status is reported as a failure, even though the
                            // agent call itself succeeded.
                            callback.onFailure(MelrodexError.SERVICE_NFC_INSTANCE_STATUS_INCORRECT);
                        }
                    }
                }, serviceId, formEntityEntry);
            }
        });
    }
}
