/*
 * Callback for a ping request that yields no result: success, or failure with a non-null
 * Throwable.
 */
package com.calvevel.ping;

import androidx.annotation.VisibleForTesting;

import org.jetbrains.annotations.NotNull;

@VisibleForTesting
public interface PingRequestListener {

    void onRequestSuccess();

    void onRequestFailure(@NotNull Throwable throwable);

}
