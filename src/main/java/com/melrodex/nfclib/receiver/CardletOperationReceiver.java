/*
 * Turns broadcasts from the agent about cardlet operations into listener callbacks. A progress
 * intent becomes onCardletOperation with the operation, the service id and a status built from its
 * integer code. A failure intent becomes onCardletError with an error built from its integer code.
 * Any other action is ignored, and while the listener is null both branches drop the event.
 */
package com.melrodex.nfclib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.nfclib.helper.PrefsHelper;
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;
import com.melrodex.nfclib.response.MelrodexError;

/**
 * To receive events on cardlet operations.
 */

public class CardletOperationReceiver extends BroadcastReceiver {

    public static final String ACTION_OPERATION_PROGRESS = "com.melrodex.nfcagent.ACTION_OPERATION_PROGRESS";
    public static final String ACTION_OPERATION_FAILED = "com.melrodex.nfcagent.ACTION_OPERATION_FAILED";

    public static final String EXTRA_CARDLET_OPERATION = "com.melrodex.nfcagent.EXTRA_CARDLET_OPERATION";
    public static final String EXTRA_SERVICE_NFC_INSTANCE_STATUS = "com.melrodex.nfcagent.EXTRA_SERVICE_NFC_INSTANCE_STATUS";
    public static final String EXTRA_SERVICE_NFC_ID = "com.melrodex.nfcagent.EXTRA_SERVICE_NFC_ID";
    public static final String EXTRA_CARDLET_OPERATION_FINISHED = "com.melrodex.nfcagent.EXTRA_CARDLET_OPERATION_FINISHED";
    public static final String EXTRA_ERROR = "com.melrodex.nfcagent.EXTRA_ERROR";

    private CardletOperationListener cardletOperationListener;

    private PrefsHelper prefsHelper;
    private String seId;

    public CardletOperationReceiver(Context context, CardletOperationListener cardletOperationListener, String seId) {
        this.cardletOperationListener = cardletOperationListener;
        this.prefsHelper = new PrefsHelper(context);
        this.seId = seId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_OPERATION_PROGRESS.equals(intent.getAction())) {

            ServiceNfcInstanceStatus status = ServiceNfcInstanceStatus.fromCode(intent
                    .getIntExtra(EXTRA_SERVICE_NFC_INSTANCE_STATUS, -1));
            // The service id defaults to -1 when the sender leaves it out, so listeners must treat
            // -1 as an unknown service.
            int serviceNfcId = intent.getIntExtra(EXTRA_SERVICE_NFC_ID, -1);

            // In the progress branch the operation extra must hold the exact name of a
            // CardletOperation constant, because Enum.valueOf throws for an unknown name and for
            // null.
            CardletOperation cardletOperation = CardletOperation.valueOf(
                    intent.getStringExtra(EXTRA_CARDLET_OPERATION));

            intent.getBooleanExtra(EXTRA_CARDLET_OPERATION_FINISHED, false);

            if (cardletOperationListener != null) {
                cardletOperationListener.onCardletOperation(cardletOperation,
                        serviceNfcId, status);
            }

        } else if (ACTION_OPERATION_FAILED.equals(intent.getAction())) {
            // Both ids default to -1 when absent, and -1 is passed to MelrodexError.fromCode as
            // is.
            int serviceNfcId = intent.getIntExtra(EXTRA_SERVICE_NFC_ID, -1);
            int errorCode = intent.getIntExtra(EXTRA_ERROR, -1);
            CardletOperation cardletOperation;
            String sCardletOperation = intent
                    .getStringExtra(EXTRA_CARDLET_OPERATION);

            // Unlike the progress branch, a failure may arrive without an operation: a null or
            // empty extra becomes a null CardletOperation instead of reaching valueOf, so
            // onCardletError must accept a null operation.
            if (sCardletOperation == null) {
                sCardletOperation = "";
            }
            cardletOperation = sCardletOperation.isEmpty() ? null
                    : CardletOperation.valueOf(sCardletOperation);

            if (cardletOperationListener != null) {
                cardletOperationListener.onCardletError(cardletOperation,
                        serviceNfcId, MelrodexError.fromCode(errorCode));
            }
        }
    }

    /**
     * Replaces the listener used by later broadcasts; passing null silences both callbacks without
     * unregistering the receiver.
     */
    public void setCardletOperationListener(
            CardletOperationListener cardletOperationListener) {
        this.cardletOperationListener = cardletOperationListener;
    }
}
