package com.melrodex.nfclib;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrodex.nfcagent.FormEntity;
import com.melrodex.nfclib.response.EligibilityCode;
import com.melrodex.nfclib.response.MelrodexError;

/**
 * Manage services handling.
 *
 */
public class MelrodexServiceManager {

    /**
     * Every call delegates to this single WayTapManager, which is created in the constructor. This
     * class keeps no other state.
     */
    private WayTapManager waytap = null;

    /**
     * Constructor specifying Android application context.
     *
     * @param applicationContext Android application context of the Client App
     * @param serviceId          current service associated with the Customer Interface
     * @param blacklisted        true when Client API is blacklisted
     */
    public MelrodexServiceManager(Context applicationContext, int serviceId, boolean blacklisted) {
        // The service id and blacklist flag are fixed here for the lifetime of this manager.
        waytap = new WayTapManager(applicationContext, serviceId, blacklisted);
    }


    /**
     * Add an entity to listen for changes linked to service instances
     * i.e. creation or deletion of a new instance.
     *
     * @param listener The listener to be added.
     */
    public void addInstancesListener(ServiceInstancesListener listener) {
        waytap.addInstancesListener(listener);
    }

    /**
     * Closes the wrapped manager. The waytap reference is not cleared here.
     */
    public void close() {
        waytap.close();
    }

    /**
     * Disable the current service NFC routing.
     *
     * @param callback to retrieve success or an error
     */
    public void disableNfcRoutingForService(@NonNull Callback<?> callback) {
        waytap.disableNfcRoutingForService(callback);
    }

    /**
     * Enable the current service NFC routing.
     *
     * @param callback to retrieve success or an error
     */
    public void enableNfcRoutingForService(@NonNull Callback<?> callback) {
        waytap.enableNfcRoutingForService(callback);
    }

    /**
     * Return missing condition preventing to use NFC feature.
     *
     * @return the MelrodexError describing the cause
     */
    public MelrodexError getAgentUnavailableCause() {
        return waytap.getAgentUnavailableCause();
    }

    /**
     * Get NFC Agent version.
     *
     * @return NFC agent version
     */
    public String getNfcAgentVersion() {
        return waytap.getNfcAgentVersion();
    }

    /**
     * Retrieve the reason why Melrodex agent is needed.
     *
     * @return EligibilityCode enum
     */
    public EligibilityCode getReasonForRequiringMelrodexAgent() {
        return waytap.getReasonForRequiringMelrodexAgent();
    }

    /**
     * The install intent comes from WayTapManager unchanged.
     */
    public Intent getMelrodexAgentInstallIntent() {
        return waytap.getMelrodexAgentInstallIntent();
    }

    /**
     * Install and activate a service instance.
     *
     * @param callback to retrieve the installed MelrodexServiceInstance or an error
     */
    public void install(@NonNull Callback<MelrodexServiceInstance> callback) {
        // Same as install(callback, null): no form data is sent.
        waytap.install(callback);
    }

    /**
     * Forwards the pending intent and package name unchanged.
     */
    public void installMelrodexAgentThenNotify(PendingIntent notifyPIntent, String agentPackageName) {
        waytap.installMelrodexAgentThenNotify(notifyPIntent, agentPackageName);
    }

    /**
     * Check if the Melrodex Agent is available for your service.
     *
     * @return true if it is available.
     */
    public boolean isAgentAvailable() {
        return waytap.isAgentAvailable();
    }

    /**
     * Check if associated client API has been put in blacklist by Melrodex.
     *
     * @return true if client API is blacklisted
     */
    public boolean isBlacklisted() {
        return waytap.isBlacklisted();
    }

    /**
     * Check NFC activation on device.
     *
     * @return flag
     */
    public boolean isNfcEnabled() {
        return waytap.isNfcEnabled();
    }

    /**
     * Open Android device's Connectivity settings
     */
    public void openConnectivitySettings() {
        waytap.openConnectivitySettings();
    }

    /**
     * Open Android device's NFC settings
     */
    public void openNfcSettings() {
        waytap.openNfcSettings();
    }

    /**
     * Remove the entity to listen for changes linked to service instances
     * i.e. creation or deletion of a new instance.
     *
     * @param listener The listener to be removed.
     */
    public void removeInstancesListener(ServiceInstancesListener listener) {
        waytap.removeInstancesListener(listener);
    }

    /**
     * Restore a service instance.
     *
     * @param callback to retrieve the installed MelrodexServiceInstance or an error
     * @param pfId     : ID of the instance to restore.
     */
    public void restore(@NonNull final Callback<MelrodexServiceInstance> callback, String pfId) {
        // Runs an install whose form carries pfId under CARD-ID.
        waytap.restore(callback, pfId);
    }

    /**
     * Retrieve service instances.
     *
     * @param callback to retrieve a list of MelrodexServiceInstance or an error
     */
    public void retrieveInstances(@NonNull final ServiceManagerCallback callback) {
        waytap.retrieveInstances(callback);
    }

    /**
     * Set whether it will ignore the SIM card or not.
     * <p>
     * Hence {@link com.melrodex.nfclib.MelrodexServiceManager#install(Callback)} would be used no matter if there is a SIM card present on the device or not.
     *
     * @param ignoreSim true if you want to ignore the SIM card, otherwise false
     */
    public void setIgnoreSimCard(boolean ignoreSim) {
        waytap.setIgnoreSimCard(ignoreSim);
    }

    /**
     * True only when READ_PHONE_STATE is not granted and an ICC card is present. Before any
     * eligibility response, this also decides getReasonForRequiringMelrodexAgent.
     */
    public boolean shouldRequestReadPhoneStatePermission(Context context) {
        return waytap.shouldRequestReadPhoneStatePermission(context);
    }

    /**
     * Install and activate a service instance.
     *
     * @param callback to retrieve the installed MelrodexServiceInstance or an error
     * @param entity   more data if needed for installation
     */
    public void install(@NonNull final Callback<MelrodexServiceInstance> callback, @Nullable final FormEntity entity) {
        // entity may be null. It is passed through unchanged to the agent install.
        waytap.install(callback, entity);
    }

}
