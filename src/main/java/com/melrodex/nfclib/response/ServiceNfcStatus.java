package com.melrodex.nfclib.response;

/**
 * Whether an NFC service is active on the device.
 */
public enum ServiceNfcStatus {
    ACTIVATED,
    DEACTIVATED
}
