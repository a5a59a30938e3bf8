package com.cyletec.model.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.api.data.JwtRotationResult;

/**
 * Provides a new JWT token when needed.
 */
@Deprecated(forRemoval = true)
public abstract class VibeJwtProvider extends BroadcastReceiver {

    protected static final String TAG = "VibeJwtProvider";

    /**
     * Must be implemented by the client app to provide a new JWT token.
     *
     * @return The new token to be used, or {@code null} if none can be provided.
     */
    @Nullable
    protected abstract JwtRotationResult provideJwt(@NonNull Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which matches neither branch, so nothing happens.
        final String action = intent == null ? null : intent.getAction();
        if (VibeAuthConstants.ACTION_IDENTIFIER_EXPIRED.equals(action)) {
            final JwtRotationResult jwtRotationResult =  provideJwt(context);
            // When provideJwt returns null, no result is set and the broadcast's result stays
            // unchanged.
            if (jwtRotationResult != null) {
                final Bundle resultExtras = new Bundle();
                resultExtras.putParcelable(VibeAuthConstants.EXTRA_ROTATION_RESULT, jwtRotationResult);
                // The sender gets this bundle only for an ordered broadcast. The result data
                // string is left null.
                setResult(Activity.RESULT_OK, null, resultExtras);
            }
        } else if (VibeAuthConstants.ACTION_IDENTIFIER_UPDATED.equals(action)) {
            // This is reached only for the IDENTIFIER_UPDATED action, after the identifier has
            // changed.
            onRotationCompleted(context);
        }
    }

    /**
     * Called after a identifier has been updated.
     * You should override this to handle the transition to the new JWT.
     */
    protected void onRotationCompleted(@NonNull Context context) {
        // NO-OP
    }
}
