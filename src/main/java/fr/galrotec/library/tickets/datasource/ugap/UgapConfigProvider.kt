package fr.galrotec.library.tickets.datasource.ugap

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Ticketing SDK configuration source, built over the app's shared preferences; the app's
 * environment module takes it when it builds the SDK and edit-account settings.
 */
@Singleton
class UgapConfigProvider @Inject constructor(
    private val preferences: SharedPreferences,
)
