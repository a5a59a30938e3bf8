/*
 * Dagger factory that builds an AccountMenuRemoteConfigRepository from a RemoteConfigReader. The
 * static create method wraps the reader provider, get pulls a reader from it on each call, and
 * newInstance passes that reader straight to the repository constructor.
 */
package fr.galrotec.feature.account.menu.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountMenuRemoteConfigRepository_Factory implements Factory<AccountMenuRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private AccountMenuRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public AccountMenuRemoteConfigRepository get() {
    // This factory keeps no instance: every call asks the provider again and returns a new
    // repository.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static AccountMenuRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new AccountMenuRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  /**
   * Static and needs no factory instance, so callers that already hold a reader can build the
   * repository directly; get goes through here too.
   */
  public static AccountMenuRemoteConfigRepository newInstance(RemoteConfigReader remoteConfigReader) {
    return new AccountMenuRemoteConfigRepository(remoteConfigReader);
  }
}
