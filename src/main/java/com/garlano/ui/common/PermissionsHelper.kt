package com.garlano.ui.common

object PermissionsHelper {
    /**
     * The one shared array, not a copy, so a write into it by any caller changes what every later
     * caller gets.
     */
    val permissions = arrayOf(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.POST_NOTIFICATIONS",
    )
}
