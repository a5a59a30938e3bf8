/*
 * Initializes the Audience Network SDK and does nothing if the SDK already reports itself
 * initialized. Outside production, it first marks the device as a test device for both Audience
 * Network and Google Mobile Ads and turns on test and debug modes. The device is identified by the
 * upper-case MD5 hex of its Android ID. The class is its own init listener, so the result is only
 * logged.
 */
package fr.galrotec.app.android.advertising

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import fr.galrotec.domain.advertising.AudienceNetworkInitUseCase
import fr.galrotec.library.core.android.AppConfig
import timber.log.Timber
import java.security.MessageDigest
import javax.inject.Inject

class AudienceNetworkInitUseCaseImpl @Inject constructor(
    private val appConfig: AppConfig,
    private val application: Application
) : AudienceNetworkInitUseCase, AudienceNetworkAds.InitListener {

    /**
     * The SDK calls this after initialize(); it logs the result, which may be null, at warning
     * level.
     */
    override fun onInitialized(result: AudienceNetworkAds.InitResult?) {
        Timber.w("Audience Network initialized: %s", result)
    }

    override suspend fun invoke() {
        if (AudienceNetworkAds.isInitialized(application)) {
            return
        }

        if (!appConfig.isProd) {
            val hashedAndroidId = application.hashAndroidId()
            // MobileAds gets the same hashed id, so both SDKs treat this device as a test device.
            val testDevices = mutableListOf(hashedAndroidId)
            with(AdSettings) {
                addTestDevice(hashedAndroidId)
                turnOnSDKDebugger(application)
                setTestMode(true)
                setDebugBuild(true)
                addTestDevice(hashedAndroidId)
            }

            val requestConfiguration =
                RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }

        AudienceNetworkAds
            .buildInitSettings(application)
            .withInitListener(this)
            .initialize()
    }

    // Upper-case hex MD5 of the device's Android ID, as used for test device ids
    private fun Context.hashAndroidId(): String {
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val digest = MessageDigest.getInstance("MD5")
        return digest
            .digest(androidId!!.toByteArray())
            .joinToString(separator = "") { byteToHex(it) }
            .uppercase()
    }

    /**
     * Each byte becomes two lower-case hex digits, and negative bytes are read as unsigned: -1
     * gives "ff" and 10 gives "0a", which are later upper-cased to "FF" and "0A".
     */
    private fun byteToHex(byte: Byte) = "%02x".format(byte)
}
