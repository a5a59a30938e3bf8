/*
 * Hilt module in the singleton component that wires the remote-config layer. It provides a private
 * SharedPreferences file for the BFF cache, one configured FirebaseRemoteConfig instance, a fetch
 * cache expiration and the repository binding. The two qualifiers at the bottom let injection
 * sites pick these SharedPreferences and Long bindings apart from others of the same type.
 */
package fr.galrotec.library.remote.config.di

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.remote.config.RemoteConfigEnvConfig
import fr.galrotec.library.remote.config.domain.repository.RemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigRepositoryImpl
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
object DataModule {

  @Provides
  @Singleton
  @BffRemoteConfigCache
  fun provideBffRemoteConfigCache(context: Context): SharedPreferences =
    context.getSharedPreferences("bff-remote-config", Context.MODE_PRIVATE)

  @Provides
  @Singleton
  fun provideRemoteConfig(envConfig: RemoteConfigEnvConfig): FirebaseRemoteConfig =
    FirebaseRemoteConfig.getInstance().apply {
      // Both calls are asynchronous, so the instance can be returned before the settings and
      // defaults have finished applying.
      setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
      setDefaultsAsync(envConfig.defaultsMapId)
    }

  /**
   * This binding is not scoped, so the value is computed again for each injection.
   */
  @Provides
  @FirebaseCacheExpiration
  fun provideRemoteConfigCacheExpiration(
    appConfig: AppConfig,
    envConfig: RemoteConfigEnvConfig,
  ): Long = when {
    // Debug builds use 0, so each fetch ignores cached values; other builds take the duration from
    // the environment config.
    appConfig.isDebug -> 0
    else -> envConfig.firebaseRemoteConfigCacheDuration
  }

  /**
   * JvmName sets a fixed JVM name for this internal provider method.
   */
  @Provides
  @JvmName("providesRemoteConfigRepository\$remote_config_release")
  internal fun providesRemoteConfigRepository(impl: RemoteConfigRepositoryImpl): RemoteConfigRepository = impl

  @Qualifier
  @Retention(AnnotationRetention.BINARY)
  annotation class BffRemoteConfigCache

  @Qualifier
  @Retention(AnnotationRetention.BINARY)
  annotation class FirebaseCacheExpiration
}
