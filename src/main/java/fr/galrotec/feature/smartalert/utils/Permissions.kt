/*
 * Checks that the smart alert permissions in a list are granted, and defines index constants for
 * positions in such a list.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package fr.galrotec.feature.smartalert.utils

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/**
 * Checks that every smart alert related permission in the list is granted; other permissions are ignored.
 */
internal fun List<PermissionState>.allPermissionsGranted(): Boolean =
    filter {
        // A list holding none of these four permissions, or an empty list, yields true, because
        // all on an empty list is true.
        when (it.permission) {
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACTIVITY_RECOGNITION",
            "android.permission.ACCESS_BACKGROUND_LOCATION"
            -> true
            else -> false
        }
    }.all { it.status.isGranted }

internal const val LOCATION_PERMISSION_POS = 0
internal const val MOVEMENT_PERMISSION_POS = 1

internal const val NOTIFICATION_PERMISSION_POS = 2
