package com.melrodex.nfclib.receiver;

import com.melrodex.nfclib.response.MelrodexError;
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;

/**
 * Progress and failure of a cardlet operation, from the NFC agent's broadcasts.
 */
public interface CardletOperationListener {
    void onCardletOperation(CardletOperation cardletOperation, int serviceNfcId, ServiceNfcInstanceStatus status);

    void onCardletError(CardletOperation cardletOperation, int serviceNfcId, MelrodexError error);
}
