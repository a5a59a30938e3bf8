package fr.galrotec.library.api.account

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the preferences the Auth0 sign-in configuration is kept in.
 */
@Singleton
class Auth0ConfigProvider @Inject constructor(
    private val preferences: SharedPreferences,
)
