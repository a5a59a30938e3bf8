package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be absent.
 */
@Serializable
@Parcelize
public data class MultiPathRouteProviderAsset(
    public val platform: String? = null,
    public val image: String? = null
): Parcelable
