/*
 * Assembles a RemoteConfigReader from a FirebaseRemoteConfig instance and a kotlinx Json instance.
 * create stores a Provider for each, get resolves both and hands them to newInstance, and
 * newInstance calls the reader's constructor with them in that order.
 */
package fr.galrotec.library.remote.config.repository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteConfigReader_Factory implements Factory<RemoteConfigReader> {
  /**
   * Neither Provider is resolved until get is called.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<Json> jsonProvider;

  private RemoteConfigReader_Factory(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Json> jsonProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public RemoteConfigReader get() {
    // The Firebase instance is resolved before the Json one; each call builds a new reader.
    return newInstance(firebaseRemoteConfigProvider.get(), jsonProvider.get());
  }

  public static RemoteConfigReader_Factory create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Json> jsonProvider) {
    return new RemoteConfigReader_Factory(firebaseRemoteConfigProvider, jsonProvider);
  }

  /**
   * Argument order here matches the RemoteConfigReader constructor.
   */
  public static RemoteConfigReader newInstance(FirebaseRemoteConfig firebaseRemoteConfig,
      Json json) {
    return new RemoteConfigReader(firebaseRemoteConfig, json);
  }
}
