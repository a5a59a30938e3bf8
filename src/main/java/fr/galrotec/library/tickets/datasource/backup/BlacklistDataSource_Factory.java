/*
 * Builds BlacklistDataSource objects for Dagger from a Provider of TicketsBlacklistApi. Callers
 * get the factory through create. Each call to get reads the provider and builds a new data source
 * through newInstance.
 */
package fr.galrotec.library.tickets.datasource.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.backup.api.TicketsBlacklistApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BlacklistDataSource_Factory implements Factory<BlacklistDataSource> {
  private final Provider<TicketsBlacklistApi> blacklistApi;

  private BlacklistDataSource_Factory(Provider<TicketsBlacklistApi> blacklistApi) {
    this.blacklistApi = blacklistApi;
  }

  @Override
  public BlacklistDataSource get() {
    // Nothing is cached, so each call to get returns a new BlacklistDataSource. The provider alone
    // decides whether the API object is reused.
    return newInstance(blacklistApi.get());
  }

  public static BlacklistDataSource_Factory create(Provider<TicketsBlacklistApi> blacklistApi) {
    return new BlacklistDataSource_Factory(blacklistApi);
  }

  public static BlacklistDataSource newInstance(TicketsBlacklistApi blacklistApi) {
    return new BlacklistDataSource(blacklistApi);
  }
}
