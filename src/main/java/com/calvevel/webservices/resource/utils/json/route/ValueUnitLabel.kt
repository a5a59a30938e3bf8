/*
 * Holds a numeric value with a label and a unit, built either from defaults or from a JSON object,
 * and can be parceled or serialized. Equality compares label and unit ignoring case, so hashCode
 * lowercases them so that equal objects hash alike.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import com.calvevel.legacy.utils.JsonResourceUtils
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.json.JSONObject
import java.util.Locale

@Serializable
@Parcelize
data class ValueUnitLabel(
  val value: Double = 0.0,
  val label: String = "",
  val unit: String = "",
) : Parcelable {
  /**
   * If the "value" key is missing or not numeric, optDouble falls back to 0.0.
   */
  constructor(json: JSONObject) : this(
    json.optDouble(VALUE_KEY, 0.0),
    JsonResourceUtils.optString(json, LABEL_KEY),
    JsonResourceUtils.optString(json, UNIT_KEY)
  )

  // Labels and units are compared case-insensitively
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ValueUnitLabel) return false

    return value == other.value &&
        label.equals(other.label, true) &&
        unit.equals(other.unit, true)
  }

  override fun hashCode(): Int {
    // The value is scaled by 1000 and truncated, so 1.2345 hashes as 1234; equal values always
    // give the same starting number.
    var result = value.times(1000f).toInt()
    result = 31 * result + label.lowercase(Locale.US).hashCode()
    result = 31 * result + unit.lowercase(Locale.US).hashCode()
    return result
  }

  companion object {
    const val DEFAULT_INT: Int = -1
    private const val VALUE_KEY = "value"
    private const val LABEL_KEY = "label"
    private const val UNIT_KEY = "unit"
  }
}
