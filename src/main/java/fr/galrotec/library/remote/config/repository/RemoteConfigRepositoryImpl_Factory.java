/*
 * Builds RemoteConfigRepositoryImpl from seven dependencies: a FirebaseRemoteConfig, a cache
 * expiration value, the remote-config API client, a RemoteFeatureConfigProvider, a Json instance,
 * a CoroutineScope and a CoroutineContextProvider. create stores a Provider for each; get resolves
 * all seven in constructor order and passes them to newInstance, which calls the repository
 * constructor. The annotations record Singleton scope and the qualifiers FirebaseCacheExpiration
 * and ApplicationScope, which tell those bindings apart from others of the same type.
 */
package fr.galrotec.library.remote.config.repository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.RemoteConfigGetAppsRemoteConfigApi;
import fr.galrotec.library.core.CoroutineContextProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

/**
 * Scope is only recorded as metadata; get itself keeps no instance and makes a new repository on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.remote.config.di.DataModule.FirebaseCacheExpiration",
    "fr.galrotec.library.core.di.annotation.ApplicationScope"
})
@DaggerGenerated
public final class RemoteConfigRepositoryImpl_Factory implements Factory<RemoteConfigRepositoryImpl> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  // Held as a boxed Long but handed to newInstance as a primitive long, so a null from this
  // Provider would throw NullPointerException during unboxing in get.
  private final Provider<Long> cacheExpirationProvider;

  private final Provider<RemoteConfigGetAppsRemoteConfigApi> apiProvider;

  // Supplies the SharedPreferences-backed feature config that is built by
  // RemoteFeatureConfigProvider_Factory.
  private final Provider<RemoteFeatureConfigProvider> remoteFeatureConfigProvider;

  private final Provider<Json> jsonProvider;

  // Resolved once for each repository, so every instance receives whatever scope the Provider
  // returns at that moment.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private RemoteConfigRepositoryImpl_Factory(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Long> cacheExpirationProvider,
      Provider<RemoteConfigGetAppsRemoteConfigApi> apiProvider,
      Provider<RemoteFeatureConfigProvider> remoteFeatureConfigProvider,
      Provider<Json> jsonProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.cacheExpirationProvider = cacheExpirationProvider;
    this.apiProvider = apiProvider;
    this.remoteFeatureConfigProvider = remoteFeatureConfigProvider;
    this.jsonProvider = jsonProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public RemoteConfigRepositoryImpl get() {
    // All seven Providers are resolved left to right before construction; an exception from any
    // one of them stops the build, and the Providers after it are not called.
    return newInstance(firebaseRemoteConfigProvider.get(), cacheExpirationProvider.get(), apiProvider.get(), remoteFeatureConfigProvider.get(), jsonProvider.get(), coroutineScopeProvider.get(), coroutineContextProvider.get());
  }

  public static RemoteConfigRepositoryImpl_Factory create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Long> cacheExpirationProvider,
      Provider<RemoteConfigGetAppsRemoteConfigApi> apiProvider,
      Provider<RemoteFeatureConfigProvider> remoteFeatureConfigProvider,
      Provider<Json> jsonProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // Parameter order here must match the constructor's, since the factory stores each Provider in
    // the field of the same name.
    return new RemoteConfigRepositoryImpl_Factory(firebaseRemoteConfigProvider, cacheExpirationProvider, apiProvider, remoteFeatureConfigProvider, jsonProvider, coroutineScopeProvider, coroutineContextProvider);
  }

  // Direct construction path for callers that hold ready values; the primitive long here rules out
  // a null cache expiration.
  public static RemoteConfigRepositoryImpl newInstance(FirebaseRemoteConfig firebaseRemoteConfig,
      long cacheExpiration, RemoteConfigGetAppsRemoteConfigApi api,
      RemoteFeatureConfigProvider remoteFeatureConfigProvider, Json json, CoroutineScope coroutineScope,
      CoroutineContextProvider coroutineContextProvider) {
    return new RemoteConfigRepositoryImpl(firebaseRemoteConfig, cacheExpiration, api, remoteFeatureConfigProvider, json, coroutineScope, coroutineContextProvider);
  }
}
