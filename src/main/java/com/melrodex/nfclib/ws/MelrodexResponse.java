package com.melrodex.nfclib.ws;

import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;

/**
 * Envelope of the NFC service platform's answers: an error code (0 or less when none), the
 * instance status and the answer itself.
 */
public class MelrodexResponse<T> {
    private int errorCode;
    private ServiceNfcInstanceStatus serviceNfcInstanceStatus;
    private T response;

    public int getErrorCode() {
        return errorCode;
    }

    public ServiceNfcInstanceStatus getServiceNfcInstanceStatus() {
        return serviceNfcInstanceStatus;
    }

    public T getResponse() {
        return response;
    }
}
