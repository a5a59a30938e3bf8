/*
 * Supplies a random UUID string as the application ID, kept through PreferencesHelper and
 * generated only when the stored value is empty. All three methods lock the same object, which the
 * nested generateApplicationId call re-enters.
 */
package com.calvevel.legacy.utils

import android.content.Context
import com.calvevel.utils.PreferencesHelper
import java.util.UUID
import kotlin.jvm.JvmStatic

object CalvevelTracking {

    /**
     * Génère un nouvel identifiant aléatoire (MID) et l'enregistre dans les préférences.
     */
    @JvmStatic
    @Synchronized
    fun generateApplicationId(context: Context): String {
        val uid = UUID.randomUUID().toString()
        saveUniqueId(context, uid)
        return uid
    }

    @JvmStatic
    @Synchronized
    fun getApplicationId(context: Context): String {
        var mid = PreferencesHelper.getInstance(context.applicationContext).getMID()
        // Empty means nothing was saved yet, so a new ID is generated and saved.
        if ("" == mid) {
            mid = generateApplicationId(context)
        }
        return mid
    }

    @JvmStatic
    @Synchronized
    fun saveUniqueId(context: Context, uniqueID: String) {
        PreferencesHelper.getInstance(context.applicationContext).updateMID(uniqueID)
    }
}
