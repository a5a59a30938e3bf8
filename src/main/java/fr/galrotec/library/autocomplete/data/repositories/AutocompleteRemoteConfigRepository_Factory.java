/*
 * Builds AutocompleteRemoteConfigRepository objects for Dagger, taking the RemoteConfigReader from
 * a Provider at build time rather than when the factory is made.
 */
package fr.galrotec.library.autocomplete.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompleteRemoteConfigRepository_Factory implements Factory<AutocompleteRemoteConfigRepository> {
  /**
   * Held unresolved; the reader is requested only inside get(), so each build receives whatever
   * instance this provider returns at that moment.
   */
  private final Provider<RemoteConfigReader> readerProvider;

  public AutocompleteRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public AutocompleteRemoteConfigRepository get() {
    return newInstance(readerProvider.get());
  }

  public static AutocompleteRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new AutocompleteRemoteConfigRepository_Factory(readerProvider);
  }

  /**
   * Constructs the repository straight from a reader that is already in hand, with no provider
   * involved.
   */
  public static AutocompleteRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new AutocompleteRemoteConfigRepository(reader);
  }
}
