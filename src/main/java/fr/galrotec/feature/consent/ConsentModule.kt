/*
 * Provides a single app-wide StringPreference, kept in the injected SharedPreferences under one
 * fixed key with a null default, and exposes it to Hilt under the AnonymouslyModifiedConsentsPref
 * qualifier.
 */
package fr.galrotec.feature.consent

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.consent.data.repository.AnonymouslyModifiedConsentsPref
import fr.galrotec.library.core.prefs.StringPreference

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ConsentModule {
    /**
     * JvmName sets the JVM name of this internal provider explicitly, module suffix included.
     */
    @Provides
    @AnonymouslyModifiedConsentsPref
    @Singleton
    @JvmName("provideAnonymouslyModifiedConsentsRepository\$consent_prodRelease")
    internal fun provideAnonymouslyModifiedConsentsRepository(prefs: SharedPreferences) =
        StringPreference(prefs, "PREF_ANONYMOUSLY_MODIFIED_CONSENTS", null)
}
