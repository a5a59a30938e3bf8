/*
 * Wraps two Kotlin lambdas in the LocationEngineCallback object that the controller's callback
 * setter expects, so callers pass only the handlers they need.
 */
package com.calvevel.mappygps.utils.extensions

import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.calvevel.mappygps.controller.gps.CalvevelGPSController

/**
 * Both handlers default to no-ops, so an omitted one ignores its event.
 */
internal fun CalvevelGPSController.setLastLocationEngineCallBack(
    onSuccess: (LocationEngineResult?) -> Unit = {},
    onFailure: (Exception) -> Unit = {}
) {
    // The argument is a callback object, not lambdas, so this resolves to another overload and
    // does not recurse.
    setLastLocationEngineCallBack(object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {
            onSuccess.invoke(result)
        }

        override fun onFailure(exception: Exception) {
            onFailure.invoke(exception)
        }
    })
}
