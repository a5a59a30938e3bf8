/*
 * Reads and writes typed values in one private SharedPreferences file through get and set
 * operators.
 */
package com.calvevel.mappygps.utils

import android.content.Context
import android.content.SharedPreferences

object GPSPreferenceHelper {
  private const val TAG = "GPSPreferenceHelper"

  /**
   * Each call opens its own editor and commits with apply, which writes asynchronously.
   */
  private inline fun SharedPreferences.editPreferences(closure: SharedPreferences.Editor.() -> Unit) {
    edit().apply {
      closure()
    }.apply()
  }

  fun defaultPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences(TAG, Context.MODE_PRIVATE)

  /**
   * The reified type picks the getter. With no default, a missing key gives an empty string, -1,
   * false, -1f or -1L, so get<Int>("k") returns -1; any other type throws.
   */
  inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T? = null) =
    when (T::class) {
      String::class -> getString(key, defaultValue as? String ?: "")
      Int::class -> getInt(key, defaultValue as? Int ?: -1)
      Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false)
      Float::class -> getFloat(key, defaultValue as? Float ?: -1f)
      Long::class -> getLong(key, defaultValue as? Long ?: -1)
      else -> throw UnsupportedOperationException("Not yet implemented")
    } as T

  operator fun SharedPreferences.set(key: String, value: Any?) {
    when(value){
      // Null is written with putString, which removes the key.
      null, is String -> editPreferences { putString(key, value as? String) }
      is Int -> editPreferences { putInt(key, value) }
      is Boolean -> editPreferences { putBoolean(key, value) }
      is Float -> editPreferences { putFloat(key, value) }
      is Long -> editPreferences { putLong(key, value) }
      else -> throw UnsupportedOperationException("Not yet implemented")
    }
  }
}
