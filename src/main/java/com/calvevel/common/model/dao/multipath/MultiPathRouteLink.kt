/*
 * Carries one optional link string, mapped from the serialized key "app_mobile", and is parcelable
 * through code that @Parcelize generates.
 */
package com.calvevel.common.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MultiPathRouteLink(@SerialName("app_mobile") val appMobileLink: String? = null) : Parcelable
