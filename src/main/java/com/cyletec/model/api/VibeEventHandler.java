/*
 * Receives broadcasts and passes only those carrying the fixed SDK event action to the subclass
 * hook, using the intent's MIME type as the event name and its extras as the event data.
 */
package com.cyletec.model.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated(forRemoval = true)
public abstract class VibeEventHandler extends BroadcastReceiver {

    protected static final String TAG = "VibeEventHandler";

    abstract void onEvent(@NonNull Context context, String eventName, @Nullable Bundle eventData);

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which never matches, so it is skipped without
        // throwing.
        if ("com.cyletec.sdk.action.EVENT".equals(intent == null ? null : intent.getAction())) {
            onEvent(context, intent.getType(), intent.getExtras());
        }
    }
}
