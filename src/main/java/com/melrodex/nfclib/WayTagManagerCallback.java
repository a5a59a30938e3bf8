/*
 * Splits the single onFailure of a Callback<WayTag> into seven abstract category handlers, while
 * onSuccess stays abstract for subclasses. A switch sends each MelrodexError to exactly one
 * handler, since every branch ends in break. Two handlers, onNfcNotEnabled and
 * onServiceInstallable, take no error argument because a single code leads to each of them.
 */
package com.melrodex.nfclib;

import android.util.Log;

import androidx.annotation.NonNull;

import com.melrodex.nfclib.response.MelrodexError;

/**
 * Sorts every MelrodexError into one category handler, so callers deal with groups instead of single
 * codes.
 */
public abstract class WayTagManagerCallback extends Callback<WayTag> {

    @Override
    protected abstract void onSuccess(@NonNull WayTag result);

    @Override
    protected void onFailure(MelrodexError error) {
        // A null error makes this switch throw NullPointerException before any handler runs.
        switch (error) {
            case NFC_NOT_ENABLED:
                onNfcNotEnabled();
                break;

            case ELIGIBILITY_ERROR_DEVICE_CAPABILITY:
            case ELIGIBILITY_ERROR_INCOMPATIBLE_SE:
            case ELIGIBILITY_ERROR_BLACK_LISTED:
            case ELIGIBILITY_ERROR_SE_CAPABILITY:
            case ELIGIBILITY_ROOTED_DEVICE:
            case ELIGIBILITY_ERROR_OTHER_REASONS:
            case ELIGIBILITY_ERROR_NFC_UNAVAILABLE:
            case ELIGIBILITY_ERROR:
            case NO_SE_FOUND:
            case ANDROID_VERSION_INCOMPATIBLE:
                // For example, NO_SE_FOUND reaches onDeviceNotCompatible with that same error
                // value, so the handler can still tell the codes apart.
                onDeviceNotCompatible(error);
                break;

            case NFC_AGENT_NOT_INSTALLED:
            case NFC_AGENT_BAD_VERSION:
                onAgentMissing(error);
                break;

            case PF_SERVICE_NFC_INSTANCE_UNAVAILABLE:
                // The error value is not passed on, because only this one code reaches this
                // handler.
                onServiceInstallable();
                break;

            case PF_NFC_BUSY:
            case SERVER_ERROR:
            case PF_INTERNAL_SERVER_ERROR:
            case INTERNAL_ERROR:
            case UNKNOWN_ERROR:
                onTemporaryFailure(error);
                break;

            case PF_BAD_SIGNATURE:
            case PF_BAD_CERTIFICATE:
            case MMI_UNAUTHORIZED:
            case PF_MMI_DEACTIVATED:
            case PF_SERVICE_NFC_DEACTIVATED:
            case PF_MMI_UNAVAILABLE:
            case SERVICE_NFC_INSTANCE_STATUS_INCORRECT:
            case PF_SERVICE_NFC_UNAVAILABLE:
            case PF_ACTION_NOT_AUTHORIZED:
            case AID_NOT_AUTHORIZED:
                // Signature, certificate, authorization, deactivation and wrong-status codes all
                // land in this one handler.
                onMmiMisconfigured(error);
                break;

            case DATA_NOT_CONNECTED:
            case NETWORK_ERROR:
                onConnectivityIssue(error);
                break;

            // Any code not listed here, including codes added to MelrodexError later, is logged and
            // treated as an incompatible device.
            default:
                Log.e("Melrodex", "Unknown error: " + error);
                onDeviceNotCompatible(error);
                break;
        }
    }

    /**
     * Takes no argument because only NFC_NOT_ENABLED leads here.
     */
    public abstract void onNfcNotEnabled();

    public abstract void onTemporaryFailure(MelrodexError error);

    public abstract void onDeviceNotCompatible(MelrodexError error);

    public abstract void onAgentMissing(MelrodexError error);

    public abstract void onServiceInstallable();

    public abstract void onConnectivityIssue(MelrodexError error);

    public abstract void onMmiMisconfigured(MelrodexError error);

}
