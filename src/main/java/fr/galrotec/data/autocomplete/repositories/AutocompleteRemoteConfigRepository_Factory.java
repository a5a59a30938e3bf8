/*
 * Builds AutocompleteRemoteConfigRepository around a RemoteConfigReader, taking the reader from
 * its provider on each get and passing it to newInstance.
 */
package fr.galrotec.data.autocomplete.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

/**
 * No scope is recorded, so each injection site receives its own repository, though they may share
 * one reader if that reader's binding is scoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompleteRemoteConfigRepository_Factory implements Factory<AutocompleteRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private AutocompleteRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public AutocompleteRemoteConfigRepository get() {
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static AutocompleteRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    // Only stores the provider; no reader is resolved until get runs.
    return new AutocompleteRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  /**
   * Skips providers, building the repository from a reader the caller already holds.
   */
  public static AutocompleteRemoteConfigRepository newInstance(
      RemoteConfigReader remoteConfigReader) {
    return new AutocompleteRemoteConfigRepository(remoteConfigReader);
  }
}
