package com.melrodex.nfclib;

import android.util.Log;

import com.melrodex.nfclib.response.MelrodexError;

import java.util.List;

/**
 * Splits each MelrodexError into a category handler. Subclasses implement those handlers and
 * onSuccess, not onFailure.
 */
public abstract class ServiceManagerCallback extends Callback<List<MelrodexServiceInstance>> {

    @Override
    protected void onFailure(MelrodexError error) {

        switch (error)
        {
            // This is not treated as a failure: no active instance exists, but the device is
            // eligible to install one.
            case PF_SERVICE_NFC_INSTANCE_UNAVAILABLE:
                onServiceInstallable();
                break;

            case SERVICE_NFC_INSTANCE_STATUS_INCORRECT:
            case PF_MMI_UNAVAILABLE:
            case PF_SERVICE_NFC_UNAVAILABLE:
            case PF_SERVICE_NFC_DEACTIVATED:
            case PF_MMI_DEACTIVATED:
            case PF_BAD_SIGNATURE:
            case MMI_UNAUTHORIZED:
            case PF_BAD_CERTIFICATE:
            case PF_ACTION_NOT_AUTHORIZED:
            case AID_NOT_AUTHORIZED:
                onMmiMisconfigured(error);
                break;

            case NFC_AGENT_BAD_VERSION:
            case NFC_AGENT_NOT_INSTALLED:
                onAgentMissing(error);
                break;

            case NFC_NOT_ENABLED:
                onNfcNotEnabled();
                break;

            case MISSING_PERMISSION:
                onMissingPermission();
                break;

            case DATA_NOT_CONNECTED:
            case NETWORK_ERROR:
            case GSM_NOT_CONNECTED:
                onConnectivityIssue(error);
                break;

            case NO_READER_AVAILABLE:
            case TRANSMIT_ERROR:
            case OPEN_CHANNEL_ERROR:
            case PF_NFC_BUSY:
            case INTERNAL_ERROR:
            case SERVER_ERROR:
            // UNKNOWN_ERROR counts as temporary. Constants without a case fall to the default
            // branch and are reported as device incompatibility.
            case UNKNOWN_ERROR:
            case PF_INTERNAL_SERVER_ERROR:
            case ANOTHER_SESSION_IN_PROGRESS:
                onTemporaryFailure(error);
                break;

            case ANDROID_VERSION_INCOMPATIBLE:
            case ELIGIBILITY_ERROR:
            case ELIGIBILITY_ERROR_BLACK_LISTED:
            case ELIGIBILITY_ERROR_DEVICE_CAPABILITY:
            case ELIGIBILITY_ERROR_INCOMPATIBLE_SE:
            case ELIGIBILITY_ERROR_OPEN_MOBILE_API_UNSUPPORTED:
            case ELIGIBILITY_ERROR_OTHER_REASONS:
            case NO_SE_FOUND:
            case ELIGIBILITY_ERROR_NFC_UNAVAILABLE:
            case ELIGIBILITY_ERROR_MOBILE_SUBSCRIPTION:
            case ELIGIBILITY_ERROR_SE_CAPABILITY:
            case ELIGIBILITY_ROOTED_DEVICE:
                onDeviceNotCompatible(error);
                break;

            // New MelrodexError constants land here unless they are given their own case.
            default:
                Log.e("Melrodex", "Unknown error: " + error);
                onDeviceNotCompatible(error);
                break;

        }
    }

    /**
     * Triggered when a service NFC instance is installable
     */

    public abstract void onServiceInstallable();

    /**
     * Triggered when device is not eligible, or on any unknown error.
     */
    public abstract void onDeviceNotCompatible(MelrodexError error);

    /**
     * Triggered when device is not connected.
     */
    public abstract void onConnectivityIssue(MelrodexError error);

    public abstract void onMissingPermission();

    public abstract void onNfcNotEnabled();

    /**
     * Triggered when MMI is not correctly configured or status is not coherent.
     */
    public abstract void onMmiMisconfigured(MelrodexError error);

    /**
     * Triggered if platform agent is missing or has a bad version.
     */
    public abstract void onAgentMissing(MelrodexError error);

    /**
     * Triggered if a temporary error occurs.
     */
    public abstract void onTemporaryFailure(MelrodexError error);

    @Override
    protected abstract void onSuccess(List<MelrodexServiceInstance> result);

}
