/*
 * Holds an optional platform and image string pair that can be serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.calvevel.common.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so decoding input that lacks either key still succeeds.
 */
@Serializable
@Parcelize
data class MultiPathRouteProviderAsset(
    val platform: String? = null,
    val image: String? = null,
) : Parcelable
