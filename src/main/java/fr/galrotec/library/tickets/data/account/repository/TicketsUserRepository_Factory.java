/*
 * Creates TicketsUserRepository objects from a TicketsAccountUserWS and an AppMapper, both pulled
 * from providers at the moment get runs. The constructor only stores the two providers, so a null
 * provider goes unnoticed until get dereferences it.
 */
package fr.galrotec.library.tickets.data.account.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.utils.AppMapper;
import fr.galrotec.library.tickets.datasource.account.api.TicketsAccountUserWS;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsUserRepository_Factory implements Factory<TicketsUserRepository> {
  private final Provider<TicketsAccountUserWS> accountUserWsProvider;

  private final Provider<AppMapper> mapperProvider;

  public TicketsUserRepository_Factory(Provider<TicketsAccountUserWS> accountUserWsProvider,
      Provider<AppMapper> mapperProvider) {
    this.accountUserWsProvider = accountUserWsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TicketsUserRepository get() {
    // Arguments must line up with the repository constructor, web service first and mapper second,
    // and they are resolved in that order.
    return newInstance(accountUserWsProvider.get(), mapperProvider.get());
  }

  public static TicketsUserRepository_Factory create(
      Provider<TicketsAccountUserWS> accountUserWsProvider, Provider<AppMapper> mapperProvider) {
    return new TicketsUserRepository_Factory(accountUserWsProvider, mapperProvider);
  }

  /**
   * Bypasses the providers and passes both values through unchanged, so a null argument reaches
   * the repository constructor unchecked.
   */
  public static TicketsUserRepository newInstance(TicketsAccountUserWS accountUserWS,
      AppMapper mapper) {
    return new TicketsUserRepository(accountUserWS, mapper);
  }
}
