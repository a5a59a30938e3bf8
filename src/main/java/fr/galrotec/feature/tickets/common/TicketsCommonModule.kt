/*
 * Hilt module in the singleton component that supplies a DeviceConfig read from the platform Build
 * constants, and a singleton StringPreference tagged with the BoughtTicketTriggerName qualifier
 * and stored in the injected SharedPreferences.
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

@Module
@InstallIn(SingletonComponent::class)
internal object TicketsCommonModule {

    @Provides
    fun provideDeviceConfig(): DeviceConfig = object : DeviceConfig {
        override fun getDeviceName(): String = Build.MODEL
        override fun getOsName(): String = "Android"
        override fun getOsVersion(): String = Build.VERSION.RELEASE
    }

    @Qualifier
    annotation class BoughtTicketTriggerName

    @Provides
    @Singleton
    @BoughtTicketTriggerName
    fun provideBoughtTicketTriggerName(prefs: SharedPreferences) =
        StringPreference(prefs, boughtTicketTriggerNameKey, "")

    private const val boughtTicketTriggerNameKey = "bought_ticket_trigger_name"
}
