/*
 * Calls error with SDK_NOT_INITIALIZED during construction unless ContextProvider reports that it
 * is initialized, and calls success otherwise.
 */
package com.cysafen.sdk.ugap.common.flow.step

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Failure

class CheckSDKInitialized(success: () -> Unit, error: (Failure) -> Unit) {

    init {
        if (!ContextProvider.isInitialized) error(Failure.SDK_NOT_INITIALIZED) else success()
    }
}
