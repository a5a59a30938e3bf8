/*
 * Dagger factory that creates a new CheckRemoteConfigStringUseCaseImpl around the
 * RemoteConfigReader obtained from its provider. Without scope metadata it builds a fresh use case
 * on every get(), while the reader may still be shared if its own binding is scoped.
 */
package fr.galrotec.library.remote.config.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckRemoteConfigStringUseCaseImpl_Factory implements Factory<CheckRemoteConfigStringUseCaseImpl> {
  private final Provider<RemoteConfigReader> readerProvider;

  private CheckRemoteConfigStringUseCaseImpl_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public CheckRemoteConfigStringUseCaseImpl get() {
    return newInstance(readerProvider.get());
  }

  public static CheckRemoteConfigStringUseCaseImpl_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new CheckRemoteConfigStringUseCaseImpl_Factory(readerProvider);
  }

  /**
   * Static entry for callers already holding a reader; it skips the provider and does no null
   * check.
   */
  public static CheckRemoteConfigStringUseCaseImpl newInstance(RemoteConfigReader reader) {
    return new CheckRemoteConfigStringUseCaseImpl(reader);
  }
}
