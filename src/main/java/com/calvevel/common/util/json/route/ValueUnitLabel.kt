/*
 * Holds a numeric value with a label and a unit, built either from defaults or from a JSONObject,
 * and can be serialized and parcelled. Equality ignores the case of label and unit, and hashCode
 * lowercases both so that equal objects hash alike.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import com.calvevel.common.util.JsonResourceUtils
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * Class that represents a Value Unit Label
 */
@Serializable
@Parcelize
data class ValueUnitLabel(val value: Double = 0.0,
                          val label: String = "",
                          val unit: String = "") : Parcelable {
  companion object {
    private const val VALUE_KEY = "value"
    private const val LABEL_KEY = "label"
    private const val UNIT_KEY = "unit"
    const val DEFAULT_INT = -1
  }

  /**
   * A missing "value" key falls back to 0.0.
   */
  constructor(json: JSONObject) : this(
      value = json.optDouble(VALUE_KEY, 0.0),
      label = JsonResourceUtils.optString(json, LABEL_KEY),
      unit = JsonResourceUtils.optString(json, UNIT_KEY)
  )

  // Label and unit are compared ignoring case
  override fun equals(other: Any?): Boolean {
    return when (other) {
      is ValueUnitLabel -> {
        this.value == other.value
            && this.label.equals(other.label, true)
            && this.unit.equals(other.unit, true)
      }
      else -> false
    }
  }

  override fun hashCode(): Int {
    // The value is scaled by 1000 and truncated, so 1.2345 gives 1234, and values that are equal
    // under == give the same number.
    var hash = (value * 1000).toInt()
    // Lowercasing keeps the hash in line with the case-insensitive equals.
    hash = 31 * hash + label.lowercase(Locale.US).hashCode()
    hash = 31 * hash + unit.lowercase(Locale.US).hashCode()
    return hash
  }
}
