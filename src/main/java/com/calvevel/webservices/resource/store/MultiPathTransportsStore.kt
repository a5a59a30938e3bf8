/*
 * Wraps one MultiPathTransports value so it can be both kotlinx-serialized and passed through
 * Android parcels.
 */
package com.calvevel.webservices.resource.store

import android.os.Parcelable
import com.calvevel.webservices.resource.model.dao.multipath.MultiPathTransports
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MultiPathTransportsStore(val multiPathTransports: MultiPathTransports) : Parcelable
