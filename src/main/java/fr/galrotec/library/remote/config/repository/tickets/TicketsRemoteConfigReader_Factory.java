/*
 * Wraps a RemoteConfigReader in a TicketsRemoteConfigReader so it can be injected. create stores
 * the reader's Provider, get resolves it, and newInstance passes it to the tickets reader
 * constructor. The tickets use case factories in this package depend on the result.
 */
package fr.galrotec.library.remote.config.repository.tickets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsRemoteConfigReader_Factory implements Factory<TicketsRemoteConfigReader> {
  /**
   * Set once and read on each get; the factory holds no other state.
   */
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private TicketsRemoteConfigReader_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public TicketsRemoteConfigReader get() {
    // Every call yields a new tickets reader, each wrapping whatever reader the Provider gives at
    // that moment.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static TicketsRemoteConfigReader_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new TicketsRemoteConfigReader_Factory(remoteConfigReaderProvider);
  }

  /**
   * Lets code that already holds a RemoteConfigReader build the tickets reader without a Provider.
   */
  public static TicketsRemoteConfigReader newInstance(RemoteConfigReader remoteConfigReader) {
    return new TicketsRemoteConfigReader(remoteConfigReader);
  }
}
