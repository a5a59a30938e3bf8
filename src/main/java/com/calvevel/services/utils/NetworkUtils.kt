package com.calvevel.services.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import com.calvevel.legacy.requests.CalvevelWebServiceManager
import com.calvevel.utils.PreferencesHelper
import java.util.UUID

/**
 * Helper class to manage calvevel identifiers.
 * WARNING: to be able to use this class, you must add the following xml tag :
 * <meta-data android:name="com.calvevel.client_id" />
 */
object NetworkUtils {

    /**
     * Save the idClient in the preferences
     */
    @Synchronized
    private fun saveIdClient(context: Context, idClient: String) {
        // The preferences are reached through the application context, not the caller's context.
        PreferencesHelper.getInstance(context.applicationContext).setIdClient(idClient)
    }

    /**
     * Generate a new applicationId and save it
     */
    @Synchronized
    fun generateApplicationId(context: Context): String {
        // Every method locks on this object, so generating and saving identifiers never interleave
        // across threads.
        val applicationId = UUID.randomUUID().toString()
        // Returns what updateMID returns, which is not necessarily the UUID just generated.
        return saveApplicationId(context, applicationId)
    }

    /**
     * Generate and save a new idClient
     *
     * @return new client id
     */
    @Synchronized
    fun generateIdClient(context: Context): String {
        // The new id is saved before it is returned.
        val idClient = UUID.randomUUID().toString()
        saveIdClient(context, idClient)
        return idClient
    }

    /**
     * Get current applicationId
     */
    @Synchronized
    fun getApplicationId(): String? {
        return CalvevelWebServiceManager.applicationId
    }

    /**
     * Get client id.
     */
    @Synchronized
    fun getClientId(context: Context): String? = runCatching {
        // A missing package, missing meta-data bundle or any other failure is logged and gives
        // null. A missing key also gives null.
        val appInfo: ApplicationInfo =
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        appInfo.metaData.getString("com.calvevel.client_id")
    }.onFailure {
        Log.e("CalvevelDownloadManager", it.message.toString())
    }.getOrNull()

    /**
     * Get current idClient
     */
    @Synchronized
    fun getIdClient(): String? {
        return CalvevelWebServiceManager.clientId
    }

    /**
     * Save applicationId and return the stored one
     */
    @Synchronized
    fun saveApplicationId(context: Context, applicationId: String?): String {
        return PreferencesHelper.getInstance(context.applicationContext)
            .updateMID(applicationId)
    }
}
