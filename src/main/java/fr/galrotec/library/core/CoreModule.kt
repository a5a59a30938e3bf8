/*
 * A Hilt module in the singleton component. The preferences file is named after the package, and
 * the three typed entries are each built on that one instance with their own key and default, so
 * they all read and write the same file. Both JSON mappers tolerate unknown properties. The locale
 * is the one binding without singleton scope.
 */
package fr.galrotec.library.core

import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.prefs.AppGuid
import fr.galrotec.library.core.prefs.ApplicationLaunchCount
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.PushToken
import fr.galrotec.library.core.prefs.StringPreference
import java.util.Locale
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * App-wide singletons of the core layer: the default shared preferences and the typed entries
 * kept in them, the JSON mappers, the phone number library and the current locale.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoreModule {

    /**
     * Keys of the stored entries; renaming one leaves existing values behind under the old key.
     */
    private const val PREF_APP_GUID = "app_guid"
    private const val PREF_APPLICATION_LAUNCH_COUNT = "application_launch_count"
    private const val PREF_PUSH_TOKEN = "push_token"

    /**
     * packageName_preferences is the file Android uses for default shared preferences, so values
     * written through either access are shared.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * Defaults to null until a GUID is stored.
     */
    @Provides
    @Singleton
    @AppGuid
    fun provideAppGuid(sharedPreferences: SharedPreferences): StringPreference =
        StringPreference(sharedPreferences, PREF_APP_GUID, null)

    /**
     * Counts from 0 when nothing is stored yet.
     */
    @Provides
    @Singleton
    @ApplicationLaunchCount
    fun provideApplicationLaunchCount(sharedPreferences: SharedPreferences): LongPreference =
        LongPreference(sharedPreferences, PREF_APPLICATION_LAUNCH_COUNT, 0L)

    @Provides
    @Singleton
    @PushToken
    fun providePushToken(sharedPreferences: SharedPreferences): StringPreference =
        StringPreference(sharedPreferences, PREF_PUSH_TOKEN, null)

    /**
     * Unscoped, so each injection reads Locales.current again and can see a changed locale.
     */
    @Provides
    fun provideCurrentLocale(): Locale = Locales.current

    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        // Unknown keys are skipped instead of failing decoding; with explicitNulls off, null
        // properties are left out when encoding and missing nullable ones decode as null.
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * The Kotlin module lets Jackson build Kotlin classes through their constructors; unknown
     * properties are ignored as with the Json instance.
     */
    @Provides
    @Singleton
    fun provideObjectMapper(): ObjectMapper = ObjectMapper()
        .registerKotlinModule()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * getInstance returns the library's own shared instance.
     */
    @Provides
    @Singleton
    fun providePhoneNumberUtils(): PhoneNumberUtil = PhoneNumberUtil.getInstance()
}
