/*
 * Builds and launches an implicit intent that asks the Calvevel GPS app to navigate to a
 * destination, and offers a Play Store fallback for when that app is missing. Callers construct it
 * from coordinates or a LatLng and can adjust the mode and option through chained setters that
 * change this same instance. startGPS checks isAvailable first, then buildStartGPSIntent reads the
 * client id from the manifest meta-data and hands everything to createIntent, which writes the
 * extras. The receiving app reads those extras under the companion's key strings.
 */
package com.calvevel.gps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.Keep
import com.calvevel.common.model.LatLng
import com.calvevel.utils.IntentUtil

/**
 * Builds the intent that starts the Calvevel GPS app toward a destination.
 */
data class CalvevelGPSIntentBuilder @JvmOverloads constructor(
    internal val longitude: Double,
    internal val latitude: Double,
    internal var transportMode: TransportMode = TransportMode.CAR,
    internal var carOption: CarOption = CarOption.FASTEST
) {
    @Keep
    enum class TransportMode {
        @Keep CAR,
        @Keep WALK
    }

    /**
     * Sent as the car_option extra only when the transport mode is CAR.
     */
    @Keep
    enum class CarOption {
        @Keep FASTEST,
        @Keep SHORTEST,
        @Keep NOTOLL
    }

    /**
     * The primary constructor takes longitude first, so this maps the LatLng by property name, not
     * by position.
     */
    constructor(
        latLng: LatLng,
        transportMode: TransportMode = TransportMode.CAR,
        carOption: CarOption = CarOption.FASTEST
    ) : this(latLng.longitude, latLng.latitude, transportMode, carOption)

    /**
     * Changes this instance and returns it, so the original reference also sees the new mode.
     */
    fun withTransportMode(transportMode: TransportMode): CalvevelGPSIntentBuilder {
        this.transportMode = transportMode
        return this
    }

    fun withCarOption(carOption: CarOption): CalvevelGPSIntentBuilder {
        this.carOption = carOption
        return this
    }

    /**
     * Throws RuntimeException when getClientId returns null. Example: WALK with carOption NOTOLL
     * passes a null option, so no car_option extra is written.
     */
    fun buildStartGPSIntent(context: Context): Intent {
        val clientid = getClientId(context)
        if (clientid == null) {
            throw RuntimeException("Please specify your `com.calvevel.client_id` in the meta-data of your application. If your do not know how to do, please referer to readme.md.")
        }

        return createIntent(
            latitude,
            longitude,
            transportMode.name,
            if (transportMode == TransportMode.CAR) carOption.name else null,
            clientid
        )
    }

    /**
     * Takes latitude before longitude, the reverse of the constructor.
     */
    internal fun createIntent(
        latitude: Double,
        longitude: Double,
        transportModeName: String,
        carOptionName: String?,
        clientId: String?
    ): Intent {
        // The intent names only an action, so Android resolves it to whichever activity declares
        // that action.
        val gpsIntent = Intent(ACTION)
        gpsIntent.putExtra(
            DEST_LATITUDE,
            latitude
        )
        gpsIntent.putExtra(
            DEST_LONGITUDE,
            longitude
        )
        gpsIntent.putExtra(
            TRANSPORT_MODE,
            transportModeName
        )

        //only when the car_option is valid
        if (carOptionName != null) {
            gpsIntent.putExtra(
                CAR_OPTION,
                carOptionName
            )
        }

        gpsIntent.putExtra(
            CLIENT_ID,
            clientId
        )

        return gpsIntent
    }

    /**
     * Returns false without building anything when no activity handles ACTION. It can still throw
     * from buildStartGPSIntent, because availability is checked before the client id.
     */
    fun startGPS(activity: Activity): Boolean {
        val gpsAvailable =
            isAvailable(activity)
        if (gpsAvailable) {
            activity.startActivity(buildStartGPSIntent(activity))
            return true
        }

        return false
    }

    /**
     * These extra keys and the action are the contract with the receiving app; changing a string
     * changes what it reads.
     */
    companion object {
        const val DEST_LATITUDE =
            "dest_latitude"
        const val DEST_LONGITUDE =
            "dest_longitude"
        const val TRANSPORT_MODE =
            "trans_mode"
        const val CAR_OPTION =
            "car_option"

        const val CLIENT_ID =
            "clientId"

        const val ACTION =
            "com.calvevel.app.gps"

        private const val CLIENT_ID_META_KEY =
            "com.calvevel.client_id"

        /**
         * returns true if the calling app can open GPS
         */
        fun isAvailable(context: Context): Boolean {
            val intent = Intent(ACTION)

            return IntentUtil.canOpenIntent(context, intent)
        }

        private const val PLAY_STORE_PACKAGE =
            "com.calvevel.app"

        /**
         * Tries the market: URI, then the https store page, and silently does nothing if neither
         * resolves; callers cannot tell which happened.
         */
        fun openGPSOnPlayStore(activity: Activity) {
            val playStoreUri: Uri =
                Uri.parse("market://details?id=$PLAY_STORE_PACKAGE")

            val playStoreIntent =
                Intent("android.intent.action.VIEW", playStoreUri)

            if (IntentUtil.canOpenIntent(activity, playStoreIntent)) {
                activity.startActivity(playStoreIntent)
                return
            } else {
                // Google play is not installed at all.
                val webIntent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=$PLAY_STORE_PACKAGE")
                )
                if (IntentUtil.canOpenIntent(activity, webIntent)) {
                    activity.startActivity(webIntent)
                    return
                }
            }

            // couldn't find any place to open GPS app detailed page
        }
    }

    /**
     * Returns null if the package is not found, the application has no meta-data bundle, or the
     * key is absent or not stored as a String.
     */
    internal fun getClientId(context: Context): String? {
        // reads the client id from the application meta-data
        try {
            val pm: PackageManager = context.packageManager
            val ai = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val myMeta = ai.metaData

            if (myMeta != null) {
                return myMeta.getString(CLIENT_ID_META_KEY)
            }

            return null
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
    }

    override fun toString(): String {
        return "CalvevelGPSIntentBuilder(longitude=$longitude, latitude=$latitude, transportMode=$transportMode, carOption=$carOption)"
    }

    /**
     * Combines the same four fields as equals with multiplier 31; since the with* setters change
     * two of them, the hash changes after those calls.
     */
    override fun hashCode(): Int {
        var result = longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + transportMode.hashCode()
        result = 31 * result + carOption.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalvevelGPSIntentBuilder) return false

        // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which
        // matches Double.hashCode.
        if (longitude.compareTo(other.longitude) != 0) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (transportMode != other.transportMode) return false
        if (carOption != other.carOption) return false

        return true
    }
}
