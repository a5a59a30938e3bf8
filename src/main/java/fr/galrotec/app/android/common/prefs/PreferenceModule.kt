/*
 * Registers in Hilt's application-wide component one IntPreference, qualified by @AppVersionCode,
 * that stores the app version code in the injected SharedPreferences.
 */
package fr.galrotec.app.android.common.prefs

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PreferenceModule {

    @Provides
    @Singleton
    @AppVersionCode
    fun provideAppVersionCode(prefs: SharedPreferences) = IntPreference(
        preferences = prefs,
        key = APP_VERSION_CODE,
        defaultValue = 0
    )

    /**
     * This is the key the version code is stored under. Renaming it leaves any value already saved
     * under the old key unread.
     */
    private const val APP_VERSION_CODE = "app_version_code"
}
