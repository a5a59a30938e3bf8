/*
 * Supplies app-wide Hilt bindings for ticketing: a qualified string preference stored in the
 * injected SharedPreferences, and a DeviceConfig that reports the phone model, the Android release
 * and a fixed OS name.
 */
package fr.galrotec.feature.tickets.common

import android.content.SharedPreferences
import android.os.Build
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.common.core.model.DeviceConfig
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention

@Module
@InstallIn(SingletonComponent::class)
object TicketingCommonModule {

    /**
     * Storage key for the preference; changing it leaves any value already saved under the old key
     * unread.
     */
    private const val boughtTicketTriggerNameKey = "bought_ticket_trigger_name"

    /**
     * Injection points must carry this qualifier to receive the preference provided below rather
     * than another StringPreference binding.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class BoughtTicketTriggerName

    /**
     * Scoped as a singleton, so every holder shares one StringPreference over the same key and
     * prefs.
     */
    @Provides
    @BoughtTicketTriggerName
    @Singleton
    fun provideBoughtTicketTriggerName(prefs: SharedPreferences) = StringPreference(
        prefs,
        boughtTicketTriggerNameKey,
        ""
    )

    /**
     * Unscoped, so each injection gets a new anonymous object, and each getter reads Build at call
     * time.
     */
    @Provides
    fun provideDeviceConfig(): DeviceConfig {
        return object : DeviceConfig {
            override fun getDeviceName(): String = Build.MODEL
            override fun getOsVersion(): String = Build.VERSION.RELEASE
            override fun getOsName(): String = "Android"
        }
    }
}
