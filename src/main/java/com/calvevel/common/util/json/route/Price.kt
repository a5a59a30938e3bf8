/*
 * Holds a price split into five optional parts, which kotlinx.serialization can read and write and
 * Android can pass as a Parcelable.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each part defaults to null, so input that omits a key still decodes.
 */
@Serializable
@Parcelize
data class Price(
  val main: ValueUnitLabel? = null,
  val total: ValueUnitLabel? = null,
  val gas: ValueUnitLabel? = null,
  val toll: ValueUnitLabel? = null,
  val fuel: ValueUnitLabel? = null
) : Parcelable
