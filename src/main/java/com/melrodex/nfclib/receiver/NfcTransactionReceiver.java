/*
 * Abstract receiver that passes contactless transaction broadcasts to onNfcTransaction, with the
 * AID and operation info read from the intent extras. Other actions and a null intent are ignored.
 */
package com.melrodex.nfclib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class NfcTransactionReceiver extends BroadcastReceiver {

    public static final String ACTION_CONTACTLESS_TRANSACTION = "com.melrodex.nfcagent.ACTION_CONTACTLESS_TRANSACTION";
    public static final String EXTRA_AID = "com.melrodex.nfcagent.EXTRA_AID";
    public static final String EXTRA_OPERATION_INFO = "com.melrodex.nfcagent.EXTRA_OPERATION_INFO";


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }
        if (ACTION_CONTACTLESS_TRANSACTION.equals(intent.getAction())) {
            // Either extra is null when the sender omits it, and both are forwarded unchecked, so
            // implementations of onNfcTransaction must accept null values.
            String aid = intent.getStringExtra(EXTRA_AID);
            String operationInfo = intent
                    .getStringExtra(EXTRA_OPERATION_INFO);
            onNfcTransaction(context, aid, operationInfo);
        }
    }

    public abstract void onNfcTransaction(Context context, String aid,
                                          String operationInfo);
}
