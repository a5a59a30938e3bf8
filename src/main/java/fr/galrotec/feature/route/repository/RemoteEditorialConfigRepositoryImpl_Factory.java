/*
 * Builds RemoteEditorialConfigRepositoryImpl from a RemoteFeatureConfigProvider, a
 * CoroutineContextProvider and a kotlinx.serialization Json instance. get resolves the three
 * providers in that order and passes them to newInstance. Its ScopeMetadata names
 * javax.inject.Singleton, so the component caches the result and calls get once; used alone, this
 * class would build a new repository on every call.
 */
package fr.galrotec.feature.route.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.remote.config.repository.RemoteFeatureConfigProvider;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteEditorialConfigRepositoryImpl_Factory implements Factory<RemoteEditorialConfigRepositoryImpl> {
  private final Provider<RemoteFeatureConfigProvider> configProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<Json> jsonProvider;

  public RemoteEditorialConfigRepositoryImpl_Factory(
      Provider<RemoteFeatureConfigProvider> configProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider, Provider<Json> jsonProvider) {
    this.configProvider = configProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public RemoteEditorialConfigRepositoryImpl get() {
    return newInstance(configProvider.get(), coroutineContextProvider.get(), jsonProvider.get());
  }

  public static RemoteEditorialConfigRepositoryImpl_Factory create(
      Provider<RemoteFeatureConfigProvider> configProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider, Provider<Json> jsonProvider) {
    return new RemoteEditorialConfigRepositoryImpl_Factory(configProvider, coroutineContextProvider, jsonProvider);
  }

  /**
   * Constructs the repository directly from dependencies that are already resolved and applies no
   * scope, so calling it skips the singleton caching.
   */
  public static RemoteEditorialConfigRepositoryImpl newInstance(RemoteFeatureConfigProvider config,
      CoroutineContextProvider coroutineContextProvider, Json json) {
    return new RemoteEditorialConfigRepositoryImpl(config, coroutineContextProvider, json);
  }
}
