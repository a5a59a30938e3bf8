package com.melrodex.nfclib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrodex.nfcagent.ActiveServiceEntity;
import com.melrodex.nfcagent.Apdu;
import com.melrodex.nfcagent.model.NfcServiceInstance;
import com.melrodex.nfcagent.model.SecureElement;
import com.melrodex.nfclib.listener.MelrodexListener;
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;
import com.melrodex.nfclib.response.MelrodexError;

import java.util.ArrayList;
import java.util.List;

/**
 * High-level representation of an <NfcServiceInstance> object.
 *
 */
public class MelrodexServiceInstance extends NfcServiceInstance {
    private static final String TAG = "MelrodexServiceInstance";
    protected Melrodex melrodex;
    private boolean blacklisted = false;

    /**
     * The instance data is handed to the superclass. All later operations go through the given
     * agent.
     */
    protected MelrodexServiceInstance(NfcServiceInstance serviceInstance, Melrodex agent, boolean blacklisted) {
        super(serviceInstance);
        this.blacklisted = blacklisted;
        melrodex = agent;
    }

    /**
     * Never returns null: a null or empty list gives an empty list. Order is kept, and HCE
     * instances become HceServiceInstance.
     */
    protected static List<MelrodexServiceInstance> fromList(List<NfcServiceInstance> list, Melrodex agent, boolean blacklisted) {
        List<MelrodexServiceInstance> serviceInstances = new ArrayList<MelrodexServiceInstance>();
        if (null == list || list.isEmpty()) {
            return serviceInstances;
        }

        for (NfcServiceInstance serviceInstance : list) {
            if (serviceInstance.isHce()) {
                serviceInstances.add(new HceServiceInstance(serviceInstance, agent, blacklisted));
            } else {
                serviceInstances.add(new MelrodexServiceInstance(serviceInstance, agent, blacklisted));
            }
        }
        return serviceInstances;
    }

    /**
     * The same HCE split as fromList, for a single instance. serviceInstance must not be null.
     */
    protected static MelrodexServiceInstance fromNfcServiceInstance(NfcServiceInstance serviceInstance, Melrodex agent, boolean blacklisted) {
        if (serviceInstance.isHce()) {
            return new HceServiceInstance(serviceInstance, agent, blacklisted);
        } else {
            return new MelrodexServiceInstance(serviceInstance, agent, blacklisted);
        }
    }

    public void declareActive(@NonNull final Callback callback, final ActiveServiceEntity activeServiceEntity) {

        melrodex.bindAgentAndExecute(callback, service.id, () -> melrodex.declareActiveService(callback, service.id, "", activeServiceEntity));
    }

    /**
     * Delete a service instance and clear all its data.
     *
     * @param callback to retrieve the result or an error
     */
    public void delete(@NonNull final Callback callback) {
        // Keeps the package. Use deleteWithPackage to remove it too.
        delete(callback, false);
    }

    /**
     * Delete a service instance, its content and package.
     *
     * @param callback to retrieve the result or an error
     */
    public void deleteWithPackage(@NonNull final Callback callback) {
        delete(callback, true);
    }

    /**
     * Return the status of this current service instance.
     *
     * @param callback to retrieve the result or an error
     */
    public void getStatus(@NonNull final Callback<ServiceNfcInstanceStatus> callback) {
        melrodex.bindAgentAndExecute(callback, service.id, () -> melrodex.getServiceNfcInstanceStatus(callback, service.id, ""));
    }

    /**
     * Check if associated client API has been put in blacklist by Melrodex.
     *
     * @return true if client API is blacklisted
     */
    public boolean isBlacklisted() {
        return blacklisted;
    }

    /**
     * Send one or several APDU to current instance.
     *
     * @param callback            to retrieve the APDU responses or an error
     * @param commands            list of APDU to be sent to the secure element.
     * @param provideStatusWordOk true, will force the returned status of the apdu to be 9000.
     */
    public void sendApdu(@NonNull final Callback<List<Apdu>> callback, @Nullable final List<Apdu> commands, boolean provideStatusWordOk) {

        // When provideStatusWordOk is true, the responses come back with status 9000.
        melrodex.bindAgentAndExecute(callback, service.id, () -> melrodex.sendApdu(callback, MelrodexServiceInstance.this, commands, provideStatusWordOk));

    }

    /**
     * Set this service instance as the default instance for associated client API.
     *
     * @return false if the agent is not bound yet (binding is then started), otherwise whether the agent
     * reported -1 when setting this instance as default.
     */
    public boolean setAsDefault() {
        // If the agent is already bound, the result is whether the agent answered -1.
        if (melrodex.isNfcAgentBound()) {
            return melrodex.setDefaultInstanceForService(service.id, this) == -1;
        }
        // The listener does nothing, so nothing is retried once binding completes. The caller must
        // call setAsDefault again.
        melrodex.bind(new MelrodexListener() {
            @Override
            public void onMelrodexConnected(boolean isRegistered) {

            }

            @Override
            public void onMelrodexDisconnected() {

            }

            @Override
            public void onMelrodexError(MelrodexError error) {

            }
        });
        return false;
    }

    /**
     * Upgrade current service.
     *
     * @param callback to retrieve the result or an error
     */
    public void upgrade(@NonNull final Callback callback) {

        melrodex.bindAgentAndExecute(callback, service.id, () -> melrodex.upgradePackage(callback, MelrodexServiceInstance.this));
    }

    private void delete(@NonNull final Callback callback, final boolean withPackage) {
        melrodex.bindAgentAndExecute(callback, service.id, new Runnable() {
            @Override
            public void run() {
                melrodex.deleteInstance(new Callback<ServiceNfcInstanceStatus>() {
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
                        // Deletion counts as success only when the status is TERMINATED. The
                        // success value is then null.
                        if (result == ServiceNfcInstanceStatus.TERMINATED) {
                            callback.onSuccess(null);
                        } else {
                            callback.onFailure(MelrodexError.SERVICE_NFC_INSTANCE_STATUS_INCORRECT);
                        }
                    }

                }, MelrodexServiceInstance.this, withPackage);
            }
        });
    }
}
