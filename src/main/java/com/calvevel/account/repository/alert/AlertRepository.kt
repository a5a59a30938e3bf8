/*
 * Keeps a list of alerts as JSON in private shared preferences, with an in-memory copy so storage
 * is read only until a list is loaded. Reads fill that copy lazily. Writes replace it at once and
 * then save it asynchronously.
 */
package com.calvevel.account.repository.alert

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.calvevel.account.model.Alert

/**
 * Repository class to store informations about alert.
 *
 * @param context Application context to get internal app storage.
 *
 */
public class AlertRepository(context: Context) : IAlertRepository {
    public companion object {
        private const val PREFS_NAME = "CALVEVEL_SHARED_PREFERENCE_ALERTS"
        private const val ALERTS_KEY = "CALVEVEL_SHARED_PREFERENCE_ALERTS_ALERTS"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val gson: Gson = Gson()
    /**
     * Null means nothing is cached, so getAlert reads storage again on each call until a non-null
     * list is loaded or set.
     */
    private var alerts: List<Alert>? = null

    override fun getAlert(): List<Alert>? {
        if (alerts == null) {
            val alertsJson = sharedPreferences.getString(ALERTS_KEY, null)
            if (alertsJson != null) {
                val alerts: List<Alert>? = gson.fromJson(alertsJson, AlertList::class.java)
                if (alerts != null) {
                    this.alerts = alerts
                    return alerts
                }
            }
            return null
        }
        return alerts
    }

    /**
     * The cache is updated before the write, so getAlert returns the new list even while apply()
     * is still saving it to disk.
     */
    override fun setAlert(alerts: List<Alert>?) {
        this.alerts = alerts
        val json = gson.toJson(alerts)
        with(sharedPreferences.edit()) {
            putString(ALERTS_KEY, json)
            apply()
        }
    }

    /**
     * Concrete list type so Gson can deserialize the stored JSON into alerts.
     */
    private class AlertList : ArrayList<Alert>()
}
