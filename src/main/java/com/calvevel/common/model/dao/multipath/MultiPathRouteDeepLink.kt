/*
 * Carries one optional link string, mapped from the serialized key "app", and is parcelable
 * through code that @Parcelize generates.
 */
package com.calvevel.common.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MultiPathRouteDeepLink(@SerialName("app") val appLink: String? = null) : Parcelable
