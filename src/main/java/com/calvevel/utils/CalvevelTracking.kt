/*
 * Creates and stores two random UUID identifiers through PreferencesHelper: one kept in `mid` and
 * one in `idClient`. Each getter reads the stored value. If that value is an empty string, it
 * generates a UUID, persists it and returns it. Every method is synchronized on this object, so
 * two threads calling a getter together cannot generate and store two different identifiers.
 */
package com.calvevel.utils

import android.content.Context
import java.util.UUID

object CalvevelTracking {

     @JvmStatic
     @Synchronized
     fun generateApplicationId(context: Context): String {
        // Uses a random version 4 UUID in its standard 36-character text form.
        val uniqueID = UUID.randomUUID().toString()
        saveUniqueId(context, uniqueID)
        return uniqueID
    }

    @JvmStatic
    @Synchronized
    fun saveUniqueId(context: Context, uniqueID: String) {
        val p: PreferencesHelper =
            PreferencesHelper.getInstance(context.applicationContext)
        p.updateMID(uniqueID)
    }

    @JvmStatic
    @Synchronized
    fun getApplicationId(context: Context): String {
        val p: PreferencesHelper =
            PreferencesHelper.getInstance(context.applicationContext)
        var result: String? = p.mid
        // Only an empty stored value triggers generation, and the new value is saved first, so
        // later calls return the same identifier.
        if ("" == result) {
            result = generateApplicationId(context)
        }
        return result!!
    }

    @JvmStatic
    @Synchronized
    fun generateIdClient(context: Context): String {
        val uniqueID = UUID.randomUUID().toString()
        saveIdClient(context, uniqueID)
        return uniqueID
    }

    @JvmStatic
    @Synchronized
    private fun saveIdClient(context: Context, uniqueID: String) {
        val p: PreferencesHelper =
            PreferencesHelper.getInstance(context.applicationContext)
        p.setIdClient(uniqueID)
    }

    @JvmStatic
    @Synchronized
    fun getIdClient(context: Context): String {
        val p: PreferencesHelper =
            PreferencesHelper.getInstance(context.applicationContext)
        var result: String? = p.idClient
        if ("" == result) {
            result = generateIdClient(context)
        }
        return result!!
    }

}
