/*
 * Hilt module in the singleton component that wraps the injected SharedPreferences into three
 * typed preference holders. Each holder gets its own qualifier annotation, so consumers pick one
 * by qualifier rather than by type. Each provider is @Singleton, so every injection point for a
 * qualifier shares one holder bound to one key.
 */
package fr.galrotec.library.tickets.data.di

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import fr.galrotec.library.tickets.data.pref.TicketsEligibleSupports
import fr.galrotec.library.tickets.data.pref.TicketsPassReadOperationTimeStamp

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TicketsPreferenceModule {

    @Provides
    @TicketsEligibleSupports
    @Singleton
    fun provideTicketsEligibleSupports(prefs: SharedPreferences): StringSetPreference =
        StringSetPreference(prefs, "ticketing_eligible_supports", null)

    /**
     * The 0L default is the value expected when nothing has been stored under this key.
     */
    @Provides
    @TicketsPassReadOperationTimeStamp
    @Singleton
    fun providePassReadOperationTimeStamp(prefs: SharedPreferences): LongPreference =
        LongPreference(prefs, "ticketing_pass_read_operation_timestamp", 0L)

    /**
     * This key lacks the ticketing_ prefix that the other two keys use.
     */
    @Provides
    @DematSupportInstalled
    @Singleton
    fun provideTicketsDematSupportInstalled(prefs: SharedPreferences): StringPreference =
        StringPreference(prefs, "demat_support_installed", null)
}
