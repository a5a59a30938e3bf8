/*
 * Lets Room store AlertDomain.Times as a JSON text column by writing it with Gson and parsing it
 * back, so a null Times is stored as the text null and read back as null.
 */
package com.calvevel.account.domain.alerts.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

public class AlertTimesConverter {
    public var gson: Gson = Gson()

    @TypeConverter
    public fun fromTimes(times: AlertDomain.Times?): String {
        val type = object : TypeToken<AlertDomain.Times?>() {}.type
        return gson.toJson(times, type)
    }

    @TypeConverter
    public fun toTimes(json: String): AlertDomain.Times? {
        val type = object : TypeToken<AlertDomain.Times?>() {}.type
        return gson.fromJson(json, type)
    }
}
