/*
 * Builds SmartAlertRemoteConfigRepositoryImpl from a RemoteFeatureConfigProvider and a
 * kotlinx.serialization Json instance. Both are fetched from their providers on each get(). The
 * Singleton scope metadata marks the binding, but the factory itself constructs a new repository
 * on every call. newInstance lets a caller build one directly from ready values.
 */
package fr.galrotec.library.smartalert.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteFeatureConfigProvider;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertRemoteConfigRepositoryImpl_Factory implements Factory<SmartAlertRemoteConfigRepositoryImpl> {
  /**
   * The field is a Provider of a RemoteFeatureConfigProvider, not the config provider itself;
   * get() must be called to reach the latter.
   */
  private final Provider<RemoteFeatureConfigProvider> remoteFeatureConfigProvider;

  private final Provider<Json> jsonProvider;

  private SmartAlertRemoteConfigRepositoryImpl_Factory(
      Provider<RemoteFeatureConfigProvider> remoteFeatureConfigProvider,
      Provider<Json> jsonProvider) {
    this.remoteFeatureConfigProvider = remoteFeatureConfigProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SmartAlertRemoteConfigRepositoryImpl get() {
    return newInstance(remoteFeatureConfigProvider.get(), jsonProvider.get());
  }

  public static SmartAlertRemoteConfigRepositoryImpl_Factory create(
      Provider<RemoteFeatureConfigProvider> remoteFeatureConfigProvider,
      Provider<Json> jsonProvider) {
    return new SmartAlertRemoteConfigRepositoryImpl_Factory(remoteFeatureConfigProvider, jsonProvider);
  }

  public static SmartAlertRemoteConfigRepositoryImpl newInstance(
      RemoteFeatureConfigProvider remoteFeatureConfigProvider, Json json) {
    return new SmartAlertRemoteConfigRepositoryImpl(remoteFeatureConfigProvider, json);
  }
}
